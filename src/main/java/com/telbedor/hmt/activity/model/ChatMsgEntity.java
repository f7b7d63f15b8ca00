/*
 * Holds one complaint and its optional reply as plain strings set through setters: sender, send
 * time and content for the complaint, and replier, reply time and text for the answer.
 */
package com.telbedor.hmt.activity.model;

/**
 * 一条投诉及其回复
 */
public class ChatMsgEntity {
    /**
     * Write-only, with a setter but no getter.
     */
    private String type;
    private String sendName;
    private String sendTime;
    /**
     * Displayed as the complaint text of the row.
     */
    private String avduceContent;
    private String replyName;
    private String replyTime;
    /**
     * Null or empty means no reply, and ChatMsgViewAdapter then hides the reply block.
     */
    private String reply;

    public void setType(String type) {
        this.type = type;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getAvduceContent() {
        return avduceContent;
    }

    public void setAvduceContent(String avduceContent) {
        this.avduceContent = avduceContent;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
