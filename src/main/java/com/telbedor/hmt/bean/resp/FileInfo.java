/*
 * Names an article attachment and where to fetch it; it has getters only and no way to set values.
 */
package com.telbedor.hmt.bean.resp;

/**
 * An attachment of an article.
 */
public class FileInfo {

    private String fileName;

    private String fileUrl;

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
