/*
 * One category parsed by Gson, which matches JSON keys to the two field names; it is read through
 * getters only.
 */
package com.telbedor.hmt.activity.model;

/**
 * 惠农项目大类（农民补贴首页），由Gson解析
 */
public class Personal {
    private String paramValue;
    private String paramName;

    public String getParamValue() {
        return paramValue;
    }

    public String getParamName() {
        return paramName;
    }
}
