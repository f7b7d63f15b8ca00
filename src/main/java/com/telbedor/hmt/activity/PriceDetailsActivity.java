/*
 * Shows a paged list of price quotations with pull-down refresh and pull-up load-more, and opens a
 * detail screen for a tapped row. Both pulls wait 500 ms on a Handler and then call getData with a
 * Mode, which first sets the page counter and then posts it. The callback parses the datas array
 * into PriceModel objects with Gson. DOWN replaces the list and hands it to the adapter, while UP
 * appends the new page through the adapter. The page number is the only request parameter.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Intent;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout.OnPullListener;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.adapter.PriceListAdapter;
import com.telbedor.hmt.activity.model.PriceModel;
import com.telbedor.hmt.activity.utils.ExitApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PriceDetailsActivity extends Activity implements OnClickListener, OnPullListener, OnItemClickListener {

	private PullToRefreshLayout ptrl;
	private ListView listView;
	private ImageView title1_back1;
	private TextView center_title_text1;

	/**
	 * Page counter shared by both pull directions: DOWN sets it back to 1 and UP adds 1.
	 */
	private int mIndex = 1;
	/**
	 * DOWN means a fresh load from the first page, and UP means the next page.
	 */
	enum Mode {
		DOWN, UP;
	}

	private List<PriceModel> data;
	private PriceListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advisory);
		ExitApplication.getInstance().addActivity(this);

		initView();
		getData(Mode.DOWN);
	}

	private void initView() {
		center_title_text1 = findViewById(R.id.center_title_text1);
		title1_back1 = findViewById(R.id.title1_back1);
		title1_back1.setOnClickListener(this);
		center_title_text1.setText(R.string.jiagexiangqing);

		ptrl = findViewById(R.id.price_refresh_view);
		ptrl.setOnPullListener(this);
		listView = (ListView) ptrl.getPullableView();

		mAdapter = new PriceListAdapter(this);
		listView.setOnItemClickListener(this);
		data = new ArrayList<PriceModel>();
		// The adapter is given the empty list before it is attached to the view.
		mAdapter.updateList(data);
		listView.setAdapter(mAdapter);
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
	 * 价格行情列表
	 */
	public void getData(final Mode mode) {
		switch (mode) {
		case DOWN:
			mIndex = 1;
			break;
		case UP:
			// The counter advances before the request is sent, so a failed or empty load-more
			// still moves it on: after pages 1 and 2, the next pull asks for page 3 whatever page
			// 2 returned.
			mIndex += 1;
			break;
		}

		RequestParams params = new RequestParams(
				"http://203.0.113.1:8088/huinong-client/farmer/price-quotation!listAjax.do");
		params.addBodyParameter("pageNo", mIndex + "");

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.e("价格行情", "价格行情：" + result);
				JSONObject object;
				try {
					object = new JSONObject(result);
					if (object.getString("result").equals("200")) {

						JSONArray array = object.getJSONObject("Response").getJSONArray("datas");
						Gson gson = new Gson();

						// 用于解析object List
						Type type = new TypeToken<List<PriceModel>>() {
						}.getType();

						// The anonymous TypeToken subclass above keeps List<PriceModel> at run
						// time, so Gson builds PriceModel items, which List.class alone could not
						// express.
						List<PriceModel> mList = gson.fromJson(array.toString(), type);

						switch (mode) {
						case DOWN:
							// The list is cleared even when mList is empty, so an empty first page
							// empties the screen.
							data.clear();
							data.addAll(mList);
							mAdapter.updateList(data);
							break;

						case UP:
							if (mList.size() == 0) {
								// 没有数据了
								Toast.makeText(PriceDetailsActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
							} else {
								mAdapter.addList(mList);
							}
							break;
						}

					} else {
						Toast.makeText(PriceDetailsActivity.this, "获取价格行情列表异常！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(PriceDetailsActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();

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
		// 下拉刷新操作
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				getData(Mode.DOWN);
				// getData only starts the request, so refreshFinish is reported before the
				// response arrives.
				pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			}
		}.sendEmptyMessageDelayed(0, 500);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		// 加载操作
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				getData(Mode.UP);
				pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}.sendEmptyMessageDelayed(0, 500);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, PriceDetailsInfoActivity.class);
		// The id is taken from the adapter's item at the tapped position and sent under the extra
		// key priceinfosId.
		intent.putExtra("priceinfosId", mAdapter.getItem(position).getPriceinfosId());
		startActivity(intent);
	}

}
