// Stand-in for PictureSelector 2.x (not served): one picked file (no compression or crop is done, so those paths stay unset).
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private static final long serialVersionUID = 1L;
    private String path;
    private String compressPath;
    private String cutPath;
    private boolean compressed;
    private boolean cut;
    private int width;
    private int height;

    public LocalMedia() {
    }

    public LocalMedia(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    /**
     * With no setters, compressed and cut stay false here; the library sets them after compressing
     * or cropping.
     */
    public boolean isCompressed() {
        return compressed;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCut() {
        return cut;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
