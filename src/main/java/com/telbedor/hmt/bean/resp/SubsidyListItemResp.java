/*
 * Read-only bean for one subsidy project in a list; with no setters or constructor, its private
 * fields can only be filled by reflection-based parsing such as Gson's, and the getters return
 * them unchanged.
 */
package com.telbedor.hmt.bean.resp;

/**
 * A subsidy project in a list. type 0: money (实发金额), else goods (物资).
 */
public class SubsidyListItemResp {

    private String flowsId;

    private String name;

    private String typeName;

    private String money;

    private String orgName;

    private int type;

    public String getFlowsId() {
        return flowsId;
    }

    public String getName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getMoney() {
        return money;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getType() {
        return type;
    }
}
