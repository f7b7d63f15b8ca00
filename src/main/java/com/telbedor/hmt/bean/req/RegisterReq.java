package com.telbedor.hmt.bean.req;

/**
 * Body of account/accountResetPwd, which nothing sends at present.
 */
public class RegisterReq {
}
