/*
 * Holds one article comment for display; Serializable works here because every field is a String,
 * long, int or boolean. Most fields only have getters, while likeCount and praise also have
 * setters so they can change after loading.
 */
package com.telbedor.hmt.bean.resp;

import java.io.Serializable;

/**
 * A comment on an article. Passed to ReplyActivity as Serializable. ownerUser is the name shown
 * when ownerUserName is empty; myself marks the current user's own comment.
 */
public class ArticleComment implements Serializable {

    private String commentId;

    private String articleId;

    private String ownerUserId;

    private String ownerUserName;

    private String ownerUserPhoto;

    private String ownerUser;

    private String content;

    private long addDate;

    /**
     * 回复数
     */
    private int replyCount;

    /**
     * 点赞数
     */
    private int likeCount;

    /**
     * 当前用户是否已点赞
     */
    private boolean praise;

    private boolean myself;

    public String getCommentId() {
        return commentId;
    }

    public String getArticleId() {
        return articleId;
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

    public String getContent() {
        return content;
    }

    public long getAddDate() {
        return addDate;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * likeCount and praise are set separately, and nothing here keeps them in step, so a caller
     * changing one must update the other itself.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    /**
     * myself has no setter, so whether the comment is the user's own stays as it was loaded.
     */
    public boolean isMyself() {
        return myself;
    }
}
