/*
 * Holds a household name, phone number and sort letters; only sortLetters has a setter.
 */
package com.telbedor.hmt.activity.model;

/**
 * 通讯录中的一个农户，由Gson解析
 */
public class Peasant {
    private String houseHolderName;
    private String phoneNumber;
    /**
     * Must be non-empty, because ContactsAdapter groups rows by its upper-cased first char.
     */
    private String sortLetters;

    public String getHouseHolderName() {
        return houseHolderName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
