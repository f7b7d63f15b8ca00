/*
 * One subcategory parsed by Gson into these fields by name and read through getters only; the
 * field names must match the JSON keys.
 */
package com.telbedor.hmt.activity.model;

/**
 * 惠农项目小类（农民补贴、个人补贴），由Gson解析
 */
public class Personals {
    private String classifyId;
    private String subClassName;
    private String phone;

    public String getClassifyId() {
        return classifyId;
    }

    public String getSubClassName() {
        return subClassName;
    }

    public String getPhone() {
        return phone;
    }
}
