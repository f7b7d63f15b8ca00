package com.telbedor.hmt.bean.req;

import java.util.List;

/**
 * Request of account/bindAccount. Resetting the password sends mobile, newPwd, verifyCodeEms and
 * type RESETPWD; authentication sends idNumber, mobile, verifyCodeEms, type 2 and fieldCodeList.
 */
public class BinAccountReq {

    private String mobile;

    /**
     * 新密码
     */
    private String newPwd;

    private int type;

    /**
     * 短信验证码
     */
    private String verifyCodeEms;

    /**
     * 身份证号
     */
    private String idNumber;

    /**
     * 所属领域编码
     */
    private List<String> fieldCodeList;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVerifyCodeEms(String verifyCodeEms) {
        this.verifyCodeEms = verifyCodeEms;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setFieldCodeList(List<String> fieldCodeList) {
        this.fieldCodeList = fieldCodeList;
    }
}
