package com.telbedor.hmt.bean.resp;

/**
 * A field (领域) a user can pick: name shown, code sent back.
 */
public class FieldInfoResp {

    private String fieldCode;

    private String fieldName;

    public String getFieldCode() {
        return fieldCode;
    }

    public String getFieldName() {
        return fieldName;
    }
}
