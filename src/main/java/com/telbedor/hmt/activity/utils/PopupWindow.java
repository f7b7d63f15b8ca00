/*
 * Shows a full-screen popup that downloads the app's update package to a fixed path and shows its
 * progress. The constructor starts the download at once; the start button toggles pause and resume
 * by its label, and the stop button cancels and closes. When the download finishes, the window
 * closes and update checks that the package's name and signatures match the running app. Only then
 * does it launch the system installer and finish the calling activity. downFile runs on a new
 * thread and keeps its request handle in a field shared with both buttons.
 */
package com.telbedor.hmt.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.telbedor.hmt.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * 更新UI类
 *
 */
@SuppressWarnings("deprecation")
public class PopupWindow extends android.widget.PopupWindow {
	private View mMenuView;
	private TextView start;
	private TextView cancels;
	private ProgressBar bar;
	private TextView total;
	private TextView current;
	private HttpHandler handler;
	public PopupWindow(final Activity context, final String downUrl) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.updata_version_two, null);
		start = mMenuView.findViewById(R.id.start);
		cancels = mMenuView.findViewById(R.id.stops);
		bar = mMenuView.findViewById(R.id.progressBar);
		total = mMenuView.findViewById(R.id.total);
		current = mMenuView.findViewById(R.id.current);
		bar.setProgress(0);
		downFile(context, total, current, downUrl);
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label "暂停" means a download is running; otherwise the click resumes it by
				// issuing a new request to the same file.
				if(start.getText().toString().equals("暂停")){
					handler.cancel();
					start.setText("继续");
				}else{
					downFile(context, total, current, downUrl);
					start.setText("暂停");
				}
			}
		});
		cancels.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The null check covers pressing stop before the download thread has stored its
				// handle.
				if (handler != null) {
					handler.cancel();
				}
				dismiss();
			}
		});
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x60000000);
		this.setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	public void downFile(final Activity context, final TextView totalTextView,final TextView currentTextView, final String url) {
		new Thread(new Runnable() {
			public void run() {
				HttpUtils http = new HttpUtils();
				handler = http.download(url,"/sdcard/huiming/HMT.apk", true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
						false,// 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
						new RequestCallBack<File>() {
					@Override
					public void onStart() {
					}
					@Override
					public void onLoading(long total, long current,boolean isUploading) {
						DecimalFormat df = new DecimalFormat("#.##");
						// A total of 10485760 bytes with 5242880 done shows "5.0/10.0(MB)" and
						// "50%".
						double totalMb = Double.parseDouble(df.format(total / 1048576.0));
						double currentMb = Double.parseDouble(df.format(current / 1048576.0));
						int num = (int) current;
						int max = (int) total;
						bar.setMax(max);
						totalTextView.setText(currentMb + "/" + totalMb + "(MB)");
						currentTextView.setText(current * 100 / total + "%");
						bar.setProgress(num);
					}
					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						responseInfo.result.toString();
						// Closes the popup, then verifies and installs the saved package.
						dismiss();
						update(context);
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}).start();
	}
	
	public void update(Activity context){
		File apk = new File("/sdcard/huiming/HMT.apk");
		// Installation goes ahead only if the package verifies; a mismatch leaves the file in
		// place and only shows a toast.
		if (!isSignedAsInstalledApp(context, apk)) {
			Toast.makeText(context, "安装包校验失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);  
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");  
        context.startActivity(intent); 
        context.finish();
	}

	/**
	 * Returns true only when the archive parses, carries at least one signature and has this app's
	 * package name, and its signature array equals the installed one element by element. An
	 * unreadable file or a missing installed package gives false.
	 */
	private static boolean isSignedAsInstalledApp(Context context, File apk) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null || !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
}
