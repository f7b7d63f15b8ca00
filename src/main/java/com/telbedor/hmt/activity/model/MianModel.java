/*
 * Holds one module name; there is no setter, so it can only be read.
 */
package com.telbedor.hmt.activity.model;

/**
 * 主界面的一个模块
 */
public class MianModel {
    private String name;

    public String getName() {
        return name;
    }
}
