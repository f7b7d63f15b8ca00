package com.telbedor.hmt.bean.resp;

/**
 * A comment on a community post. toUserName names the user answered (null for a plain
 * comment); myself marks the current user's own comment.
 */
public class CommunityComment {

    private String id;

    private String content;

    private String userName;

    private String toUserName;

    private boolean myself;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public boolean isMyself() {
        return myself;
    }
}
