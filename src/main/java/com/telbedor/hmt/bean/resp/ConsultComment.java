/*
 * Holds one consultation comment for display: the author's photo and name, the text and the time
 * it was added, read through getters only.
 */
package com.telbedor.hmt.bean.resp;

/**
 * A comment on a consultation.
 */
public class ConsultComment {

    private String ownerUserPhoto;

    private String ownerUserName;

    private String content;

    private long addDate;

    public String getOwnerUserPhoto() {
        return ownerUserPhoto;
    }

    public String getOwnerUserName() {
        return ownerUserName;
    }

    public String getContent() {
        return content;
    }

    public long getAddDate() {
        return addDate;
    }
}
