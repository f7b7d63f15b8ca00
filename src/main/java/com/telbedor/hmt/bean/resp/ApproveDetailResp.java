package com.telbedor.hmt.bean.resp;

/**
 * Result and opinion of one approval level of a subsidy project.
 */
public class ApproveDetailResp {

    /**
     * 审核结果
     */
    private String approveResult;

    /**
     * 审核意见
     */
    private String approveOpinion;

    public String getApproveResult() {
        return approveResult;
    }

    public String getApproveOpinion() {
        return approveOpinion;
    }
}
