/*
 * One price report parsed by Gson: where and when it was collected, its text content and an id.
 * Fields are matched to JSON keys by name and read only through getters.
 */
package com.telbedor.hmt.activity.model;

/**
 * 价格行情的一条，由Gson解析
 */
public class PriceModel {
    private String priceinfosId;
    private String collectionPlace;
    private String collectionTime;
    private String collectionContent;

    public String getPriceinfosId() {
        return priceinfosId;
    }

    public String getCollectionPlace() {
        return collectionPlace;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public String getCollectionContent() {
        return collectionContent;
    }
}
