/*
 * Shows a grid of subsidy categories for the farmer id stored in SharedPreferences, loaded from
 * the server once at start-up. onCreate must call initData, initView and getData in that order,
 * because getData posts the id read by initData and uses the progress dialog and adapter created
 * by initView. The parsed list is kept in the data field so onItemClick can pass the tapped
 * entry's classifyId, subClassName and phone to GeRenBuTieListActivity.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.adapter.PersonalsGrideAdapter;
import com.telbedor.hmt.activity.model.Personals;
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
 * 个人补贴查询
 */
public class GeRenBuTieActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView title1_back1;
    private TextView center_title_text1;
    private PersonalsGrideAdapter adapter;
    private ProgressUtils progress;
    /**
     * Starts as an empty list in initView and is replaced by the parsed server list; onItemClick
     * indexes it by grid position, so it must be the same list the adapter shows.
     */
    private List<Personals> data;
    private String farmerInfoId;
    private GridView myGrideView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ge_ren_bu_tie);
        ExitApplication.getInstance().addActivity(this);
        initData();
        initView();
        getData();
    }

    private void initData() {
        SharedPreferences preferences = getSharedPreferences("huinong", MODE_PRIVATE);
        // If no id was ever stored, the default "" is posted as farmerInfoId.
        farmerInfoId = preferences.getString("farmerInfoId", "");
    }

    private void getData() {
        // The dialog shown here is closed in onFinished.
        progress.setMessage("数据正在加载中，请稍后！");
        progress.show();
        RequestParams params = new RequestParams("http://203.0.113.10:8088/huinong-client/farmer/hn-project-cate!getGeRenSmallProject.do");
        params.addBodyParameter("farmerInfoId", farmerInfoId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String resultVo = object.getString("result");
                    Log.e("*******", "" + result);
                    if (resultVo.equals("200")) {
                        // Expects a Response.datas array; the TypeToken keeps the element type
                        // Personals, which a plain List class would lose to generic erasure, so
                        // Gson builds Personals objects rather than maps.
                        JSONArray array = object.getJSONObject("Response").getJSONArray("datas");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<Personals>>() {
                        }.getType();
                        data = gson.fromJson(array.toString(), type);
                        // The same list goes to the adapter and stays in data, so grid position n
                        // and data.get(n) refer to the same entry.
                        adapter.setData(data);
                    } else {
                        Toast.makeText(GeRenBuTieActivity.this, "获取惠农项目分类列表异常！", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(GeRenBuTieActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
            }


            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Closes the dialog opened in getData once the request has ended, whether it
                // succeeded, failed or was cancelled.
                progress.dismiss();
            }
        });
    }

    private void initView() {
        data = new ArrayList<>();
        progress = new ProgressUtils(this);
        center_title_text1 = findViewById(R.id.center_title_text1);
        title1_back1 = findViewById(R.id.title1_back1);

        myGrideView = findViewById(R.id.geren_gride);
        adapter = new PersonalsGrideAdapter(this);
        myGrideView.setAdapter(adapter);


        title1_back1.setOnClickListener(this);
        myGrideView.setOnItemClickListener(this);
        center_title_text1.setText(R.string.gerenbutie);
        //设置EmptyView
        TextView myEmpty = new TextView(this);
        // The empty-state view is built in code and added to the GridView's parent, since
        // setEmptyView only toggles visibility and does not place the view in the layout.
        myEmpty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        myEmpty.setText("暂无数据哦");
        myEmpty.setGravity(Gravity.CENTER);
        // Starts hidden; setEmptyView then shows it in place of the grid whenever the adapter
        // reports zero items, including before the first reply.
        myEmpty.setVisibility(View.GONE);
        ((ViewGroup) (myGrideView.getParent())).addView(myEmpty);
        myGrideView.setEmptyView(myEmpty);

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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {



        Log.e("#######$$$$",""+data.get(position).getPhone());
        Intent intent = new Intent(GeRenBuTieActivity.this, GeRenBuTieListActivity.class);
        // These three extras are read under the same keys by GeRenBuTieListActivity.initData.
        intent.putExtra("classifyId", data.get(position).getClassifyId());
        intent.putExtra("subClassName", data.get(position).getSubClassName());
        intent.putExtra("phone", data.get(position).getPhone());
        startActivity(intent);
    }
}
