package com.telbedor.hmt.bean.resp;

/**
 * One name/value row of a roster or of a person's benefit.
 */
public class PersonBenefit {

    private String name;

    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
