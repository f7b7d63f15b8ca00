/*
 * Lists the entries of one subsidy category: initData reads classifyId, subClassName and phone
 * from the launching intent, initView builds the title, list and adapter and reads farmerInfoId
 * from preferences, and getData posts all four values and fills the adapter. onCreate's order
 * matters: initView sets the title from subClassName, so initData must run first, and getData
 * needs the progress dialog, adapter and farmerInfoId that initView sets up.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.adapter.GeRenListAdapter;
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
 * 个人列表
 */
public class GeRenBuTieListActivity extends Activity implements View.OnClickListener {

    private TextView center_title_text1;
    private ImageView title1_back1;
    private ListView listView;
    private GeRenListAdapter adapter;
    /**
     * classifyId, subClassName and phone come from the intent extras; farmerInfoId comes from the
     * "huinong" preferences.
     */
    private String classifyId, subClassName, phone, farmerInfoId;
    private ProgressUtils progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ge_ren_bu_tie_list);
        initData();
        initView();
        getData();
    }

    private void getData() {
        progress.setMessage("数据正在加载中，请稍后！");
        progress.show();
        RequestParams params = new RequestParams("http://203.0.113.10:8088/huinong-client/farmer/hn-project-cate!getGeRenSmallProjectList.do");
        params.addBodyParameter("classifyId", classifyId);
        params.addBodyParameter("farmerInfoId", farmerInfoId);
        params.addBodyParameter("phone", phone);
        // The body sends the category from the previous screen together with the stored farmer id
        // and the phone passed along with that category.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String resultVo = object.getString("result");
                    Log.e("resultVo=", " " + resultVo);
                    if (resultVo.equals("200")) {
                        JSONArray array = object.getJSONObject("Response").getJSONArray("datas");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<PerList>>() {
                        }.getType();
                        List<PerList> data = gson.fromJson(array.toString(), type);
                        Log.e("data", " " + array.toString());
                        // Both branches pass the parsed list to the adapter, so an empty reply
                        // still replaces any earlier rows; the empty case also shows a "no data"
                        // toast.
                        if (data.size() == 0) {
                            Toast.makeText(GeRenBuTieListActivity.this,"暂无数据",Toast.LENGTH_SHORT).show();
                            adapter.updateList(data);
                        } else {
                            adapter.updateList(data);
                        }
                    } else {
                        // A result other than "200" leaves the list as it was and only shows a
                        // toast.
                        Toast.makeText(GeRenBuTieListActivity.this, "获取惠农项目分类列表异常！", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(GeRenBuTieListActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Closes the dialog shown in getData once the request has ended, whatever the
                // outcome.
                progress.dismiss();
            }
        });

    }

    private void initView() {
        progress = new ProgressUtils(this);
        center_title_text1 = findViewById(R.id.center_title_text1);
        title1_back1 = findViewById(R.id.title1_back1);
        // Works only because initData already ran and filled subClassName from the intent.
        center_title_text1.setText(subClassName);
        adapter = new GeRenListAdapter(this);
        listView = findViewById(R.id.geren_list);
        listView.setAdapter(adapter);
        title1_back1.setOnClickListener(this);

        SharedPreferences preferences = getSharedPreferences("huinong", MODE_PRIVATE);
        // Same preferences file and key that GeRenBuTieActivity reads, so both screens post the
        // same farmer id; a missing key gives "".
        farmerInfoId = preferences.getString("farmerInfoId", "");

    }

    private void initData() {
        Intent intent = getIntent();
        classifyId = intent.getStringExtra("classifyId");
        subClassName = intent.getStringExtra("subClassName");
        phone = intent.getStringExtra("phone");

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
}
