/*
 * Holds one department's reply to a consultation: which org replied, the reply text, a score and
 * whether a score has been uploaded. Only accessors, so nothing here ties score to the uploadScore
 * flag.
 */
package com.telbedor.hmt.bean.resp;

public class ConsultOrg {

    private String netOrgId;

    /**
     * 回复部门
     */
    private String replyOrgName;
    /**
     * 回复内容
     */

    private String replyContent;

    /**
     * Stays 0 until setScore is called.
     */
    private int score;
    /**
     * 是否已评分  true  ：已评分
     */
    private boolean uploadScore;

    public String getReplyOrgName() {
        return replyOrgName;
    }

    public String getNetOrgId() {
        return netOrgId;
    }

    public void setNetOrgId(String netOrgId) {
        this.netOrgId = netOrgId;
    }

    public void setReplyOrgName(String replyOrgName) {
        this.replyOrgName = replyOrgName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isUploadScore() {
        return uploadScore;
    }

    public void setUploadScore(boolean uploadScore) {
        this.uploadScore = uploadScore;
    }
}
