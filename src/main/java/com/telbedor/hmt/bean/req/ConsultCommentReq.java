/*
 * Carries a comment's text and the polity id it belongs to, as a plain request object with a
 * getter and setter per field.
 */
package com.telbedor.hmt.bean.req;

public class ConsultCommentReq {
    private String polityId;
    private String content;

    public String getPolityId() {
        return polityId;
    }

    public void setPolityId(String polityId) {
        this.polityId = polityId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
