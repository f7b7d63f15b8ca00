/*
 * Shows a paged, searchable list of project entries for one classification, fetched from the
 * server and parsed with Gson into PerList rows. initIntent takes classifyId from the Intent and
 * farmerInfoId from the "huinong" preferences, initView wires the pull-to-refresh list to a
 * PerListAdapter, and onCreate then loads the first page. Every load goes through getData:
 * Mode.DOWN restarts at page 0 and replaces the adapter contents, and Mode.UP asks for the next
 * page and appends. The search button, pull-down and pull-up all call getData, which always sends
 * the current search text as keywords.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.adapter.PerListAdapter;
import com.telbedor.hmt.activity.model.PerList;
import com.telbedor.hmt.activity.utils.ProgressUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 惠农项目分类二级列表（个体户）
 */
public class PersonalSeaListActivity extends Activity implements View.OnClickListener,PullToRefreshLayout.OnPullListener {

    private ImageView back;
    private EditText et_search;
    private ImageView iv_search;
    private PullToRefreshLayout ptrl;
    private ListView listView;
    private PerListAdapter mAdapter;
    /**
     * Page number of the last request, starting at 0; getData resets or advances it, and rolls it
     * back after a load-more that hits a network error.
     */
    private int mIndex = 0;
    private String classifyId;
    /**
     * Refreshed from the search box on every request, not only when the search button is pressed.
     */
    private String keyWords = "";
    private String farmerInfoId;

    private ProgressUtils progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_sea_list);
        initIntent();
        initView();
        getData(Mode.DOWN);
    }

    private void initIntent() {
        //获取传过来的 classifyId
        Intent intent = getIntent();
        classifyId = intent.getStringExtra("classifyId");
        //获取存储farmerInfoId
        SharedPreferences mySharedPreferences = getSharedPreferences("huinong", Context.MODE_PRIVATE);
        // Falls back to an empty string when no farmerInfoId has been stored.
        farmerInfoId = mySharedPreferences.getString("farmerInfoId", "");
    }

    private void initView() {
        progress = new ProgressUtils(this);

        back = findViewById(R.id.search_back_openinfo);
        et_search = findViewById(R.id.searchview_text_openinfo);
        iv_search = findViewById(R.id.iv_search_openinfo);
        ptrl = findViewById(R.id.refresh_view_sea);
        ptrl.setOnPullListener(this);
        // The pullable child is cast to ListView, so the layout's pullable view must be one.
        listView = (ListView) ptrl.getPullableView();

        mAdapter = new PerListAdapter(this);
        listView.setAdapter(mAdapter);

        back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_back_openinfo:
                finish();
                break;
            case R.id.iv_search_openinfo:
                //获取输入内容
                String search_content = et_search.getText().toString().trim();
                // Only the button insists on a keyword; the initial load and the pull gestures
                // send whatever is in the box, including nothing.
                if ("".equals(search_content)) {
                    Toast.makeText(this, "关键词不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    getData(Mode.DOWN);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 按模式获取数据
     *
     * @param mode Mode.DOWN 表示下拉刷新；Mode.UP 表示上拉加载
     */
    private void getData(final Mode mode) {
        progress.setMessage("数据正在加载中，请稍后！");
        progress.show();
        // The index changes before the request is built. DOWN sends pageNo "0" and two later UP
        // pulls send "1" and "2"; a third UP that hits a network error moves to 3 and then back to
        // 2.
        switch (mode) {
            case DOWN:
                mIndex = 0;
                break;
            case UP:
                mIndex++;
                break;
            default:
                break;
        }
        keyWords = et_search.getText().toString().trim();
        //使用xUtils
        RequestParams params = new RequestParams("http://203.0.113.10:8088/huinong-client/farmer/hn-project-cate!getProjectList.do");
        params.addBodyParameter("classifyId", classifyId);
        params.addBodyParameter("pageNo", "" + mIndex);
        params.addBodyParameter("farmerInfoId", farmerInfoId);
        params.addBodyParameter("keywords", keyWords);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("######", "$$$$$$$===" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("result").equals("200")) {
                        JSONObject response = object.getJSONObject("Response");
                        JSONArray jsonArray = response.getJSONArray("datas");
                        // 解析json
                        Gson mGson = new Gson();
                        // 在使用泛型集合的时候,要使用 TypeToken
                        Type listType = new TypeToken<List<PerList>>() {
                        }.getType();
                        // The TypeToken subclass keeps the List<PerList> element type that erasure
                        // would lose, so Gson builds PerList objects rather than maps.
                        List<PerList> data = mGson.fromJson(jsonArray.toString(), listType);
                        Log.e("EEEEEE", "######===" + data);

                        // An empty DOWN result is still passed to updateList, whereas an empty UP
                        // result never reaches the adapter and only shows a toast.
                        switch (mode) {
                            case DOWN:
                                //  给 adapter 设置数据后刷新
                                if (data.size() == 0) {
                                    Toast.makeText(PersonalSeaListActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                                    mAdapter.updateList(data);
                                } else {
                                    mAdapter.updateList(data);
                                }
                                break;
                            case UP:
                                //  给 adapter 追加数据后刷新
                                if (data.size() == 0) {
                                    Toast.makeText(PersonalSeaListActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                                } else {
                                    mAdapter.addList(data);
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        Toast.makeText(PersonalSeaListActivity.this, "获取惠农项目分类列表异常！", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The page index is rolled back only on a network error; a non-"200" reply or an
                // empty page keeps the advanced value.
                if (mode == Mode.UP) {
                    mIndex--;
                }
                Toast.makeText(PersonalSeaListActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                progress.dismiss();
            }
        });
    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件刷新完毕了哦！
                getData(Mode.DOWN);
                // getData runs after a 500 ms delay, and success is reported to the layout at
                // once, before the request's reply arrives.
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
                // 千万别忘了告诉控件加载完毕了哦！
                getData(Mode.UP);
                // Same timing as onRefresh: the load-more indicator is closed as soon as the
                // request is sent.
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }.sendEmptyMessageDelayed(0, 500);
    }

    // 标识上拉加载与下拉刷新
    enum Mode {
        /**
         * DOWN replaces the list starting from page 0, and UP appends the next page.
         */
        DOWN,
        UP
    }
}
