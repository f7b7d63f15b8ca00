/*
 * One row of the benefit project list, filled by Gson from JSON whose keys match these field
 * names, so renaming a field stops it being filled. Only getters exist, so rows are read-only
 * after parsing.
 */
package com.telbedor.hmt.activity.model;

/**
 * 惠农项目列表的一条，由Gson解析
 */
public class PerList {
    private String classifyId;
    private String flowsId;
    private String projectName;
    private String startDate;
    private String orgName;
    private String phone;

    public String getClassifyId() {
        return classifyId;
    }

    public String getFlowsId() {
        return flowsId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPhone() {
        return phone;
    }
}
