/*
 * One roster entry that is built through setters rather than parsed. Besides the project, table
 * and person fields, it carries key and value, the only two fields that can also be read back.
 */
package com.telbedor.hmt.activity.model;

/**
 * 花名册的一条，key与value为逗号分隔、一一对应的列表
 */
public class Roster {
    private String id;
    private String name;
    private String address;
    private String money;
    private String tableName;
    private String projectName;
    private String startDate;
    /**
     * Example: key "name,money" with value "Wang,300" pairs name with Wang and money with 300 by
     * their position in each list.
     */
    private String key;
    private String value;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
