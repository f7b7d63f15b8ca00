/*
 * Shows a paged list of rule entries fetched from a remote service for the farmer id kept in
 * shared preferences, and opens a detail screen for the tapped row. onCreate loads page 1, and
 * pull gestures later reload page 1 or fetch the next page after a two-second Handler delay.
 * getData appends parsed rows to the same list that the adapter shows, and the field pageCon
 * tracks the last page asked for.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.adapter.EmbodimentAdapter;
import com.telbedor.hmt.activity.model.Embodiment;
import com.telbedor.hmt.activity.utils.ExitApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RuleActivity extends Activity implements View.OnClickListener, PullToRefreshLayout.OnPullListener {
	private TextView center_title_text1;
	private ImageView title1_back1;
	private ListView listView;
	/**
	 * Lets onWindowFocusChanged ask the pull layout to refresh only on the first focus gain.
	 */
	private boolean isFirstIn = true;
	private String farmerInfoId;
	private PullToRefreshLayout ptrl;
	/**
	 * Starts at 1; onRefresh resets it to 1 and onLoadMore raises it by one before each request.
	 */
	private int pageCon = 1;
	/**
	 * This list is shared with the adapter, so it is changed in place and then followed by
	 * notifyDataSetChanged instead of being replaced.
	 */
	private ArrayList<Embodiment> datas = new ArrayList<Embodiment>();

	private EmbodimentAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_embodiment);
		ExitApplication.getInstance().addActivity(this);
		initData();
		initView();
		// Needs farmerInfoId from initData and the adapter from initView, so this call comes after
		// both.
		getData(pageCon);
	}

	private void initData() {
		SharedPreferences prf = getSharedPreferences("huinong", MODE_PRIVATE);
		farmerInfoId = prf.getString("farmerInfoId", "");
	}

	private void initView() {
		center_title_text1 = findViewById(R.id.center_title_text1);
		title1_back1 = findViewById(R.id.title1_back1);
		title1_back1.setOnClickListener(this);

		center_title_text1.setText(R.string.rule);
		ptrl = findViewById(R.id.refresh_view);
		ptrl.setOnPullListener(this);
		listView = (ListView) ptrl.getPullableView();

		adapter = new EmbodimentAdapter(this, datas);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes straight into datas, which matches the rows because the
				// adapter was built on this same list.
				String detailsId = datas.get(position).getDetailsId();
				Intent intent = new Intent();
				intent.setClass(RuleActivity.this, RuleDtailActivity.class);
				intent.putExtra("detailsId", detailsId);
				startActivity(intent);
			}
		});

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus can change many times, so the flag makes sure the automatic refresh runs only once
		// for this activity.
		if (isFirstIn) {
			ptrl.autoRefresh();
			isFirstIn = false;
		}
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

	public void getData(int pageCon) {
		RequestParams params = new RequestParams("http://203.0.113.10:8088"
				+ "/huinong-client/farmer/rule!listAjax.do");
		params.addBodyParameter("pageNo", String.valueOf(pageCon));
		params.addBodyParameter("farmerInfoId", farmerInfoId);
		// The callback reads the method parameter pageCon, not the field, so it sees the page
		// number this request was sent with.
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.e("实施细则", "实施细则：" + result);
				try {
					JSONObject object = new JSONObject(result);
					if (object.getString("result").equals("200")) {
						JSONObject response = object.getJSONObject("Response");
						JSONArray array = response.getJSONArray("datas");
						if (array.length() > 0) {
							// A first-page reply replaces the whole list, while later pages are
							// appended. For example, page 2 adds its rows after the rows of page
							// 1.
							if (pageCon == 1)
								datas.clear();
							for (int i = 0; i < array.length(); i++) {
								Embodiment embodiment = new Embodiment();
								embodiment.setDirectorOrgan(array.getJSONObject(i).getString(
										"directorOrgan"));
								// Keeps only the first ten characters of createTime for display.
								embodiment.setCreateTime(array.getJSONObject(i).getString(
										"createTime").substring(0, 10));
								embodiment.setDetailsId(array.getJSONObject(i).getString(
										"detailsId"));
								embodiment.setHeadline(array.getJSONObject(i).getString("headline"));
								datas.add(embodiment);
							}
							adapter.notifyDataSetChanged();
						} else {
							// An empty array means the end of the list when paging, or no entries
							// at all on page 1.
							if (pageCon > 1) {
								Toast.makeText(RuleActivity.this, "没有更多了！", Toast.LENGTH_SHORT)
										.show();
							} else {
								Toast.makeText(RuleActivity.this, "暂时没有相关信息！",
										Toast.LENGTH_SHORT).show();
							}
						}
					} else {
						Toast.makeText(RuleActivity.this, "获取惠农政策信息列表异常！",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(RuleActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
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

	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// The Handler is created on the UI thread, so handleMessage runs there after 2000 ms and
		// can touch views and pageCon.
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 千万别忘了告诉控件刷新完毕了哦！
				pageCon = 1;
				getData(pageCon);
				pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			}
		}.sendEmptyMessageDelayed(0, 2000);

	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 千万别忘了告诉控件加载完毕了哦！
				pageCon++;
				// Uses the page number just raised, so the reply is appended because it is not
				// page 1.
				getData(pageCon);

				pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}.sendEmptyMessageDelayed(0, 2000);

	}
}
