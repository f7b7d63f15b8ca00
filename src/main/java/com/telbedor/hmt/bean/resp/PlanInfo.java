/*
 * Holds one subsidy plan's headline, area, body, managing department and coverage, read through
 * getters only.
 */
package com.telbedor.hmt.bean.resp;

/**
 * A subsidy plan, scheme or rule detail. content is HTML.
 */
public class PlanInfo {

    private String headline;

    private String areaName;

    /**
     * This is HTML markup, not plain text, so it has to be rendered rather than shown as it is.
     */
    private String content;

    /**
     * 主管部门
     */
    private String directorOrgan;

    /**
     * 实施范围
     */
    private String toAreas;

    public String getHeadline() {
        return headline;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getContent() {
        return content;
    }

    public String getDirectorOrgan() {
        return directorOrgan;
    }

    public String getToAreas() {
        return toAreas;
    }
}
