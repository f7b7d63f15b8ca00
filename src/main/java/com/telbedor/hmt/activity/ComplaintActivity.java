/*
 * Shows a chat-style complaint screen. It loads the farmer's past complaints and their replies
 * into a ListView through ChatMsgViewAdapter, appends and posts new complaints, and reloads on
 * pull-to-refresh. The datas list is shared by the adapter and the network callbacks; getData
 * clears and rebuilds it, while send adds to it locally. Pull-to-refresh goes through a Handler:
 * onRefresh posts message 1 with a 3000 ms delay, and handleMessage then calls getData.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.adapter.ChatMsgViewAdapter;
import com.telbedor.hmt.activity.model.ChatMsgEntity;
import com.telbedor.hmt.activity.utils.ExitApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 投诉建议
 */
public class ComplaintActivity extends Activity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
		Handler.Callback {
	private Button mBtnSend;// 发送btn
	private ImageView title1_back1;
	private TextView center_title_text1;
	/**
	 * This is the same list instance given to the adapter, so every change must be followed by
	 * notifyDataSetChanged.
	 */
	private List<ChatMsgEntity> datas = new ArrayList<ChatMsgEntity>();
	private ChatMsgViewAdapter mAdapter;// 消息视图的Adapter
	private ListView mListView;// 消息列表视图
	private String farmerInfoId, userName;
	private Handler mHandler;
	private EditText mEditTextContent;

	private SwipeRefreshLayout refesh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zixun);
		ExitApplication.getInstance().addActivity(this);
		// Keeps the soft keyboard hidden when the screen opens.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Intent intent = getIntent();
		// The farmer id and user name come only from the launching intent's extras.
		farmerInfoId = intent.getStringExtra("farmerInfoId");
		Log.e("SSSSSSSSSSSSSSSSS", farmerInfoId);
		userName = intent.getStringExtra("userName");
		Log.e("userName", "userName：" + userName);
		initView();
		getData();
	}

	private void initView() {
		// The Handler uses this activity as its callback, so delayed refresh messages arrive in
		// handleMessage on the thread that created it.
		mHandler = new Handler(this);
		center_title_text1 = findViewById(R.id.center_title_text1);
		title1_back1 = findViewById(R.id.title1_back1);
		title1_back1.setOnClickListener(this);
		center_title_text1.setText(R.string.advisory);
		mListView = findViewById(R.id.listview);
		mBtnSend = findViewById(R.id.btn_send);
		mBtnSend.setOnClickListener(this);
		mEditTextContent = findViewById(R.id.et_sendmessage);
		mAdapter = new ChatMsgViewAdapter(this, datas);
		mListView.setAdapter(mAdapter);

		refesh = findViewById(R.id.refesh);
		refesh.setOnRefreshListener(this);
		refesh.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:// 发送按钮
			send();
			break;
		case R.id.title1_back1:
			finish();
			break;
		}
	}

	private void send() {
		String contString = mEditTextContent.getText().toString();
		// Accepts only text longer than 20 characters; for example, 20 characters are rejected
		// with a toast and 21 are accepted.
		if (contString.length() > 20) {
			ChatMsgEntity entity = new ChatMsgEntity();
			entity.setSendTime(getDate());
			entity.setSendName(userName);
			entity.setAvduceContent(contString);
			// The entry is added locally with type "send" before the server answers, so it appears
			// at once.
			entity.setType("send");
			datas.add(entity);
			mAdapter.notifyDataSetChanged();
			mEditTextContent.setText("");
			// Scrolls to the last row so the new entry is visible.
			mListView.setSelection(mListView.getCount() - 1);
			if (contString.length() > 1) {
				sendData(contString);
			}
		} else {
			Toast.makeText(ComplaintActivity.this, "投诉内容必须大于20个字", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds a timestamp without zero padding; for example, 9:05 in March gives "-3-" for the
	 * month and "9:5" for the time.
	 */
	private String getDate() {
		Calendar c = Calendar.getInstance();
		String year = String.valueOf(c.get(Calendar.YEAR));
		String month = String.valueOf(c.get(Calendar.MONTH) + 1);
		String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
		String mins = String.valueOf(c.get(Calendar.MINUTE));
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append(year + "-" + month + "-" + day + " " + hour + ":" + mins);
		return sbBuffer.toString();
	}

	public void getData() {
		RequestParams params = new RequestParams("http://203.0.113.1:8088/huinong-client/sys/sys-complain!getAllRelpyList.do");
		params.addBodyParameter("farmerInfoId", farmerInfoId);// 农户ID
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.e("查询投诉信息", "查询投诉信息：" + result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getString("result").equals("200")) {
						// The list is cleared only on a "200" reply. If parsing fails partway, the
						// items already added stay and the catch still refreshes the view.
						datas.clear();
						JSONObject response = jsonObject.getJSONObject("Response");
						JSONArray array = response.getJSONArray("datas");
						for (int i = 0; i < array.length(); i++) {
							ChatMsgEntity ce = new ChatMsgEntity();
							ce.setSendTime(array.getJSONObject(i).getString("complainTime"));// 投诉时间
							// The sender name comes from the local userName, not from the reply.
							ce.setSendName(userName);// 投诉人
							ce.setAvduceContent(array.getJSONObject(i).getString("complainContent"));// 投诉内容
							ce.setReplyTime(array.getJSONObject(i).getString("replyTime"));// 回复时间
							ce.setReplyName(array.getJSONObject(i).getString("replyUserName"));
							ce.setReply(array.getJSONObject(i).getString("reply"));
							datas.add(ce);
						}
						mAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(ComplaintActivity.this, "数据获取异常！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					mAdapter.notifyDataSetChanged();
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Toast.makeText(ComplaintActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
			}

			// 不管成功或者失败都会走这个回调方法
			@Override
			public void onFinished() {
			}

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}
		});
	}

	public void sendData(String contString) {
		// Posts the farmer id and the complaint text.
		RequestParams params = new RequestParams("http://203.0.113.1:8088/huinong-client/sys/sys-complain!listAjax.do");
		params.addBodyParameter("farmerInfoId", farmerInfoId);// 农户ID
		params.addBodyParameter("content", contString);// 投诉内容
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.e("发送投诉信息", "发送投诉信息：" + result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getString("result").equals("200")) {
						JSONObject response = jsonObject.getJSONObject("Response");
						// Only a failure triggers action: the server's msg is shown, the text is
						// put back in the input, and the list is reloaded from the server, which
						// replaces the locally added entry. On success the local entry simply
						// stays.
						if (!response.getBoolean("success")) {
							Toast.makeText(ComplaintActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
							mEditTextContent.setText(contString);
							getData();
						}
					} else {
						Toast.makeText(ComplaintActivity.this, "发送异常！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Toast.makeText(ComplaintActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
			}

			// 不管成功或者失败都会走这个回调方法
			@Override
			public void onFinished() {
			}

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public boolean handleMessage(Message arg0) {
		switch (arg0.what) {
		case 1:
			getData();
			// The spinner stops as soon as getData is called, before its reply arrives.
			refesh.setRefreshing(false);
			Toast.makeText(ComplaintActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
			break;
		}
		return true;
	}

	@Override
	public void onRefresh() {
		// Delays the reload by 3000 ms; handleMessage receives it as what == 1.
		mHandler.sendEmptyMessageDelayed(1, 3000);
	}

}
