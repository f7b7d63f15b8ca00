/*
 * Shows the detail screen for one item, keyed by classifyId and flowsId from the intent and by
 * farmerInfoId from preferences. onCreate reads these keys, then initView builds a pull-to-refresh
 * list whose only content is an inflated header holding text fields, an attachment list and three
 * roster rows. getData posts the keys with xUtils and fills the header from the first record of
 * "datas". It then splits that record's nodeNum into states, and setRoster or setGenRenRoster
 * (chosen by flag) uses entries 2 to 4 to enable or grey out li_cunji, li_xiangz and li_bumen.
 * Pulling down or up only calls getData again.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout.OnPullListener;
import com.jingchen.pulltorefresh.PullableListView;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.adapter.HuiNongDetailAdapter;
import com.telbedor.hmt.activity.model.PDFfile;
import com.telbedor.hmt.activity.utils.AnnexWindow;
import com.telbedor.hmt.activity.utils.ExitApplication;
import com.telbedor.hmt.activity.view.MyListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 惠农政策详细信息  条形列表
 */
public class SubsidyInfoDtailActivity extends Activity implements OnClickListener, OnPullListener {
    private WebView webView;
    private TextView project_Name;
    private TextView plan_name;
    private TextView organ;
    private TextView magent;
    private TextView mtowns;
    private TextView mstartDate;
    private TextView mpolicy;
    private TextView mterm;
    private TextView center_title_text1;
    private TextView fujian;
    /**
     * Attachment list inside the header, shown through adapter over pdFfiles.
     */
    private MyListView listView;
    private HuiNongDetailAdapter adapter;
    private String classifyId;
    /**
     * The first three rows open document screens from onClick; the last three are roster entries
     * whose listeners are replaced by setRoster or setGenRenRoster.
     */
    private LinearLayout li_fangan, li_jihua, li_xize, li_cunji, li_xiangz, li_bumen;
    private ImageView title1_back1;
    private Button bt_roster;
    /**
     * Sent with every detail request; farmerInfoId is read from the "huinong" preferences, not
     * from the intent.
     */
    private String flowsId, farmerInfoId;
    private String startDate;
    /**
     * DETAILS_ID and SCHEDULE_ID come from the first data record and are null until a 200 reply
     * arrives.
     */
    private String DETAILS_ID;
    private String SCHEDULE_ID;
    private FrameLayout fl_isLoading, fl_img;
    private TextView tv_loading;
    private String fileName;
    /**
     * nodeNum split on commas; index 2 gates li_cunji, index 3 gates li_xiangz and index 4 gates
     * li_bumen.
     */
    private String[] states;
    /**
     * Filled by the reply to setGenRenRoster's request and read only when a roster row is tapped.
     */
    private String id;
    private String tableName;
    /**
     * Values from the first data record, forwarded as extras to RosterListActivity.
     */
    private String planId, projectName,projectId,
            mamount;
    private JSONArray array;
    /**
     * When this equals "geren", the screen uses personal labels and setGenRenRoster; any other
     * value, null included, uses setRoster.
     */
    private String flag;
    private String phone;
    private PullableListView mlistView;
    private PullToRefreshLayout pull_sub_detail;
    private TextView tv_cunji, tv_xiangz, tv_bumen;
    /**
     * The list handed to the adapter; getData clears and refills this same instance and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<PDFfile> pdFfiles = new ArrayList<>();
    private String filePath;

    /**
     * 程序入口  得到分类ID  流程ID  请农户信息ID
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsidyinfo_detail_list);
        ExitApplication.getInstance().addActivity(this);
        Intent intent = getIntent();
        classifyId = intent.getStringExtra("classifyId");
        flowsId = intent.getStringExtra("flowsId");
        // A missing key gives an empty string, so the request sends "" rather than null.
        SharedPreferences sp = getSharedPreferences("huinong", MODE_PRIVATE);
        farmerInfoId = sp.getString("farmerInfoId", "");
        Log.e("#####ffffff", "    " + flowsId);
        flag = intent.getStringExtra("flag");
        phone = intent.getStringExtra("phone");
        Log.e("##4####", "   " + phone);
        // initView must run before getData, because the response callback writes into header views
        // and the adapter that initView creates.
        initView();
        getData();

    }

    /**
     * 初始化数据
     */
    public void initView() {
        fujian = findViewById(R.id.fujiantext);
        pull_sub_detail = findViewById(R.id.pull_sub_detail);
        pull_sub_detail.setOnPullListener(this);
        mlistView = findViewById(R.id.list_subsidyinfo);
        // Inflated with no parent; every detail TextView below is looked up on headerView rather
        // than on the activity.
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_subsidyinfo_detail, null);
        mlistView.addHeaderView(headerView);
        center_title_text1 = findViewById(R.id.center_title_text1);
        title1_back1 = findViewById(R.id.title1_back1);
        title1_back1.setOnClickListener(this);
        center_title_text1.setText(R.string.deatialinfo);
        project_Name = headerView.findViewById(R.id.project_Name);
        plan_name = headerView.findViewById(R.id.plan_name);
        organ = headerView.findViewById(R.id.organ);
        magent = headerView.findViewById(R.id.agent);
        mtowns = headerView.findViewById(R.id.towns);
        mstartDate = headerView.findViewById(R.id.mstartDate);
        mpolicy = headerView.findViewById(R.id.mpolicy);
        mterm = headerView.findViewById(R.id.term);
        bt_roster = findViewById(R.id.bt_rosters);
        li_fangan = findViewById(R.id.fangan_li);//实施方案
        li_jihua = findViewById(R.id.jihua_li);//物资公司或社会化服务组织确定、指导计划表
        li_xize = findViewById(R.id.xize_li);//补贴资金申请受理规则
        li_cunji = findViewById(R.id.cunji_li);
        li_xiangz = findViewById(R.id.xiangz_li);
        li_bumen = findViewById(R.id.bumen_li);
        tv_cunji = findViewById(R.id.cunji_tv);
        tv_xiangz = findViewById(R.id.xiangz_tv);
        tv_bumen = findViewById(R.id.bumen_tv);
        li_fangan.setOnClickListener(this);
        li_jihua.setOnClickListener(this);
        li_xize.setOnClickListener(this);
        li_cunji.setOnClickListener(this);
        li_xiangz.setOnClickListener(this);
        li_bumen.setOnClickListener(this);
        // The literal is on the left of equals, so a null flag takes the else branch.
        if ("geren".equals(flag)) {
            bt_roster.setText("（个人受益情况）");
            tv_cunji.setText("（个人受益情况）");
            tv_xiangz.setText("（个人受益情况）");
            tv_bumen.setText("（个人受益情况）");
        } else {
            bt_roster.setText("（点击查看花名册）");
            tv_cunji.setText("（点击查看花名册）");
            tv_xiangz.setText("（点击查看花名册）");
            tv_bumen.setText("（点击查看花名册）");
        }

