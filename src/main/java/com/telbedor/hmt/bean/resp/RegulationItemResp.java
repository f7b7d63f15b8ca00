package com.telbedor.hmt.bean.resp;

/**
 * One step of a regulation timeline. status 2 is the latest step; addDate is epoch ms as text.
 */
public class RegulationItemResp {

    private String name;

    private int status;

    private String addDate;

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getAddDate() {
        return addDate;
    }
}
