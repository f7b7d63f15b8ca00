/*
 * Shows the details of one implementation plan identified by the "planId" extra. initView sets the
 * field labels and starts a spinning loading overlay. getData then posts planId and fills the
 * name, area, department, towns and HTML content from the response. The overlay is hidden as soon
 * as a successful HTTP response arrives.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.utils.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EmbodimentDtailActivity extends Activity implements OnClickListener {
	private TextView center_title_text1;
	private ImageView title1_back1;
	private TextView textView0;
	private TextView textView,textView2,textView3;
	private TextView embodimentName,detailQuYu,embodimentBumen,detailTown,neirong;
	private String planId;
	private FrameLayout fl_isLoading,fl_img;
	private TextView tv_loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_embodiment_detail);
		ExitApplication.getInstance().addActivity(this);
		// Null when the starting intent has no "planId" extra.
		planId = getIntent().getStringExtra("planId");
		Log.e("#####", "" + planId);

		initView();
		getData();
	}

	public void initView() {
		center_title_text1 = findViewById(R.id.center_title_text1);
		title1_back1 = findViewById(R.id.title1_back1);
		title1_back1.setOnClickListener(this);
		center_title_text1.setText(R.string.embodimentdetail);
		
		textView0 = findViewById(R.id.textView0);
		textView0.setText("方案名称：");
		// Field names don't follow the ids: textView is bound to textView3, and textView3 is bound
		// to textView5.
		textView = findViewById(R.id.textView3);
		textView.setText("主管部门：");
		textView2 = findViewById(R.id.textView2);
		textView2.setText("受益乡镇：");
		textView3 = findViewById(R.id.textView5);
		textView3.setText("实施方案内容：");
		
		embodimentName = findViewById(R.id.embodimentName);
		detailQuYu = findViewById(R.id.detailQuYu);
		embodimentBumen = findViewById(R.id.embodimentBumen);
		detailTown = findViewById(R.id.detailTown);
		neirong = findViewById(R.id.neirong);
		
		fl_isLoading = findViewById(R.id.fl_isloading);
		tv_loading = findViewById(R.id.tv_loading);
		fl_img = findViewById(R.id.fl_img);
		fl_isLoading.setVisibility(View.VISIBLE);
		tv_loading.setText("正玩命的加载，请稍等。。。");
		setAnimation(fl_img);
	}

	private void setAnimation(View img) {	
		// Rotates around the view's centre, at 0.5 of its own width and height.
		RotateAnimation ra = new RotateAnimation(0f,360f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		ra.setDuration(1000);
		ra.setFillAfter(false);
		// One run plus 500 repeats of 1000 ms each, so it spins for about 501 seconds.
		ra.setRepeatCount(500);

		img.startAnimation(ra);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title1_back1:
			finish();
			break;
		}
	}

	public void getData() {
		RequestParams params = new RequestParams("http://203.0.113.1:8088/huinong-client/farmer/embodiment!getEmbodimentDetail.do");
		params.addBodyParameter("planId", planId);

		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String response) {
				Log.e("实施方案详情", "实施方案详情：" + response);
				// Hidden before parsing, so it also disappears on a non-200 result or malformed
				// JSON; on a network error or cancel it stays visible.
				fl_isLoading.setVisibility(View.GONE);

				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.getString("result").equals("200")) {
						// All five values are read before any field is set, so a missing key
						// throws JSONException and leaves every detail field empty.
						JSONObject data = jsonObject.getJSONObject("Response").getJSONObject("data");
						String areaName = data.getString("areaName");
						String sPlan = data.getString("sPlan");
						String directorOrgan = data.getString("directorOrgan");
						String toWns = data.getString("toWns");
						String headline = data.getString("headline");
						
						detailTown.setText(toWns);
						detailQuYu.setText(areaName);
						// Html.fromHtml parses sPlan as HTML, so its tags show as styled text.
						neirong.setText(Html.fromHtml(sPlan));
						embodimentBumen.setText(directorOrgan);
						embodimentName.setText(headline);
						
					} else {
						Toast.makeText(EmbodimentDtailActivity.this, "获取惠农政策详细信息异常！",Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(EmbodimentDtailActivity.this,"网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onCancelled(CancelledException cex) {
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
			}
		});
	}
}