        fl_isLoading = findViewById(R.id.fl_isloading);
        tv_loading = findViewById(R.id.tv_loading);
        fl_img = findViewById(R.id.fl_img);
        listView = headerView.findViewById(R.id.accessory);
        //初始化附件列表适配器
        adapter = new HuiNongDetailAdapter(SubsidyInfoDtailActivity.this, pdFfiles);
        listView.setAdapter(adapter);
        // Reports zero rows, so the list draws only the header and getView is never called.
        mlistView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        });

        // The loading overlay stays visible until getData's onSuccess or onError hides it;
        // onCancelled leaves it shown.
        fl_isLoading.setVisibility(View.VISIBLE);
        tv_loading.setText("正玩命的加载，请稍等。。。");
        setAnimation(fl_img);
    }

    /**
     * 设置动图
     */
    private void setAnimation(View img) {
        // Rotates a full turn about the view's centre; a repeat count of 500 means 501 one-second
        // turns unless cleared, and setFillAfter(false) returns the view to 0° at the end.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setFillAfter(false);
        rotate.setRepeatCount(500);
        img.startAnimation(rotate);
    }

    /**
     * 下拉刷新和上接刷新事件
     */

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // After a 200 ms delay this refetches and reports SUCCEED at once, without waiting for the
        // network reply that getData starts.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                getData();
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }.sendEmptyMessageDelayed(0, 200);
    }

    /**
     * No paging is done; loading more re-requests the same detail exactly as a refresh does.
     */
    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                getData();
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }.sendEmptyMessageDelayed(0, 200);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // li_cunji, li_xiangz and li_bumen also reach this method, through initView, but fall to
        // default and do nothing until a roster method gives them their own listener.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.title1_back1:
                this.finish();
                break;
            case R.id.fangan_li:
                intent.setClass(SubsidyInfoDtailActivity.this, EmbodimentDtailActivity.class);
                // planId stays null until the first successful response, and null is forwarded if
                // the row is tapped earlier.
                intent.putExtra("planId", planId);
                startActivity(intent);
                break;
            case R.id.jihua_li:
                intent.setClass(SubsidyInfoDtailActivity.this, PlanDtailActivity.class);
                intent.putExtra("scheduleId", SCHEDULE_ID);
                startActivity(intent);
                break;
            case R.id.xize_li:
                intent.setClass(SubsidyInfoDtailActivity.this, RuleDtailActivity.class);
                intent.putExtra("detailsId", DETAILS_ID);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /***
     * 添加布局数据
     */
    public void getData() {
        RequestParams params = new RequestParams("http://203.0.113.10:8088/huinong-client/farmer/hn-project-cate!getListDetail.do");
        // The three keys go as form body parameters of a POST.
        params.addBodyParameter("classifyId", classifyId);
        params.addBodyParameter("flowsId", flowsId);
        params.addBodyParameter("farmerInfoId", farmerInfoId);
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("详情啊啊", "详情啊啊啊：" + result);
                // The overlay is hidden before parsing, so a non-200 or malformed reply also
                // clears it.
                fl_isLoading.setVisibility(View.GONE);
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    String resultVo = object.getString("result");
                    // Only a result of "200" fills the screen; other codes show a toast, and a
                    // JSONException is printed while the header keeps its previous values.
                    if (resultVo.equals("200")) {
                        JSONObject jsonObject = object.getJSONObject("Response");
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        Log.e("Activity", "jsonArray==" + jsonArray.toString());
                        // The value is discarded, but getString throws if the key is absent, which
                        // aborts the whole fill.
                        jsonArray.getJSONObject(0).getString("headline");
                        planId = jsonArray.getJSONObject(0).getString("planId");
                        // startDate is taken from the "villages" key, shown in mstartDate and
                        // forwarded as the startDate extra.
                        startDate = jsonArray.getJSONObject(0).getString("villages");
                        Log.e("######", "WWWW=" + startDate);
                        String term = jsonArray.getJSONObject(0).getString("term");
                        String towns = jsonArray.getJSONObject(0).getString("towns");
                        String policy = jsonArray.getJSONObject(0).getString("policy");
                        String organ = jsonArray.getJSONObject(0).getString("orgName");
                        Log.e("$$$$$$$", "RRRRRRR=" + organ);
                        String agent = jsonArray.getJSONObject(0).getString("agent");
                        projectName = jsonArray.getJSONObject(0).getString("projectName");
                        projectId = jsonArray.getJSONObject(0).getString("projectId");
                        mamount = jsonArray.getJSONObject(0).getString("amount");
                        DETAILS_ID = jsonArray.getJSONObject(0).getString("DETAILS_ID");
                        SCHEDULE_ID = jsonArray.getJSONObject(0).getString("SCHEDULE_ID");
                        String nodeNum = jsonArray.getJSONObject(0).getString("nodeNum");
                        Log.e("activity", "array==wwwwwwwwwwwwwwwwwww");
                        // Each element must have orgFileName and path keys.
                        array = jsonArray.getJSONObject(0).getJSONArray("filePath");
                        Log.e("activity", "array==" + array);
                        // Cleared first so a refresh does not append duplicates to the previous
                        // attachments.
                        pdFfiles.clear();
                        // A non-empty array becomes one PDFfile per element; an empty one yields a
                        // single entry with only a name, and no click listener is set on that
                        // branch.
                        if (array.length() > 0 && array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                PDFfile pdf = new PDFfile();
                                pdf.setOrgFileName(array.getJSONObject(i).getString("orgFileName"));
                                pdf.setPath(array.getJSONObject(i).getString("path"));
                                pdFfiles.add(pdf);
                            }
                            //刷新列表
                            adapter.notifyDataSetChanged();
                            //附件列表的点击事件
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    //得到文件路径和文件名
                                    filePath = pdFfiles.get(position).getPath();
                                    fileName = pdFfiles.get(position).getOrgFileName();
                                    //删除文件存储卡当中相同的文件名文件
                                    delFile(fileName);
                                    //弹出窗口显示对应附件
                                    AnnexWindow Pwindow = new AnnexWindow(SubsidyInfoDtailActivity.this, filePath, fileName);
                                    // The popup is anchored on the view with id detailPDF and
                                    // centred there.
                                    Pwindow.showAtLocation((View) findViewById(R.id.detailPDF), Gravity.CENTER, 0, 0);
                                }
                            });
                        } else {
                            PDFfile pdf = new PDFfile();
                            pdf.setOrgFileName("暂无附件!");
                            pdFfiles.add(pdf);
                            adapter.notifyDataSetChanged();
                        }

                        // For example "a,b,000,000,001" gives five entries; both roster methods
                        // read up to states[4], so nodeNum must have at least five parts.
                        states = nodeNum.split(",");
                        Log.e("########", " " + states[2]);
                        // Runs after projectId is assigned, because setGenRenRoster sends
                        // projectId in its request.
                        if ("geren".equals(flag)) {
                            setGenRenRoster();
                        } else {
                            setRoster();
                        }


                        mstartDate.setText(startDate);
                        // term and policy are rendered as HTML; the other fields are set as plain
                        // text.
                        mterm.setText(Html.fromHtml(term));
                        mtowns.setText(towns);
                        mpolicy.setText(Html.fromHtml(policy));
                        // Qualified with this because the local String organ hides the TextView
                        // field of the same name.
                        SubsidyInfoDtailActivity.this.organ.setText(organ);
                        magent.setText(agent);
                        project_Name.setText(projectName);
                    } else {
                        Toast.makeText(SubsidyInfoDtailActivity.this, "获取惠农政策详细信息异常！", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                fl_isLoading.setVisibility(View.GONE);
                Toast.makeText(SubsidyInfoDtailActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Uses the application context from x.app() rather than the activity.
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 花名册入口的处理
     */
    private void setRoster() {
        // Read only for logging; the li_bumen decision reads states[4] again further down.
        String isPass = states[4];
        Log.e("WWWWW@@@", " " + isPass);
        String isPassc = states[2];
        Log.e("isPassc@@@", " " + isPassc);
        // Passes only when states[2] is exactly "000", which already rules out "002". Example:
        // "a,b,000,000,001" enables li_cunji and li_xiangz and greys li_bumen, while "a,b,001,…"
        // greys all three.
        if ("000".equals(isPassc) && !"002".equals(isPassc)) {
            li_cunji.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(SubsidyInfoDtailActivity.this, RosterListActivity.class);
                    // Each of the three rows sends identical extras, so RosterListActivity is not
                    // told which row was tapped.
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("classifyId", classifyId);
                    intent.putExtra("startDate", startDate);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("amount", mamount);
                    intent.putExtra("flag", flag);
                    intent.putExtra("phone", phone);
                    intent.putExtra("flowsId", flowsId);
                    startActivity(intent);
                }
            });
            /**
             * 乡镇进度
             */
            String isPassx = states[3];
            Log.e("isPassx=@@@", " " + isPassx);
            // When states[3] is not "000", li_bumen is greyed as well without looking at
            // states[4].
            if (!"000".equals(isPassx)) {

                // Greying swaps the background, disables the row so it takes no clicks, and holds
                // it in the pressed state.
                li_xiangz.setBackgroundResource(R.drawable.press_shap2);
                li_xiangz.setEnabled(false);
                li_xiangz.setPressed(true);

                li_bumen.setBackgroundResource(R.drawable.press_shap2);
                li_bumen.setEnabled(false);
                li_bumen.setPressed(true);
            } else {
                li_xiangz.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(SubsidyInfoDtailActivity.this, RosterListActivity.class);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("classifyId", classifyId);
                        intent.putExtra("startDate", startDate);
                        intent.putExtra("projectName", projectName);
                        intent.putExtra("amount", mamount);
                        intent.putExtra("flag", flag);
                        intent.putExtra("phone", phone);
                        intent.putExtra("flowsId", flowsId);
                        startActivity(intent);
                    }
                });
                /**
                 * 部门进度
                 */
                String isPassb = states[4];
                Log.e("isPassb@@@", " " + isPassb);
                if (!"000".equals(isPassb)) {

                    li_bumen.setBackgroundResource(R.drawable.press_shap2);
                    li_bumen.setEnabled(false);
                    li_bumen.setPressed(true);
                } else {
                    li_bumen.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(SubsidyInfoDtailActivity.this, RosterListActivity.class);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("classifyId", classifyId);
                            intent.putExtra("startDate", startDate);
                            intent.putExtra("projectName", projectName);
                            intent.putExtra("amount", mamount);
                            intent.putExtra("flag", flag);
                            intent.putExtra("phone", phone);
                            intent.putExtra("flowsId", flowsId);
                            startActivity(intent);
                        }
                    });

                }


            }
        } else {
            li_cunji.setBackgroundResource(R.drawable.press_shap2);
            li_cunji.setEnabled(false);
            li_cunji.setPressed(true);

            li_xiangz.setBackgroundResource(R.drawable.press_shap2);
            li_xiangz.setEnabled(false);
            li_xiangz.setPressed(true);

            li_bumen.setBackgroundResource(R.drawable.press_shap2);
            li_bumen.setEnabled(false);
            li_bumen.setPressed(true);

        }
    }

    /**
     * 个人申请的处理
     */
    private void setGenRenRoster() {
        // The request runs asynchronously, and the listeners below are attached at once; they read
        // id and tableName when tapped, not when attached.
        RequestParams params = new RequestParams("http://203.0.113.10:8088/huinong-client/farmer/hn-project-cate!getGeRenFromList.do");
        params.addBodyParameter("classifyId", classifyId);
        params.addBodyParameter("flowsId", flowsId);
        params.addBodyParameter("projectId", projectId);
        params.addBodyParameter("phone", phone);
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("通知信息", "通知信息：" + result);
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    String resultVo = object.getString("result");
                    // A non-200 code is ignored here with no toast, leaving id and tableName
                    // unchanged.
                    if (resultVo.equals("200")) {
                        JSONObject jsonObject = object.getJSONObject("Response");
                        JSONArray array = jsonObject.getJSONArray("datas");
                        Log.e("array=", " " + array.toString());
                        id = array.getJSONObject(0).getString("id");
                        tableName = array.getJSONObject(0).getString("tableName");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(SubsidyInfoDtailActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
            }
        });
        String isPassc = states[2];
        Log.e("isPassc@@@", " " + isPassc);
        // Unlike setRoster, any states[2] other than "001" or "002" enables li_cunji; for example
        // "000" or "003" enables it, and "001" greys all three rows.
        if (!"001".equals(isPassc) && !"002".equals(isPassc)) {
            li_cunji.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only id and tableName are passed, so the three rows open the same
                    // RosterListDetailActivity record.
                    Intent intent = new Intent(SubsidyInfoDtailActivity.this, RosterListDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("tableName", tableName);
                    startActivity(intent);


                }
            });
            /**
             * 乡镇进度
             */
            String isPassx = states[3];
            Log.e("isPassx=@@@", " " + isPassx);
            // The same rule as in setRoster: a states[3] other than "000" greys both li_xiangz and
            // li_bumen.
            if (!"000".equals(isPassx)) {

                li_xiangz.setBackgroundResource(R.drawable.press_shap2);
                li_xiangz.setEnabled(false);
                li_xiangz.setPressed(true);

                li_bumen.setBackgroundResource(R.drawable.press_shap2);
                li_bumen.setEnabled(false);
                li_bumen.setPressed(true);
            } else {
                li_xiangz.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SubsidyInfoDtailActivity.this, RosterListDetailActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("tableName", tableName);
                        startActivity(intent);
                    }
                });
                /**
                 * 部门进度
                 */
                String isPassb = states[4];
                Log.e("isPassb@@@", " " + isPassb);
                if (!"000".equals(isPassb)) {

                    li_bumen.setBackgroundResource(R.drawable.press_shap2);
                    li_bumen.setEnabled(false);
                    li_bumen.setPressed(true);
                } else {
                    li_bumen.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SubsidyInfoDtailActivity.this, RosterListDetailActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("tableName", tableName);
                            startActivity(intent);
                        }
                    });

                }


            }
        } else {
            li_cunji.setBackgroundResource(R.drawable.press_shap2);
            li_cunji.setEnabled(false);
            li_cunji.setPressed(true);

            li_xiangz.setBackgroundResource(R.drawable.press_shap2);
            li_xiangz.setEnabled(false);
            li_xiangz.setPressed(true);

            li_bumen.setBackgroundResource(R.drawable.press_shap2);
            li_bumen.setEnabled(false);
            li_bumen.setPressed(true);

        }
    }

    // 删除本地Sd卡中的文件
    public void delFile(String fileName) {
        // Attachments live in this fixed directory; fileName comes from the server's orgFileName.
        File dir = new File("/sdcard/huimingannex/");
        File file = new File("/sdcard/huimingannex/" + fileName);
        try {
            // Both paths are made canonical and the file must sit under dir plus a separator, so a
            // name like "../x.pdf", which resolves to /sdcard/x.pdf, returns without deleting, as
            // does any IOException while resolving.
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                return;
            }
        } catch (IOException e) {
            return;
        }
        // Only a regular file is deleted; a directory with that name is left alone, and the result
        // of delete is not checked.
        if (file.isFile()) {
            file.delete();
        }
        file.exists();
    }
}
