package com.telbedor.hmt.bean.resp;

/**
 * A banner image; a tap opens the article by channel (1 news, 2 gallery, 4 topic).
 */
public class ArticleBanner {

    private String id;

    /**
     * 图片地址
     */
    private String url;

    private String name;

    private int channel;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getChannel() {
        return channel;
    }
}
