package com.telbedor.hmt.bean.resp;

/**
 * Data of account/getAccountMoneyInfo, which nothing requests at present.
 */
public class AccountMoneyInfo {
}
