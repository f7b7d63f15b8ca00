package com.telbedor.hmt.bean.resp;

import java.util.List;

/**
 * Detail of a subsidy project. term and reportData are HTML; policyFile is the address of the
 * policy document, policyLink a web page. moneyFlowsList lists the project's rosters (资金流向).
 */
public class SubsidyDetail {

    private String name;

    /**
     * 主管部门
     */
    private String orgName;

    /**
     * 联系方式
     */
    private String contactWay;

    private String policyFileName;

    private String policyFile;

    private String policyLink;

    /**
     * 申报条件
     */
    private String term;

    /**
     * 申报材料
     */
    private String reportData;

    private List<MoneyFlow> moneyFlowsList;

    public String getName() {
        return name;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getContactWay() {
        return contactWay;
    }

    public String getPolicyFileName() {
        return policyFileName;
    }

    public String getPolicyFile() {
        return policyFile;
    }

    public String getPolicyLink() {
        return policyLink;
    }

    public String getTerm() {
        return term;
    }

    public String getReportData() {
        return reportData;
    }

    public List<MoneyFlow> getMoneyFlowsList() {
        return moneyFlowsList;
    }

    /**
     * One roster of the project: its name, the flowsId and the roster type to ask the roster
     * endpoints with.
     */
    public static class MoneyFlow {

        private String flowsId;

        private String name;

        private String type;

        public String getFlowsId() {
            return flowsId;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
