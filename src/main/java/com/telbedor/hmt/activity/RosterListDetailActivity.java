/*
 * Shows one roster record as rows of labels and values. onCreate reads the record id and table
 * name from the Intent, reads the screen width, binds the views and creates a Handler with this
 * activity as its callback. It then posts the id and table name to the server. A "200" reply with
 * a non-empty Response.datas array is mapped by Gson into DetailNongMing objects stored in data,
 * and message 0 is sent to the Handler, whose handleMessage calls initUI to build one row per
 * item. An empty array shows the no-data layout instead. initUI only appends, adding its rows
 * after whatever linearLayout_detail already holds.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.model.DetailNongMing;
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

/**
 * 农名花名册详情
 *
 */
public class RosterListDetailActivity extends Activity implements View.OnClickListener,Handler.Callback {

    private ProgressUtils progress;
    private TextView title;
    private ImageView back;
    private LinearLayout linearLayout_detail;
    /**
     * Uses this activity as its Callback, so messages sent to it run handleMessage on the thread
     * that created it, here the one running onCreate.
     */
    private Handler mHandler;
    private FrameLayout ws_layout;//无数据
    /**
     * Set to an empty list in initData and replaced by the Gson result; initUI reads it.
     */
    private List<DetailNongMing> data;
    /**
     * Screen width in pixels; initUI gives one third of it to labels and two thirds to values.
     */
    private int pmwidth;
    /**
     * Both come from the Intent and make up the whole request body.
     */
    private String id,tableName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roster_list_detail);
        //加入管理类
        ExitApplication.getInstance().addActivity(this);
        //初始化数据
        initData();
        //初始化控件
        initView();
        //获取数据
        getData();

    }

    /**
     * 获取花名册详情的数据
     */
    private void getData() {
        progress.setMessage("数据正在加载中，请稍后！");
        progress.show();
        String url = "http://203.0.113.10:8088/huinong-client/farmer/hn-project-cate!getRosterDetail.do";
        RequestParams params = new RequestParams(url);
        //请求参数
        params.addBodyParameter("id",id);
        params.addBodyParameter("tableName",tableName);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //解析json数据
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.getString("result");
                    Log.e("result result",":" + result.toString());
                    if (resultCode.equals("200")) {
                        JSONObject response = jsonObject.getJSONObject("Response");
                        JSONArray array = response.getJSONArray("datas");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<DetailNongMing>>() {
                        }.getType();
                        // With no rows, the no-data layout is shown and data stays the empty list
                        // from initData.
                        if (array.length() < 1) {
                            ws_layout.setVisibility(View.VISIBLE);
                        }else {
                            // Gson parses the array's JSON text using the TypeToken's generic
                            // type, so each element becomes a DetailNongMing rather than a map.
                            data = gson.fromJson(array.toString(), type);
                            // The rows are built through the Handler rather than here; 0 is the
                            // only what value handleMessage acts on.
                            mHandler.sendEmptyMessage(0);
                        }
                    } else {
                        Toast.makeText(RosterListDetailActivity.this, "获取花名册列表详情异常！", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //若出错提示网络错误请重试
                Toast.makeText(RosterListDetailActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Closes the dialog opened at the top of getData.
                progress.dismiss();
            }
        });

    }

    /**
     * For each item, adds to linearLayout_detail a horizontal row holding a label and a value,
     * followed by a grey divider 2 pixels high.
     */
    private void initUI() {
        for(int i = 0; i < data.size(); i ++){
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(0,10,0,20);
            TextView tName = new TextView(this);
            TextView tValue = new TextView(this);
            TextView textView = new TextView(this);
            tName.setTextSize(18);
            // pmwidth-0 is just pmwidth. On a 1080-pixel screen the label gets 360 and the value
            // 720. Division comes before the multiplication, so on a 1001-pixel screen the value
            // gets 333*2 = 666, not 667.
            tName.setWidth((pmwidth-0)/3);
            tValue.setWidth((pmwidth-0)/3*2);
            tValue.setPadding(0,10,0,10);
            tName.setTextColor(getResources().getColor(R.color.black));
            textView.setBackgroundColor(getResources().getColor(R.color.bg_Gray));
            textView.setHeight(2);
            textView.setPadding(0,20,0,20);
            //添加控件到线性布局
            linearLayout.addView(tName);
            linearLayout.addView(tValue);
            linearLayout_detail.addView(linearLayout);
            linearLayout_detail.addView(textView);
            // The ID-number label with a value of at least six characters is masked. A shorter
            // value falls to the else branch and is shown whole.
            if(data.get(i).getName().equals("身份证号") && data.get(i).getValue().length() >= 6){
                tName.setText(data.get(i).getName() + ":");
                // Keeps the first six and last four characters with eight asterisks between them.
                // An 18-character number gives 6 + 8 + 4 = 18 characters; for values of 6 to 9
                // characters the kept ends overlap.
                tValue.setText(data.get(i).getValue().substring(0,6) +"********" + data.get(i).getValue().substring(data.get(i).getValue().length()-4,data.get(i).getValue().length()));
            }else{
                tName.setText(data.get(i).getName() + ":");
                // An empty value shows a placeholder text instead of a blank.
                if(!data.get(i).getValue().equals("")){
                    tValue.setText(data.get(i).getValue());
                }else {
                    tValue.setText("暂无信息");
                }
            }
        }
    }

    private void initData(){
        // The width is read here, before initUI can run, because initUI sizes its text views from
        // it.
        WindowManager wm = this.getWindowManager();
        pmwidth = wm.getDefaultDisplay().getWidth();
        Intent intent =getIntent();
        id = intent.getStringExtra("id");
        tableName = intent.getStringExtra("tableName");
        data = new ArrayList<>();
    }
    /**
     * 初始化控件
     */
    private void initView() {
        //初始化控件
        progress = new ProgressUtils(this);
        title = findViewById(R.id.center_title_text1);
        back = findViewById(R.id.title1_back1);
        linearLayout_detail = findViewById(R.id.linerlayout_detail);
        ws_layout = findViewById(R.id.wushuju);
        back.setOnClickListener(this);
        title.setText("个人信息");
        //handler
        mHandler = new Handler(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 0 is sent only after a successful, non-empty parse. Returning true marks every
        // message as handled.
        switch(msg.what){
            case 0:
                //初始化UI
                initUI();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, so other ids do nothing.
        switch(v.getId()){
            case R.id.title1_back1:
                finish();
                break;
            default:
                break;
        }
    }
}
