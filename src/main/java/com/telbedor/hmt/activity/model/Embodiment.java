/*
 * Mutable holder for one plan entry, with a getter and setter for each field.
 */
package com.telbedor.hmt.activity.model;

/**
 * 实施方案、实施计划、实施细则的一条
 */
public class Embodiment {
    /**
     * Not shown by EmbodimentAdapter; callers read it through getItem.
     */
    private String detailsId;
    private String headline;
    private String directorOrgan;
    /**
     * Kept as a string and displayed unchanged, with no date parsing.
     */
    private String createTime;

    public String getDetailsId() {
        return detailsId;
    }

    public void setDetailsId(String detailsId) {
        this.detailsId = detailsId;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getDirectorOrgan() {
        return directorOrgan;
    }

    public void setDirectorOrgan(String directorOrgan) {
        this.directorOrgan = directorOrgan;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
