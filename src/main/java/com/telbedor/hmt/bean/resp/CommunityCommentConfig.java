package com.telbedor.hmt.bean.resp;

/**
 * What the comment box of the community screen answers: the post (communityId, at circlePosition
 * in the list) and, for a reply, the comment (commendId, at commentPosition in the post).
 */
public class CommunityCommentConfig {

    /**
     * PUBLIC comments on the post, REPLY answers a comment; the value is sent as the request type.
     */
    public enum Type {
        PUBLIC(1), REPLY(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private String communityId;

    private String commendId;

    public int circlePosition;

    public int commentPosition;

    public Type commentType;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommendId() {
        return commendId;
    }

    public void setCommendId(String commendId) {
        this.commendId = commendId;
    }

    public int getCirclePosition() {
        return circlePosition;
    }

    public void setCirclePosition(int circlePosition) {
        this.circlePosition = circlePosition;
    }

    public void setCommentPosition(int commentPosition) {
        this.commentPosition = commentPosition;
    }

    public Type getCommentType() {
        return commentType;
    }

    public void setCommentType(Type commentType) {
        this.commentType = commentType;
    }
}
