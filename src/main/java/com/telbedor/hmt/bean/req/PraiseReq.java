package com.telbedor.hmt.bean.req;

/**
 * Request for praising (status 1) or cancelling a praise (status 0). type: 1 article, 2 comment;
 * typeId is the id of that article or comment.
 */
public class PraiseReq {

    private int type;

    private String typeId;

    private int status;

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
