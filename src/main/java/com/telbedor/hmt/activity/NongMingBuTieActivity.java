/*
 * Shows a grid of project entries for the category passed in the launching Intent as paramValue,
 * titled with paramName. onCreate sets up the grid, then getData POSTs paramValue and the stored
 * farmerInfoId, and Gson turns the response into the list the adapter shows. A progress dialog
 * stays open until the request finishes. Tapping a cell opens PersonalSeaListActivity with that
 * entry's classifyId.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.adapter.PersonalsGrideAdapter;
import com.telbedor.hmt.activity.model.Personals;
import com.telbedor.hmt.activity.utils.ExitApplication;
import com.telbedor.hmt.activity.utils.ProgressUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NongMingBuTieActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private GridView myGrideView;
	private PersonalsGrideAdapter adapter;
	/**
	 * Replaced as a whole on each successful load; onItemClick indexes it with the grid position,
	 * which matches because the adapter receives this same list.
	 */
	private List<Personals> data;
	// 标题组件
	private TextView center_title_text1;
	private ImageView title1_back1;
	private String paramValue, farmerInfoId, paramName;
	private ProgressUtils progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hui_ming_zheng_ce);
		ExitApplication.getInstance().addActivity(this);
		initView();

		getData();
	}

	private void initView() {
		progress = new ProgressUtils(this);
		data = new ArrayList<Personals>();
		// 初始化标题组件
		center_title_text1 = findViewById(R.id.center_title_text1);
		title1_back1 = findViewById(R.id.title1_back1);

		myGrideView = findViewById(R.id.sGrideView);

		adapter = new PersonalsGrideAdapter(this);
		myGrideView.setAdapter(adapter);

		// 设置监听器
		title1_back1.setOnClickListener(this);
		myGrideView.setOnItemClickListener(this);

		// 初始化UI数据

		Intent intent = getIntent();
		paramValue = intent.getStringExtra("paramValue");
		paramName = intent.getStringExtra("paramName");
		SharedPreferences sp = getSharedPreferences("huinong",
				Context.MODE_PRIVATE);
		// Falls back to an empty string when nothing is stored, and that value is still sent.
		farmerInfoId = sp.getString("farmerInfoId", "");

		center_title_text1.setText(paramName);

		// The hidden text view is added beside the grid; setEmptyView shows it whenever the
		// adapter has no items.
		TextView empty = new TextView(this);
		empty.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		empty.setText("暂无数据哦");
		empty.setGravity(Gravity.CENTER);
		empty.setVisibility(View.GONE);
		((ViewGroup) myGrideView.getParent()).addView(empty);
		myGrideView.setEmptyView(empty);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.title1_back1: // 返回按钮
			finish();
			break;
		}
	}

	public void getData() {
		progress.setMessage("数据正在加载中，请稍后！");
		progress.show();
		RequestParams params = new RequestParams(
				"http://203.0.113.10:8088/huinong-client/farmer/hn-project-cate!getSmallProjectList.do");
		params.addBodyParameter("paramValue", paramValue);
		params.addBodyParameter("farmerInfoId", farmerInfoId);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jb = new JSONObject(result);

					if (jb.getString("result").equals("200")) {
						Log.e("$$$$$", "" + result);
						JSONArray dataArray = jb.getJSONObject("Response")
								.getJSONArray("datas");
						Gson gson = new Gson();
						Type jsonType = new TypeToken<List<Personals>>() {
						}.getType();
						// A TypeToken keeps the List<Personals> element type, which Gson needs to
						// build typed objects.
						data = gson.fromJson(dataArray.toString(), jsonType);
						adapter.setData(data);
					} else {
						Toast.makeText(NongMingBuTieActivity.this,
								"获取惠农项目分类列表异常！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(NongMingBuTieActivity.this, "网络错误，请检查你的网络设置",
						Toast.LENGTH_LONG).show();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
				// onFinished runs after success, error or cancel, so the dialog closes in each
				// case.
				progress.dismiss();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, PersonalSeaListActivity.class);
		// GridView has no headers, so the position indexes data directly.
		intent.putExtra("classifyId", data.get(position).getClassifyId());
		startActivity(intent);
	}

}
