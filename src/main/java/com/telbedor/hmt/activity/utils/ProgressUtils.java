/*
 * Wraps a ProgressDialog titled "提示": set the message and cancel flag, call show to create and
 * display a new dialog, and call dismiss to close it.
 */
package com.telbedor.hmt.activity.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressUtils {
	private Context context;
	//获取加载中消息
	private String message;
	//设置是否可以取消
	private boolean flag = true;
	//获取当前的进度对话框
	private ProgressDialog dialog;
	public ProgressUtils(Context context) {
		super();
		this.context = context;
	}
	public void show() {
		//实例化对话框
		dialog = new ProgressDialog(context);
		//设置标题
		dialog.setTitle("提示");
		//设置加载进度条中的消息
		dialog.setMessage(message);
		dialog.setCancelable(flag);
		//显示对话框
		dialog.show();
	}
	public void dismiss() {
		dialog.dismiss();
	}
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * Also applies to a dialog already shown; before show, the value is stored for the next
	 * dialog.
	 */
	public void setCancle(boolean flag) {
		this.flag = flag;
		if (dialog != null) {
			dialog.setCancelable(this.flag);
		}
	}
}
