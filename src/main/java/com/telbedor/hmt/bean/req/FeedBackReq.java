package com.telbedor.hmt.bean.req;

/**
 * Request for sending feedback: title, content and the contact given by the user.
 */
public class FeedBackReq {

    private String title;

    private String content;

    /**
     * 联系方式
     */
    private String contactMsg;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContactMsg(String contactMsg) {
        this.contactMsg = contactMsg;
    }
}
