package com.telbedor.hmt.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in account. Cached as JSON under ACCOUNT_INFO and passed on as Serializable; also the
 * body of account/updateAccount (gender, realName, photo, token). areaId is the village code; townId and
 * disId are the town and county codes.
 */
public class AccountInfo implements Serializable {

    private String realName;

    /**
     * 头像地址
     */
    private String photo;

    private String mobile;

    /**
     * 身份证号
     */
    private String idNumber;

    /**
     * 惠农通号
     */
    private String cardId;

    /**
     * 1 先生, 2 女士
     */
    private int gender;

    private String areaId;

    private String townId;

    private String disId;

    private String villageName;

    private String townName;

    private String disName;

    /**
     * 补贴项目数
     */
    private int projectNum;

    /**
     * 补贴总金额
     */
    private String totalMoney;

    /**
     * 按年度统计的补贴
     */
    private List<SubsidyCount> statMoneyList;

    private String token;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getCardId() {
        return cardId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getTownId() {
        return townId;
    }

    public String getDisId() {
        return disId;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getTownName() {
        return townName;
    }

    public String getDisName() {
        return disName;
    }

    public int getProjectNum() {
        return projectNum;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public List<SubsidyCount> getStatMoneyList() {
        return statMoneyList;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
