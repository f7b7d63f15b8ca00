/*
 * Lists implementation plans page by page for the farmerInfoId stored in shared preferences. Each
 * page is fetched by POST, and its rows are parsed into Embodiment objects and appended to datas,
 * which the adapter displays. Pulling down resets to page 1 and pulling up advances pageCon, each
 * after a 2-second delay, and page 1 clears the list before adding rows. Tapping a row opens
 * EmbodimentDtailActivity with that row's planId.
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout.OnPullListener;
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

public class EmbodimentActivity extends Activity implements OnClickListener, OnPullListener {
	private TextView center_title_text1;
	private ImageView title1_back1;
	private ListView listView;
	/**
	 * Makes autoRefresh fire only on the first window focus, not each time focus returns.
	 */
	private boolean isFirstIn = true;
	/**
	 * Last page requested; starts at 1, and onError rolls it back when a later page fails.
	 */
	private int pageCon = 1;
	private String farmerInfoId;
	private PullToRefreshLayout ptrl;
	private EmbodimentAdapter adapter;
	private ArrayList<Embodiment> datas = new ArrayList<Embodiment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_embodiment);
		ExitApplication.getInstance().addActivity(this);

		initData();
		initView();
		// onCreate fetches page 1 here and the first autoRefresh fetches it again; because page 1
		// clears datas, the rows are not duplicated.
		getData(pageCon);
	}

	private void initData() {
		SharedPreferences sp = getSharedPreferences("huinong", Activity.MODE_PRIVATE);
		farmerInfoId = sp.getString("farmerInfoId", "");
	}

	private void initView() {
		center_title_text1 = findViewById(R.id.center_title_text1);
		title1_back1 = findViewById(R.id.title1_back1);
		title1_back1.setOnClickListener(this);
		center_title_text1.setText(R.string.embodiment);

		ptrl = findViewById(R.id.refresh_view);
		ptrl.setOnPullListener(this);
		listView = (ListView) ptrl.getPullableView();
		// datas is passed to the adapter and later changed in place, followed by
		// notifyDataSetChanged.
		adapter = new EmbodimentAdapter(EmbodimentActivity.this, datas);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The detail screen reads the "planId" extra; the value was stored through
				// setDetailsId from the row's planId.
				String mPlanId = datas.get(position).getDetailsId();
				Intent intent = new Intent();
				intent.setClass(EmbodimentActivity.this, EmbodimentDtailActivity.class);
				intent.putExtra("planId", mPlanId);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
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
		}
	}

	public void getData(int pageCon) {
		RequestParams params = new RequestParams("http://203.0.113.1:8088/huinong-client/farmer/embodiment!listAjax.do");
		params.addBodyParameter("pageNo", String.valueOf(pageCon));
		params.addBodyParameter("farmerInfoId", farmerInfoId);

		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String response) {
				Log.e("实施方案","实施方案："+ response);

				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.getString("result").equals("200")) {
						JSONArray array = jsonObject.getJSONObject("Response").getJSONArray("datas");
						if (array.length() > 0) {
							// pageCon here is the method parameter captured for this request, not
							// the field.
							if (pageCon == 1) {
								datas.clear();
							}
							for (int i = 0; i < array.length(); i++) {
								Embodiment embodiment = new Embodiment();
								embodiment.setDirectorOrgan(array.getJSONObject(i).getString("directorOrgan"));
								// Keeps only the first ten characters of createTime.
								embodiment.setCreateTime(array.getJSONObject(i).getString("createTime").substring(0, 10));
								embodiment.setDetailsId(array.getJSONObject(i).getString("planId"));
								embodiment.setHeadline(array.getJSONObject(i).getString("headline"));
								datas.add(embodiment);
							}
							adapter.notifyDataSetChanged();
						} else {
							// An empty page after page 1 marks the end of the list; an empty first
							// page means there are no plans.
							if (pageCon > 1) {
								Toast.makeText(EmbodimentActivity.this, "没有更多了！", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(EmbodimentActivity.this, "暂时没有相关信息！", Toast.LENGTH_SHORT).show();
							}
						}
					} else {
						Toast.makeText(EmbodimentActivity.this, "获取惠农政策信息列表异常！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(EmbodimentActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
				// Rolls the field back only if the failed request is still the latest one, so the
				// next pull-up retries it: with the field at 3, a failed page 3 sets it to 2, and
				// the next load-more asks for page 3 again.
				if (pageCon > 1 && pageCon == EmbodimentActivity.this.pageCon) {
					EmbodimentActivity.this.pageCon--;
				}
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

	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// The Handler uses the current thread's looper, which is the UI thread here, so the fetch
		// starts there after 2000 ms.
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				pageCon = 1;
				getData(pageCon);

				// The layout is told the refresh succeeded right after the request is sent, before
				// its response arrives.
				pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			}
		}.sendEmptyMessageDelayed(0, 2000);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The field is advanced before the request so that onError can compare against
				// this page number.
				pageCon++;
				getData(pageCon);
				pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}.sendEmptyMessageDelayed(0, 2000);
	}
}
