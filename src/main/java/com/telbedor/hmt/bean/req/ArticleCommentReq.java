package com.telbedor.hmt.bean.req;

/**
 * Request for commenting on an article: the article id and the comment text.
 */
public class ArticleCommentReq {

    private String articleId;

    private String content;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
