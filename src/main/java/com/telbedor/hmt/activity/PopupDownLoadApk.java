/*
 * A full-screen, dimmed popup that downloads a file from a given URL into a fixed folder on
 * external storage, shows its progress, and opens the finished file as an Android package. The
 * constructor inflates the layout and starts the download at once. downFile runs the request on a
 * new thread and stores the returned handler, which the pause and cancel buttons use. On success
 * the popup closes, and update opens the package viewer and finishes the host activity.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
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

public class PopupDownLoadApk extends PopupWindow {

	private View mMenuView;
	private TextView start, cancels;
	private ProgressBar bar;
	private TextView total, current;
	/**
	 * Handle of the running download, assigned on the worker thread after download returns; pause
	 * and cancel both call cancel on it.
	 */
	private HttpHandler handler;
	private String fileName;

	/**
	 * 
	 * @param context
	 * @param url
	 *            地址
	 * @param fileName
	 *            文件名称
	 */
	public PopupDownLoadApk(final Activity context, final String url, String fileName) {
		super(context);

		this.fileName = fileName;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.downloadapk, null);

		start = mMenuView.findViewById(R.id.start);
		cancels = mMenuView.findViewById(R.id.stops);
		bar = mMenuView.findViewById(R.id.progressBar);

		total = mMenuView.findViewById(R.id.total);
		current = mMenuView.findViewById(R.id.current);

		bar.setProgress(0);

		downFile(context, total, current, url);

		start.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The button's label holds the state: while it reads 暂停, a click cancels the
				// transfer; otherwise it calls downFile again for the same target file.
				if (start.getText().toString().equals("暂停")) {
					handler.cancel();
					start.setText("继续");
				} else {
					downFile(context, total, current, url);
					start.setText("暂停");
				}

			}
		});
		cancels.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (handler != null) {
					handler.cancel();
				}
				dismiss();
			}
		});

		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);

		// An alpha of 0x60 over black gives a translucent dim behind the content.
		ColorDrawable dw = new ColorDrawable(0x60000000);
		this.setBackgroundDrawable(dw);

		mMenuView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Returning true consumes every touch on the content view, so touches go no
				// further.
				return true;
			}
		});
	}

	public void downFile(final Activity context, final TextView totalTextView, final TextView currentTextView,
			final String url) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpUtils http = new HttpUtils();
				// The two flags after the target path ask xUtils to resume a partial file and not
				// to rename it, so a restart after a pause continues into the same file.
				handler = http.download(url, "/sdcard/huiming/" + fileName, true, false, new RequestCallBack<File>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {

						DecimalFormat df = new DecimalFormat("#.##");
						// Sizes are turned into MB and rounded to two places, so 5242880 and
						// 1572864 bytes give 5.0 and 1.5. totalTextView shows current/total and
						// currentTextView shows the percentage, here 1572864*100/5242880 = 30 by
						// long division.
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

	public void update(Activity context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File("/sdcard/huiming/" + fileName)),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
		context.finish();
	}
}
