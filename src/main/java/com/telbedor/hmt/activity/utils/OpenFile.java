/*
 * Opens a downloaded attachment with an installed viewer. The constructor only stores a context in
 * a static field shared by all calls, so it must run before the static openFile. openFile picks a
 * MIME type from the name and points a VIEW intent at the attachment folder. It starts the intent
 * only when some activity can handle it.
 */
package com.telbedor.hmt.activity.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.util.List;

/**
 * 打开文件类
 **/
public class OpenFile {
	private static Context context;

	public OpenFile(Context context) {
		OpenFile.context = context;
	}
	public static void openFile(String filename) {
		if (filename == null || "".equals(filename))
			return;
		String fname = filename.toLowerCase();
		Intent vIntent = new Intent("android.intent.action.VIEW");
		// Matching is by substring anywhere in the lowercased name, in this order, so "docx" is
		// caught by the "doc" test and "report.doc.pdf" opens as Word.
		if (fname.lastIndexOf("doc") >= 0 || fname.lastIndexOf("docx") >= 0) {
			vIntent.addCategory(Intent.CATEGORY_DEFAULT);
			vIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri uri = Uri.fromFile(new File("/sdcard/huimingannex/" + filename));
			vIntent.setDataAndType(uri, "application/msword");
		} else if (fname.lastIndexOf("xls") >= 0
				|| fname.lastIndexOf("xlsx") >= 0) {
			vIntent.addCategory(Intent.CATEGORY_DEFAULT);
			vIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri uri = Uri.fromFile(new File("/sdcard/huimingannex/" + filename));
			vIntent.setDataAndType(uri, "application/vnd.ms-excel");
		} else if (fname.lastIndexOf("pdf") >= 0) {
			vIntent.addCategory(Intent.CATEGORY_DEFAULT);
			vIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri uri = Uri.fromFile(new File("/sdcard/huimingannex/" + filename));
			vIntent.setDataAndType(uri, "application/pdf");
		} else if (fname.lastIndexOf("ppt") >= 0
				|| fname.lastIndexOf("pptx") >= 0) {
			vIntent.addCategory(Intent.CATEGORY_DEFAULT);
			vIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri uri = Uri.fromFile(new File("/sdcard/huimingannex/" + filename));
			vIntent.setDataAndType(uri, "application/vnd.ms-powerpoint");
		} else if (fname.lastIndexOf("zip") >= 0) {
			Toast.makeText(context, "没有可以打开的工具！", Toast.LENGTH_LONG).show();
		}
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> list = pm.queryIntentActivities(vIntent,// 解析
				PackageManager.GET_ACTIVITIES);
		// Starting is skipped when nothing resolves, which avoids ActivityNotFoundException and
		// shows a toast instead.
		if (list.size() > 0) {
			context.startActivity(vIntent);
		} else {
			Toast.makeText(context, "找不到应用程序打开此文件",
					Toast.LENGTH_SHORT).show();
		}
	}

}
