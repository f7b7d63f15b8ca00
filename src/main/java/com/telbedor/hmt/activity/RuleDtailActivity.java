/*
 * Loads one rule entry by the detailsId passed in the starting Intent and fills four text views
 * with its area, content, organ and headline. initView shows a spinning loading overlay before
 * getData posts the request, and the success and error callbacks hide that overlay. The content
 * field may hold HTML and is rendered as styled text.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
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

public class RuleDtailActivity extends Activity implements View.OnClickListener {

	private TextView center_title_text1;
	private ImageView title1_back1;
	private String detailsId;
	private TextView embodimentBumen;
	private TextView detailQuYu;
	private TextView embodimentName;
	private TextView neirong;
	private FrameLayout fl_isLoading;
	private TextView tv_loading;
	private FrameLayout fl_img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rule_detail);
		ExitApplication.getInstance().addActivity(this);
		// Comes from the extra that the list screen puts under the same key, and it is sent
		// unchanged as the request body parameter.
		detailsId = getIntent().getStringExtra("detailsId");
		Log.e("D#######", "" + detailsId);
		initView();
		getData();
	}

	public void initView() {
		center_title_text1 = findViewById(R.id.center_title_text1);
		title1_back1 = findViewById(R.id.title1_back1);
		title1_back1.setOnClickListener(this);

		center_title_text1.setText(R.string.ruledetail);
		embodimentName = findViewById(R.id.rulename);
		detailQuYu = findViewById(R.id.rule_detailQuYu);

		embodimentBumen = findViewById(R.id.detailSBuMen);
		neirong = findViewById(R.id.rule_neirong);

		fl_isLoading = findViewById(R.id.fl_isloading);
		tv_loading = findViewById(R.id.tv_loading);
		fl_img = findViewById(R.id.fl_img);
		// The overlay is visible from the start, so the spinner shows until a reply or an error
		// arrives.
		fl_isLoading.setVisibility(View.VISIBLE);
		tv_loading.setText("正玩命的加载，请稍等。。。");
		setAnimation(fl_img);
	}

	private void setAnimation(View img) {
		// Turns the view a full 360 degrees about its own centre, since both pivots are 0.5 of its
		// size.
		RotateAnimation animation = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(1000);
		animation.setFillAfter(false);
		// Each turn takes 1000 ms and is repeated 500 times, so the spin runs for about 501
		// seconds unless the overlay is hidden first.
		animation.setRepeatCount(500);
		img.startAnimation(animation);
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
		RequestParams params = new RequestParams("http://203.0.113.10:8088"
				+ "/huinong-client/farmer/rule!getEmbodimentDetail.do");
		params.addBodyParameter("detailsId", detailsId);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.e("实施计划详情", "实施计划详情：" + result);
				// The overlay is hidden before parsing, so it goes away even if the result code is
				// not "200" or the JSON cannot be parsed.
				fl_isLoading.setVisibility(View.GONE);
				try {
					JSONObject object = new JSONObject(result);
					if (object.getString("result").equals("200")) {
						JSONObject response = object.getJSONObject("Response");
						JSONObject data = response.getJSONObject("data");
						String areaName = data.getString("areaName");
						// A placeholder string stands in when details is JSON null, so
						// Html.fromHtml always gets text.
						String details="暂无数据";
								if(!data.isNull("details")){
								details = data.getString("details");
								}
						String directorOrgan = data.getString("directorOrgan");
						String headline = data.getString("headline");

						detailQuYu.setText(areaName);
						// Html.fromHtml turns any markup in details into styled text in place of
						// showing raw tags.
						neirong.setText(Html.fromHtml(details));
						embodimentBumen.setText(directorOrgan);
						embodimentName.setText(headline);
					} else {
						Toast.makeText(RuleDtailActivity.this, "获取惠农政策详细信息异常！",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				fl_isLoading.setVisibility(View.GONE);
				Toast.makeText(RuleDtailActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG)
						.show();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
			}
		});
	}
}
