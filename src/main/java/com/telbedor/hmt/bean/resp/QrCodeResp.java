package com.telbedor.hmt.bean.resp;

/**
 * The user's QR page (url) and what is shared for it.
 */
public class QrCodeResp {

    private String url;

    private String title;

    private String shareUrl;

    private String content;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getContent() {
        return content;
    }
}
