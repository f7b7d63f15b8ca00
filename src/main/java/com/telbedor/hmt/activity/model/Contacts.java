/*
 * Holds one contact name; with no setter, it can only be read.
 */
package com.telbedor.hmt.activity.model;

/**
 * 联系人
 */
public class Contacts {
    private String name;

    public String getName() {
        return name;
    }
}
