/*
 * Mutable holder of one news item's id, title, picture and content, all as strings; Data extends
 * it without adding fields.
 */
package com.telbedor.hmt.activity.model;

/**
 * 新闻列表中的一条新闻
 */
public class NewsInfo {
    /**
     * Not displayed by NewsInfoAdapter.
     */
    private String newsId;
    private String newsTitle;
    /**
     * NewsInfoAdapter passes it to BitmapUtils.display as the picture source.
     */
    private String newsPic;
    private String newsContent;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsPic() {
        return newsPic;
    }

    public void setNewsPic(String newsPic) {
        this.newsPic = newsPic;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }
}
