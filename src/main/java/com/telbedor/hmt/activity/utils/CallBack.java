/*
 * Receives a request's outcome: getSuccess gets the result string, getFailure the error text.
 */
package com.telbedor.hmt.activity.utils;

/**
 * 接口回调类
 *
 */
public interface CallBack {
	
	public void getSuccess(String result) ;
	public void getFailure(String error);
	
}
