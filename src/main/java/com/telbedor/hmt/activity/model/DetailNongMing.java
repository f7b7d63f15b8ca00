/*
 * A read-only name and value pair: both fields have getters and no setters.
 */
package com.telbedor.hmt.activity.model;

/**
 * 花名册详情中的一项，由Gson解析
 */
public class DetailNongMing {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
