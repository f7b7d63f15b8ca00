/*
 * Describes an offered app version through getters only; there is no setter or constructor, so
 * client code cannot change its name, its notes or its download address.
 */
package com.telbedor.hmt.bean.resp;

/**
 * A newer app version offered by apkVersion/checkVersion.
 */
public class AppUpdate {

    private String versionName;

    /**
     * 更新说明
     */
    private String updateContent;

    private String downloadUrl;

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
