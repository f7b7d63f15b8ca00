/*
 * Shows a titled list screen with pull-to-refresh whose rows are always an empty list; no data is
 * fetched. onCreate binds the views, attaches the back listener through listeren, and calls
 * getData. getData creates a new empty ArrayList, hands it to the PerListAdapter and attaches that
 * adapter to the list. Pulling either way calls getData again after a 500 ms delay and reports
 * success to the layout straight away, so each gesture just resets the list to empty.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.adapter.PerListAdapter;
import com.telbedor.hmt.activity.model.PerList;

import java.util.ArrayList;
import java.util.List;

public class PersonlListActivity extends Activity implements View.OnClickListener, PullToRefreshLayout.OnPullListener {

    private TextView title;
    private ImageView back;
    private ListView listView;
    private PullToRefreshLayout ptrl;
    /**
     * Replaced with a fresh empty list on every getData call.
     */
    private List<PerList> data;
    private PerListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personl_list);

        initView();
        listeren();
        getData(Mode.DOWN);
    }

    private void initView() {
        title = findViewById(R.id.center_title_text1);
        back = findViewById(R.id.title1_back1);

        title.setText(R.string.gerenbutie);

        ptrl = findViewById(R.id.refresh_view_pl);
        ptrl.setOnPullListener(this);
        listView = (ListView) ptrl.getPullableView();

        // The adapter is attached to the ListView only in getData, so getData must run after
        // initView.
        mAdapter = new PerListAdapter(this);
    }

    public void listeren() {
        back.setOnClickListener(this);
    }

    /**
     * 用新建的空数据集合刷新列表（不区分模式）
     */
    private void getData(final Mode mode) {
        // mode is not read here; DOWN and UP give the same empty result.
        data = new ArrayList<>();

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

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件刷新完毕了哦！
                getData(Mode.DOWN);
                // Success is reported right after the empty reload, 500 ms after the pull.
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
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }.sendEmptyMessageDelayed(0, 500);
    }

    // 标识上拉加载与下拉刷新
    enum Mode {
        DOWN,
        UP
    }
}
