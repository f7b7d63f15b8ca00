/*
 * Mutable holder of an attachment's display name and path.
 */
package com.telbedor.hmt.activity.model;

/**
 * 附件
 */
public class PDFfile {
    private String orgFileName;
    /**
     * Not displayed; HuiNongDetailAdapter shows only orgFileName.
     */
    private String path;

    public String getOrgFileName() {
        return orgFileName;
    }

    public void setOrgFileName(String orgFileName) {
        this.orgFileName = orgFileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
