/*
 * Shows one news article by its id. onCreate reads the newsId extra, then initViewV binds the
 * views, sets the screen title, shows the loading overlay and starts a spinning animation. getData
 * then posts the id, and the success callback hides the overlay and fills the title, time, content
 * and source from the JSON reply. The back arrow finishes the activity.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.os.Bundle;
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

public class NewsInfoDetailActivity extends Activity implements View.OnClickListener {
	private TextView center_title_text1,title,time,detals,newsSource;
	private ImageView title1_back1;
	/**
	 * Read once in onCreate; if the extra is absent it is null and is still passed as the body
	 * parameter.
	 */
	private String newsId;
	private FrameLayout fl_isLoading,fl_img;
	private TextView  tv_loading;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_info_detail);
		ExitApplication.getInstance().addActivity(this);
		newsId = getIntent().getStringExtra("newsId");
		// initViewV must run before getData, because the callback writes to views that initViewV
		// binds.
		initViewV();
		getData();
	}

	private void initViewV() {
		fl_isLoading = findViewById(R.id.fl_isloading);
		tv_loading = findViewById(R.id.tv_loading);
		fl_img=findViewById(R.id.fl_img);
		center_title_text1=findViewById(R.id.center_title_text1);
		title1_back1=findViewById(R.id.title1_back1);
		title = findViewById(R.id.detailsTitle);
		time = findViewById(R.id.detailsTime);
		detals = findViewById(R.id.detail);
		newsSource = findViewById(R.id.newsSource);

		title1_back1.setOnClickListener(this);
		center_title_text1.setText(R.string.xinwenzixun);
		fl_isLoading.setVisibility(View.VISIBLE);
		tv_loading.setText("正玩命的加载，请稍等。。。");
		setAnimation(fl_img);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.title1_back1:
			finish();
			break;
		}
	}

	private void setAnimation(View  img) {
		// Pivots of 0.5 relative to the view rotate it about its own centre. One turn lasts 1000
		// ms, and a repeat count of 500 means 501 runs in total, about 501 seconds of spinning.
		// setFillAfter(false) leaves the view in its unrotated pose at the end.
		RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);//创建一个Rotate对象。
		anim.setDuration(1000);
		anim.setFillAfter(false);
		anim.setRepeatCount(500);
		img.startAnimation(anim);
	}

	public void getData(){
		RequestParams params = new RequestParams("http://203.0.113.10:8088/huinong-client/farmer/news!getNewsDetail.do");
		params.addBodyParameter("newsId", newsId);
		x.http().post(params,new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.e("详细新闻", "详细新闻：" + result);
				// The overlay is hidden only here, before parsing; onError and onCancelled show a
				// toast but leave it visible.
				fl_isLoading.setVisibility(View.GONE);
				 try {
					 JSONObject object = new JSONObject(result);
					 String resultText =  object.getString("result");
					 // On any other result value the text views keep their layout defaults and
					 // only a toast is shown; a missing key throws JSONException, which is only
					 // printed.
					 if (resultText.equals("200")){
						 JSONObject jsonObject = object.getJSONObject("Response");
						 JSONObject data  =jsonObject.getJSONObject("data");
						 String titleVo =  data.getString("newsTitle");
						 String createTime  = data.getString("createTime");
						 String newsContent = data.getString("newsContent");
						 String newsSourceVo= data.getString("newsSource");

						 title.setText(titleVo);
						 time.setText(createTime);
						 detals.setText(newsContent);
						 newsSource.setText(newsSourceVo);

					 }else {
						 Toast.makeText(NewsInfoDetailActivity.this, "获取新闻详细信息异常！", Toast.LENGTH_SHORT).show();
					 }
				 } catch (JSONException e1) {
					 e1.printStackTrace();
				 }
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(NewsInfoDetailActivity.this,"网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onCancelled(CancelledException cex) {
				// Uses the application context from x.app() rather than this activity.
				Toast.makeText(x.app(), "cancelled",Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {

			}
		});
	}
}
