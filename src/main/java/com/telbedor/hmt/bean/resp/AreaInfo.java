package com.telbedor.hmt.bean.resp;

import java.util.List;

/**
 * An area with its sub-areas: county → town → village. code of a village is its areaId.
 */
public class AreaInfo {

    private String code;

    private String name;

    private List<AreaInfo> subs;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<AreaInfo> getSubs() {
        return subs;
    }
}
