/*
 * Mutable holder for one notice, with id, title, time and content as strings.
 */
package com.telbedor.hmt.activity.model;

/**
 * 惠农通知
 */
public class NotificationVo {
    /**
     * Not displayed by NotificationAdapter; callers read it through getItem.
     */
    private String noticeId;
    private String title;
    private String time;
    /**
     * May contain HTML; NotificationAdapter strips the tags and collapses whitespace before
     * showing it.
     */
    private String content;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
