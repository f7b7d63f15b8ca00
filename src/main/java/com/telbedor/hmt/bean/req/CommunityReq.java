/*
 * Holds a community post before it is sent: the setters fill its kind, its text and its image
 * list, and no getter reads them back here.
 */
package com.telbedor.hmt.bean.req;

import com.telbedor.hmt.bean.resp.PhotoInfo;
import java.util.List;

/**
 * Request for publishing a community post. itemType: 1 text, 2 images, 3 video.
 */
public class CommunityReq {

    private int itemType;

    private String content;

    /**
     * Each entry pairs an image address with its pixel width and height.
     */
    private List<PhotoInfo> photoInfoList;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhotoInfoList(List<PhotoInfo> photoInfoList) {
        this.photoInfoList = photoInfoList;
    }
}
