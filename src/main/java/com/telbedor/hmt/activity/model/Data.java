package com.telbedor.hmt.activity.model;

/**
 * 轮播图中的一条置顶新闻
 */
public class Data {
    private String newsId;
    private String newsTitle;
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

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }
}
