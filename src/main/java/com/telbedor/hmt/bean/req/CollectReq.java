package com.telbedor.hmt.bean.req;

/**
 * Request for collecting an article (status 1) or cancelling the collect (status 0).
 */
public class CollectReq {

    /**
     * 文章id
     */
    private String typeId;

    private int status;

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
