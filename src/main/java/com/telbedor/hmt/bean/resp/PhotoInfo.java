package com.telbedor.hmt.bean.resp;

/**
 * An image of a community post: its address and its size in pixels.
 */
public class PhotoInfo {

    public String url;

    public int w;

    public int h;

    public PhotoInfo(String url, int w, int h) {
        this.url = url;
        this.w = w;
        this.h = h;
    }
}
