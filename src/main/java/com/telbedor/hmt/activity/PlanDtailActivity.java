/*
 * Shows the details of one plan, fetched by the scheduleId passed in the launching intent.
 * onCreate reads the id, binds and labels the views, shows a spinning loading overlay, then calls
 * getData. The success callback hides the overlay and fills the text fields from the server's data
 * object. The error and cancel callbacks only show a toast, which leaves the overlay visible.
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
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PlanDtailActivity extends Activity implements OnClickListener {

	private TextView detailTown;
	private TextView detailQuYu;
	private TextView embodimentBumen;
	private TextView embodimentName;
	private TextView neirong;

	private FrameLayout fl_img;
	private FrameLayout fl_isLoading;
	private TextView tv_loading;

	private String scheduleId;

	private TextView center_title_text1;
	private ImageView title1_back1;

	private TextView textView0;
	private TextView textView;
	private TextView textView2;
	private TextView textView3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_embodiment_detail);
		ExitApplication.getInstance().addActivity(this);

		scheduleId = getIntent().getStringExtra("scheduleId");
		Log.e("S#######", "" + scheduleId);

		initView();

		getData();

	}

	/**
	 * Field names and view ids differ here: textView binds R.id.textView3 and textView3 binds
	 * R.id.textView5, so follow the ids when editing the layout.
	 */
	public void initView() {
		center_title_text1 = findViewById(R.id.center_title_text1);
		title1_back1 = findViewById(R.id.title1_back1);
		title1_back1.setOnClickListener(this);
		center_title_text1.setText(R.string.plandetail);
		textView0 = findViewById(R.id.textView0);
		textView0.setText("计划名称：");
		textView = findViewById(R.id.textView3);
		textView.setText("所属部门：");
		textView2 = findViewById(R.id.textView2);
		textView2.setText("受益村庄：");
		textView3 = findViewById(R.id.textView5);
		textView3.setText("实施计划内容：");

		embodimentName = findViewById(R.id.embodimentName);
		detailQuYu = findViewById(R.id.detailQuYu);
		embodimentBumen = findViewById(R.id.embodimentBumen);
		detailTown = findViewById(R.id.detailTown);
		neirong = findViewById(R.id.neirong);

		fl_isLoading = findViewById(R.id.fl_isloading);
		tv_loading = findViewById(R.id.tv_loading);
		fl_img = findViewById(R.id.fl_img);

		// The overlay is shown before the request starts and is hidden only in onSuccess.
		fl_isLoading.setVisibility(View.VISIBLE);
		tv_loading.setText("正玩命的加载，请稍等。。。");
		setAnimation(fl_img);
	}

	/**
	 * Spins the view a full turn each second about its own centre; a repeat count of 500 plays it
	 * 501 times, about 8.4 minutes, and the code never cancels it.
	 */
	private void setAnimation(View img) {
		RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(1000); // 设置动画持续时间
		// With fill-after false, the view returns to its unrotated state when the animation ends.
		anim.setFillAfter(false);
		anim.setRepeatCount(500);
		img.startAnimation(anim);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title1_back1:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 实施计划详情数据
	 */
	public void getData() {
		RequestParams params = new RequestParams(
				"http://203.0.113.1:8088/huinong-client/farmer/plan!getEmbodimentDetail.do");
		// The id comes from the intent extra and is null when the activity is started without one.
		params.addBodyParameter("scheduleId", scheduleId);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.e("实施计划详情", "实施计划详情：" + result);
				// The overlay is hidden before parsing, so it also disappears when the result code
				// is not 200 or parsing fails.
				fl_isLoading.setVisibility(View.GONE);

				JSONObject object;
				try {
					object = new JSONObject(result);
					if (object.getString("result").equals("200")) {
						// Every field is read with getString, so a missing key throws
						// JSONException before any setText call and no field is filled.
						JSONObject jsonObject = object.getJSONObject("Response").getJSONObject("data");
						String areaName = jsonObject.getString("areaName") == null ? ""
								: jsonObject.getString("areaName");
						String schedule = jsonObject.getString("schedule");
						String directorOrgan = jsonObject.getString("directorOrgan");
						String villages = jsonObject.getString("villages");
						String headline = jsonObject.getString("headline");
						detailTown.setText(villages);
						detailQuYu.setText(areaName);
						// schedule is rendered as HTML markup, while the other fields are shown as
						// plain text.
						neirong.setText(Html.fromHtml(schedule));
						embodimentBumen.setText(directorOrgan);
						embodimentName.setText(headline);
					} else {
						Toast.makeText(PlanDtailActivity.this, "获取惠农政策详细信息异常！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(PlanDtailActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();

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
