package com.telbedor.hmt.bean.req;

/**
 * Request for commenting on a community post. type is CommunityCommentConfig.Type's value; commentId
 * names the comment replied to.
 */
public class CommunityCommentReq {

    private String communityId;

    private String commentId;

    private String content;

    private int type;

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }
}
