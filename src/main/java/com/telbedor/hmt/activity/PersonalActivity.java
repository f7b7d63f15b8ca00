/*
 * Fetches a list of project categories, shows them in a grid and opens the subsidy screen for the
 * tapped category. A progress dialog is shown before the request and dismissed in onFinished. Gson
 * maps the response's "datas" array onto Personal objects. These replace the field list and are
 * handed to the adapter, and item clicks read paramValue and paramName from that same list by
 * position.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.adapter.PersonalGrideAdapter;
import com.telbedor.hmt.activity.model.Personal;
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

public class PersonalActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView title;
    private ImageView back;
    private GridView myGrideView;
    /**
     * Starts as an empty list in initView. It is replaced, not filled, by the parsed response, and
     * the adapter gets the new list through setData.
     */
    private List<Personal> data;
    private PersonalGrideAdapter adapter;
    private ProgressUtils progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_update);
        ExitApplication.getInstance().addActivity(this);
        initView();
        // initView must run before this, because the request uses progress and the callback writes
        // to adapter.
        getData();
        listeren();
    }

    public void initView() {
        progress = new ProgressUtils(this);
        data = new ArrayList<Personal>();
        title = findViewById(R.id.center_title_text1);
        back = findViewById(R.id.title1_back1);
        myGrideView = findViewById(R.id.mygrideview);
        adapter = new PersonalGrideAdapter(this);
        myGrideView.setAdapter(adapter);
        title.setText(R.string.nongminbutie);
    }
    public void listeren() {
        back.setOnClickListener(this);
        myGrideView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title1_back1:
            finish();
            break;
        }
    }
    /*从后台获取数据*/
    public void getData() {
        progress.setMessage("数据正在加载中，请稍后！");
        progress.show();
        RequestParams params = new RequestParams("http://203.0.113.10:8088/huinong-client/farmer/hn-project-cate!listAjax.do");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Log.e("***********", ""+result);
                    JSONObject object = new JSONObject(result);
                    String resultVo = object.getString("result");
                    Log.e("#####", ""+result);
                    if (resultVo.equals("200")) {
                        JSONArray array = object.getJSONObject("Response").getJSONArray("datas");
                        Gson gson = new Gson();
                        // TypeToken keeps the generic element type, so Gson builds Personal
                        // objects rather than maps.
                        Type type = new TypeToken<List<Personal>>() {
                        }.getType();
                        // Gson parses the array's JSON text and matches object keys to Personal
                        // field names.
                        data = gson.fromJson(array.toString(), type);
                        adapter.setData(data);
                    } else {
                        Toast.makeText(PersonalActivity.this, "获取惠农项目分类列表异常！", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(PersonalActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // onFinished is the callback's closing step after success, error or cancel, so the
                // dialog closes whichever way the request ends.
                progress.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, NongMingBuTieActivity.class);
        // position indexes data, which lines up with the grid because the adapter received this
        // same list in onSuccess.
        intent.putExtra("paramValue", data.get(position).getParamValue());
        intent.putExtra("paramName", data.get(position).getParamName());
        startActivity(intent);
    }
}
