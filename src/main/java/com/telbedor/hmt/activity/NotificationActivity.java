/*
 * Shows a paged list of notices for the farmer id passed in the starting intent. The list is
 * fetched by POST and the rows are put into one shared list that backs the adapter. Pull-down
 * resets the page counter to 1 and reloads; pull-up increments it and requests the next page, and
 * both wait two seconds before sending. Each response also stores a notice count in the "huinong"
 * preferences. Tapping a row opens the detail screen with that row's notice id.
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
import com.telbedor.hmt.activity.adapter.NotificationAdapter;
import com.telbedor.hmt.activity.model.NotificationVo;
import com.telbedor.hmt.activity.utils.ExitApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NotificationActivity extends Activity implements View.OnClickListener, PullToRefreshLayout.OnPullListener {
    private TextView title;
    private ImageView back;
    private PullToRefreshLayout ptrl;
    private ListView listView;
    private String farmerInfoId;
    private NotificationAdapter adapter;
    /**
     * Makes the automatic refresh in onWindowFocusChanged run only on the first focus gain, not
     * every time the window regains focus.
     */
    private boolean isFirstIn = true;
    /**
     * 1-based page number of the latest request, shared by onRefresh, onLoadMore and the failure
     * rollback in getData.
     */
    private int pageCon = 1;
    /**
     * The adapter holds this same instance, so it is changed in place (cleared and appended) and
     * never replaced, followed by notifyDataSetChanged.
     */
    private ArrayList<NotificationVo> datas = new ArrayList<NotificationVo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ExitApplication.getInstance().addActivity(this);
        farmerInfoId = getIntent().getStringExtra("farmerInfoId");
        initView();
        listeren();
        // initView must run first, because the response callback writes into adapter.
        getData(pageCon);
    }

    public void initView() {
        title = findViewById(R.id.center_title_text1);
        back = findViewById(R.id.title1_back1);
        title.setText(R.string.notification);
        ptrl = findViewById(R.id.refresh_view);
        ptrl.setOnPullListener(this);
        // The list is the pullable child supplied by the layout, so pull gestures on it reach
        // ptrl.
        listView = (ListView) ptrl.getPullableView();
        adapter = new NotificationAdapter(this, datas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes datas directly, which relies on the adapter showing datas in
                // the same order.
                String noticeId = datas.get(position).getNoticeId();
                Intent intent = new Intent();
                intent.setClass(NotificationActivity.this, NotificationDetailActivity.class);
                intent.putExtra("noticeId", noticeId);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 如果是第一次进入页面
        if (isFirstIn) {
            // Asks the pull layout to start its refresh once the window is actually shown.
            ptrl.autoRefresh();
            isFirstIn = false;
        }
    }

    public void listeren() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title1_back1:
            finish();
            break;
        }
    }

    /**
     * The parameter shadows the field: it records which page this request was for, while
     * NotificationActivity.this.pageCon may have moved on by the time the callback runs.
     */
    public void getData(final int pageCon) {
        RequestParams params = new RequestParams("http://203.0.113.10:8088/huinong-client/farmer/notification-ann!listAjax.do");
        params.addBodyParameter("farmerInfoId", farmerInfoId);
        params.addBodyParameter("pageNo", String.valueOf(pageCon));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("通知信息", "通知信息：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String resultVo = object.getString("result");
                    // count is read and saved before result is checked, so a non-200 response
                    // still updates "noti_n"; a missing key throws JSONException and skips the
                    // rest.
                    int noti_n = Integer.valueOf(object.getString("count"));
                    SharedPreferences mySharedPreferences = getSharedPreferences("huinong", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                    editor.putInt("noti_n", noti_n);
                    editor.commit();
                    if (resultVo.equals("200")) {
                        JSONArray array = object.getJSONObject("Response").getJSONArray("datas");
                        if (array.length() > 0) {
                            // Only page 1 replaces the list and later pages append. Clearing waits
                            // until a non-empty page arrives, so an empty refresh leaves the old
                            // rows visible.
                            if (pageCon == 1) {
                                datas.clear();
                            }
                            for (int i = 0; i < array.length(); i++) {
                                NotificationVo n = new NotificationVo();
                                n.setContent(array.getJSONObject(i).getString("content"));
                                n.setTime(array.getJSONObject(i).getString("noticeDate"));
                                n.setTitle(array.getJSONObject(i).getString("title"));
                                n.setNoticeId(array.getJSONObject(i).getString("noticeId"));
                                datas.add(n);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page past page 1 means the end was reached; on page 1 it
                            // means there is nothing to show. The counter is not rolled back here,
                            // so after "no more" at page 3 the next pull-up asks for page 4.
                            if (pageCon > 1) {
                                Toast.makeText(NotificationActivity.this, "没有更多了！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(NotificationActivity.this, "暂时没有相关信息！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(NotificationActivity.this, "获取信息列表异常！", Toast.LENGTH_SHORT).show();
                        // Undoes onLoadMore's increment only if this failed request is still the
                        // latest page. Example: pull-up moves pageCon from 1 to 2 and page 2
                        // fails, so pageCon returns to 1 and the next pull-up retries page 2. If a
                        // refresh had meanwhile set it to 1, then 2≠1 and nothing changes.
                        if (pageCon > 1 && pageCon == NotificationActivity.this.pageCon) {
                            NotificationActivity.this.pageCon--;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(NotificationActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
                // Same rollback rule as for a non-200 result.
                if (pageCon > 1 && pageCon == NotificationActivity.this.pageCon) {
                    NotificationActivity.this.pageCon--;
                }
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
        // This Handler is created on the main thread, so handleMessage runs there after the 2000
        // ms delay. The layout is told it succeeded as soon as the request is sent, not when the
        // response arrives.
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
                // The counter was incremented just before this request; a failure undoes it
                // through the rollback in getData.
                getData(pageCon);
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

}
