/*
 * Holds the implementation details of one project: its name, the directing organ, the area it
 * covers, the area benefit and a content text. All five are strings that start null and change
 * only through their setters.
 */
package com.telbedor.hmt.bean.resp;

/**
 * 项目实施信息
 */
public class SubsidyPlanInfo {

    private String name;
    private String directorOrgan;
    private String areaName;
    private String areaBenefit;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirectorOrgan() {
        return directorOrgan;
    }

    public void setDirectorOrgan(String directorOrgan) {
        this.directorOrgan = directorOrgan;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaBenefit() {
        return areaBenefit;
    }

    public void setAreaBenefit(String areaBenefit) {
        this.areaBenefit = areaBenefit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
