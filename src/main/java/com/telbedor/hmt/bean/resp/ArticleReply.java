package com.telbedor.hmt.bean.resp;

/**
 * A reply to an article comment. replyType "comment" answers the comment itself; any other value
 * answers a reply, and content then holds "#user#" before the quoted text of targetUserName.
 */
public class ArticleReply {

    private String id;

    private String content;

    private String ownerUserId;

    private String ownerUserName;

    private String ownerUserPhoto;

    private String ownerUser;

    private String targetUserName;

    private long addDate;

    private boolean myself;

    private String replyType;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public String getOwnerUserName() {
        return ownerUserName;
    }

    public String getOwnerUserPhoto() {
        return ownerUserPhoto;
    }

    public String getOwnerUser() {
        return ownerUser;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public long getAddDate() {
        return addDate;
    }

    public boolean isMyself() {
        return myself;
    }

    public String getReplyType() {
        return replyType;
    }
}
