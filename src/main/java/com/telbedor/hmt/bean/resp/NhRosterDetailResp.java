/*
 * Holds one farmer roster's details: a total count kept as a string, a remark, a collector's phone
 * number, the PersonBenefit rows, and approval values for the village, town and county levels.
 * Every field is a string or a list, set and read through plain accessors; nothing here computes
 * or checks them.
 */
package com.telbedor.hmt.bean.resp;

import java.util.List;

/**
 * 农户花名详情
 */

public class NhRosterDetailResp {


    /**
     * 农户总数
     */
    private String totalNum;

    /**
     * Kept as text, so any arithmetic needs parsing first.
     */
    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }


    private String authRemark;

    /**
     * 采集员电话
     */
    private String linkTel;

    /**
     * Null until set; the getter does not create an empty list.
     */
    private List<PersonBenefit> dataVos;

    public String getAuthRemark() {
        return authRemark;
    }

    public void setAuthRemark(String authRemark) {
        this.authRemark = authRemark;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public List<PersonBenefit> getDataVos() {
        return dataVos;
    }

    public void setDataVos(List<PersonBenefit> dataVos) {
        this.dataVos = dataVos;
    }

    private String villageApprove;
    private String townApprove;
    private String countyApprove;

    public String getVillageApprove() {
        return villageApprove;
    }

    public void setVillageApprove(String villageApprove) {
        this.villageApprove = villageApprove;
    }

    public String getTownApprove() {
        return townApprove;
    }

    public void setTownApprove(String townApprove) {
        this.townApprove = townApprove;
    }

    public String getCountyApprove() {
        return countyApprove;
    }

    public void setCountyApprove(String countyApprove) {
        this.countyApprove = countyApprove;
    }
}
