package com.telbedor.hmt.bean.resp;

/**
 * A comment on a community post. toUserId/toUserName name the user answered (null for a plain
 * comment); myself marks the current user's own comment.
 */
public class CommunityComment {

    private String id;

    private String content;

    private String userId;

    private String userName;

    private String toUserId;

    private String toUserName;

    private long addDate;

    private boolean myself;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public long getAddDate() {
        return addDate;
    }

    public boolean isMyself() {
        return myself;
    }
}
