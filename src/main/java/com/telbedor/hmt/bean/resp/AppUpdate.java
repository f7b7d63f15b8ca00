package com.telbedor.hmt.bean.resp;

/**
 * A newer app version offered by apkVersion/checkVersion.
 */
public class AppUpdate {

    private int versionCode;

    private String versionName;

    /**
     * 更新说明
     */
    private String updateContent;

    private String downloadUrl;

    /**
     * true: 必须更新
     */
    private boolean forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
