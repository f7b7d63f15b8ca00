/*
 * Shows a paged, pull-to-refresh roster list for one project. onCreate reads the category, project
 * and flow extras from the Intent and the farmerInfoId saved in the "huinong" preferences, builds
 * the views, and loads page 0. Pulling down calls getData in DOWN mode, which resets pageNo to 0
 * and replaces the adapter contents. Pulling up uses UP mode, which advances pageNo first and
 * appends the new rows. pageNo is the state the two modes share: an UP request that ends in
 * onError steps it back, so the same page is asked for on the next pull. Each request shows the
 * progress dialog, and onFinished dismisses it.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.adapter.RosterAdapter;
import com.telbedor.hmt.activity.model.Roster;
import com.telbedor.hmt.activity.utils.ExitApplication;
import com.telbedor.hmt.activity.utils.ProgressUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 农名花名册
 *
 */
public class RosterListActivity extends Activity implements View.OnClickListener,PullToRefreshLayout.OnPullListener {

    private ProgressUtils progress;
    /**
     * tv_address is a banner naming the address of the rows shown; wushuju is the empty-state
     * view, which only the first load can make visible.
     */
    private TextView center_title_text1,tv_address,wushuju;
    private ImageView title1_back1;
    private ListView listView;
    private RosterAdapter adapter;
    private int pmwidth;
    private String flowsId;
    private String phone;
    private String projectId;
    private String farmerInfoId;
    private String startDate;
    private String projectName;
    private String mamount;
    private String address;//地址
    private String flag;//标识符
    private String classifyId;
    /**
     * Index of the page last requested, starting at 0. DOWN resets it and UP increments it before
     * the request is sent.
     */
    private int pageNo = 0;//加载页数
    /**
     * DOWN reloads from page 0 and replaces the list; UP requests the next page and appends it.
     */
    enum Mode{
        DOWN,
        UP
    }
    /**
     * Hosts the ListView; its pull-down and pull-up gestures arrive in onRefresh and onLoadMore.
     */
    private PullToRefreshLayout ptrl;//刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roster_list);
        //加入管理类
        ExitApplication.getInstance().addActivity(this);
        // After this, initData, initView and getData(Mode.DOWN, 0) run in that order. initView
        // needs projectName for the title, and getData needs the adapter and progress dialog that
        // initView creates.
        WindowManager wm = this.getWindowManager();
        pmwidth = wm.getDefaultDisplay().getWidth();
        //初始化数据
        initData();
        //初始化控件
        initView();
        //获取数据
        getData(Mode.DOWN,0);
    }

    /**
     * 获取花名册的数据
     */
    private void getData(final Mode mode,final int con) {
        // con is 0 only for the first load from onCreate and 1 for pulls. Only con == 0 lets an
        // empty reply show the empty-state view.
        progress.setMessage("数据正在加载中，请稍后！");
        progress.show();
        // pageNo changes before the request is built. For example, after two successful load-mores
        // pageNo is 2, a third pull sends 3, and a refresh sends 0.
        switch (mode) {
            case DOWN:
                //每次加载第0页
                pageNo = 0;
                break;
            case UP:
                pageNo++;
                break;
            default:
                break;
        }
        String url = "http://203.0.113.10:8088/huinong-client/farmer/hn-project-cate!getRosterList.do";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("classifyId",classifyId);
        params.addBodyParameter("projectId",projectId);
        // farmerInfoId comes from shared preferences and is "" if nothing was saved under that
        // key.
        params.addBodyParameter("farmerInfoId",farmerInfoId);
        params.addBodyParameter("flowsId",flowsId);
        // Sent as a decimal string, e.g. "2".
        params.addBodyParameter("pageNo",pageNo+"");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("通知信息", "通知信息：" + result);
                //解析json数据
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.getString("result");
                    if (resultCode.equals("200")) {
                        //花名册信息对象
                        List<Roster> data = new ArrayList<>();
                        JSONObject response = jsonObject.getJSONObject("Response");
                        JSONArray array = response.getJSONArray("datas");
                        if (array.length() < 1) {
                            if (con == 0) wushuju.setVisibility(View.VISIBLE);
                        }else {
                            // The banner uses the first row's address. It is rewritten on every
                            // non-empty page, appended pages included.
                            address = array.getJSONObject(0).getString("address");
                            Log.e("address","="+address);
                            tv_address.setVisibility(View.VISIBLE);
                            tv_address.setText("您正在查看" + address + "的花名册信息");
                            for (int i = 0; i < array.length(); i++) {
                                // Only id, name, tableName, value and key are read here. A row
                                // missing any of them throws, and the catch drops the whole page.
                                Roster roster = new Roster();
                                roster.setId(array.getJSONObject(i).getString("id"));
                                roster.setName(array.getJSONObject(i).getString("name"));
                                roster.setTableName(array.getJSONObject(i).getString("tableName"));
                                roster.setValue(array.getJSONObject(i).getString("value"));
                                roster.setKey(array.getJSONObject(i).getString("key"));
                                data.add(roster);
                            }
                        }

                        switch (mode) {
                            case DOWN:
                                // An empty first page still goes to updateData, clearing older
                                // rows, and adds a no-data toast.
                                if(data.size()==0){
                                    Toast.makeText(RosterListActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                                    adapter.updateData(data);
                                }else {
                                    adapter.updateData(data);
                                }
                                break;
                            case UP:
                                //若服务器没有数据了提示已经没有更多了
                                if(data.size()==0){
                                    Toast.makeText(RosterListActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                                }else {
                                    // Appends, so earlier pages stay visible. After an empty page,
                                    // pageNo is not stepped back, so the next pull asks for the
                                    // page after the empty one.
                                    adapter.addData(data);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    else {
                        // Reached when the reply parses but its code is not "200"; pageNo keeps
                        // the value it was given before the request.
                        Toast.makeText(RosterListActivity.this, "获取花名册列表异常！", Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only UP advanced pageNo, so only UP steps it back. For example, 2 became 3
                // before the request, returns to 2 here, and the next pull asks for 3 again.
                if (mode == Mode.UP) {
                    pageNo--;
                }
                //若出错提示网络错误请重试
                Toast.makeText(RosterListActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Closes the dialog that getData opened.
                progress.dismiss();
            }
        });
    }



    /**
     * 初始化控件
     */
    private void initView() {
        //初始化控件
        progress = new ProgressUtils(this);
        center_title_text1 = findViewById(R.id.center_title_text1);
        title1_back1 = findViewById(R.id.title1_back1);
        // A missing projectName extra shows as "null" in the title.
        center_title_text1.setText(projectName+"受益人员花名册");//设置标题名字
        ptrl = findViewById(R.id.refresh_view_roster);
        ptrl.setOnPullListener(this);
        title1_back1.setOnClickListener(this);//返回按钮
        // getPullableView returns the layout's pullable child, cast to ListView here, so the
        // layout must hold a ListView in that role.
        listView = (ListView)ptrl.getPullableView();
        tv_address = findViewById(R.id.village_roster);
        wushuju = findViewById(R.id.wushuju);
        // RosterAdapter receives the tag "nongming"; the personal list passes "geren".
        adapter = new RosterAdapter(this,"nongming");
        listView.setAdapter(adapter);
    }

    private void initData(){
        Intent intent = getIntent();
        flowsId = intent.getStringExtra("flowsId");
        phone = intent.getStringExtra("phone");
        flag = intent.getStringExtra("flag");
        classifyId = intent.getStringExtra("classifyId");
        projectId = intent.getStringExtra("projectId");
        startDate = intent.getStringExtra("startDate");
        projectName = intent.getStringExtra("projectName");
        mamount = intent.getStringExtra("amount");
        //获取个人信息
        SharedPreferences preferences = getSharedPreferences("huinong", MODE_PRIVATE);
        // Reads the "huinong" preferences file, defaulting to "" when the key is absent.
        farmerInfoId = preferences.getString("farmerInfoId","");
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.title1_back1://返回按钮
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // The Handler is bound to the current thread's Looper and fires after 500 ms.
        // refreshFinish is called as soon as getData has started the request, not when the reply
        // arrives.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                //获取最新的数据
                getData(Mode.DOWN, 1);
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // Same 500 ms pattern; loadmoreFinish likewise ends the gesture once the UP request is
        // sent, before its page comes back.
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                //加载更多数据
                getData(Mode.UP,1);
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }.sendEmptyMessageDelayed(0, 500);

    }
}
