/*
 * Subsidy totals for one year; it is Serializable so it can sit in the list inside the
 * serializable AccountInfo.
 */
package com.telbedor.hmt.bean.resp;

import java.io.Serializable;

/**
 * Subsidies of one year of the account.
 */
public class SubsidyCount implements Serializable {

    private String year;

    /**
     * The amount is kept as text rather than a number, so no arithmetic is done on it here.
     */
    private String totalMoney;

    private int projectNum;

    public String getYear() {
        return year;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public int getProjectNum() {
        return projectNum;
    }
}
