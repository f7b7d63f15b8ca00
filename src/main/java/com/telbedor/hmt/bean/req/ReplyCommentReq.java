package com.telbedor.hmt.bean.req;

/**
 * Request for replying to an article comment. replyType 1 answers the comment (replyId = commentId),
 * 2 answers a reply (replyId = that reply's id); targetUserId is the owner of what is answered.
 */
public class ReplyCommentReq {

    private String articleId;

    private String commentId;

    private String replyId;

    private String content;

    private int replyType;

    private String targetUserId;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }
}
