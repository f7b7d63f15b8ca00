/*
 * Shows a full-screen popup that downloads an attachment into a fixed folder and reports progress
 * in a bar and two text views. The constructor starts the first download at once and wires three
 * buttons. The start button toggles pause and resume, the stop button closes the window, and the
 * open button, shown only after success, hands the file name to OpenFile. downFile runs each
 * request on a new thread and stores its handle in a field that the pause branch cancels.
 */
package com.telbedor.hmt.activity.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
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

/**
 * 附件下载弹窗
 */
public class AnnexWindow extends android.widget.PopupWindow {
	private View mMenuView;
	private TextView start;
	private TextView cancels;
	private ProgressBar bar;
	private TextView total;
	private TextView current;
	/**
	 * Replaced on every downFile call; the pause branch cancels whichever request it holds at that
	 * moment.
	 */
	private HttpHandler handler;
	private TextView openFile;

	@SuppressWarnings("deprecation")
	public AnnexWindow(final Activity context, final String url, final String fileName) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pdf_poup, null);
		start = mMenuView.findViewById(R.id.start);
		cancels = mMenuView.findViewById(R.id.stops);
		bar = mMenuView.findViewById(R.id.progressBar);
		total = mMenuView.findViewById(R.id.total);
		current = mMenuView.findViewById(R.id.current);
		openFile = mMenuView.findViewById(R.id.openFile);
		bar.setProgress(0);
		// 下载附件
		downFile(context, total, current, url,  fileName);
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button label doubles as the state: "暂停" means a download is running, and
				// anything else means it is paused, so the else branch starts a new request.
				if (start.getText().toString().equals("暂停")) {
					handler.cancel();
					start.setText("继续");
				} else {
					downFile(context, total, current, url, fileName);
					start.setText("暂停");
				}
			}
		});
		cancels.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		openFile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The constructor stores the activity in OpenFile's static field, which openFile
				// reads, so it has to run before the static call.
				new OpenFile(context);
				OpenFile.openFile(fileName);
				dismiss();
			}
		});
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x60000000);
		this.setBackgroundDrawable(dw);
		// Returning true consumes every touch on the content, so taps do not fall through to the
		// activity beneath.
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}
	/**
	 * 下载文件的方法
	 * @param context
	 * @param totalTextView 总长
	 * @param currentTextView 当前
	 * @param url 服务器文件路径
	 * @param fileName 文件名
	 */
	public void downFile(final Activity context, final TextView totalTextView,
			final TextView currentTextView, final String url, final String fileName) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpUtils http = new HttpUtils();
				// The target is the attachment folder plus the given name, the same path OpenFile
				// builds, so the open button finds the downloaded file.
				handler = http.download(url, "/sdcard/huimingannex/" + fileName, true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。  
						false,// 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
						new RequestCallBack<File>() {
							@Override
							public void onStart() {
							}

							@Override
							public void onLoading(long total, long current,
									boolean isUploading) {
								// Byte counts become megabytes rounded to two decimals: total
								// 5242880 with current 2621440 shows "2.5/5.0(MB)" and "50%".
								DecimalFormat df = new DecimalFormat("#.##");
								double totalMb = Double
										.parseDouble(df.format(total
												/ 1048576.0));
								double currentMb = Double.parseDouble(df
										.format(current / 1048576.0));
								// The progress bar works in raw bytes cast to int, with the total
								// as its maximum.
								int num = (int) current;
								int max = (int) total;
								bar.setMax(max);
								totalTextView.setText(currentMb + "/"
										+ totalMb + "(MB)");
								currentTextView
										.setText(current * 100 / total + "%");
								bar.setProgress(num);
							}
							@Override
							public void onSuccess(ResponseInfo<File> responseInfo) {
								responseInfo.result.toString();
								// On success the pause and stop buttons are hidden and the open
								// button is shown.
								openFile.setVisibility(View.VISIBLE);
								start.setVisibility(View.GONE);
								cancels.setVisibility(View.GONE);
							}
							@Override
							public void onFailure(HttpException error,
									String msg) {
								Toast.makeText(context, "文件下载失败，请重试", Toast.LENGTH_SHORT).show();
							}
						});
			}
		}).start();
	}
}
