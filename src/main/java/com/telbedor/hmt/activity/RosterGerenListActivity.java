/*
 * Lists the beneficiary roster entries for one person within one project. onCreate reads the
 * category, project, start date, project name and ID number from the launching Intent. It then
 * builds the title bar and a ListView backed by a RosterAdapter tagged "geren", and posts a single
 * request. On a "200" reply, each element of Response.datas becomes a Roster stamped with this
 * screen's project name and start date, and the whole list replaces the adapter's contents; any
 * other code shows an error toast. A progress dialog is shown before the request and dismissed in
 * onFinished.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.adapter.RosterAdapter;
import com.telbedor.hmt.activity.model.Roster;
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
 * 个人花名册
 *
 */
public class RosterGerenListActivity extends Activity implements View.OnClickListener {

    private ProgressUtils progress;
    private TextView center_title_text1;
    private ImageView title1_back1;
    private ListView listView;
    private RosterAdapter adapter;
    private String projectName;
    private int pmwidth;
    private String classifyId;
    private String projectId;
    private String startDate;
    /**
     * Sent as the peasantNo body parameter to select whose entries are returned.
     */
    private String peasantNo;//身份证号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = this.getWindowManager();
        pmwidth = wm.getDefaultDisplay().getWidth();
        // setContentView comes first so findViewById works in initView. initData runs before
        // initView because the title uses projectName. getData runs last because it needs the
        // progress dialog and the adapter that initView creates.
        setContentView(R.layout.activity_roster_geren_list);
        //初始化数据
        initData();
        //初始化控件
        initView();
        //获取数据
        getData();
    }

    /**
     * 获取个人花名册的数据
     */
    private void getData() {
        // progress is created in initView, so getData must not be called before it.
        progress.setMessage("数据正在加载中，请稍后！");
        progress.show();
        String url = "http://203.0.113.10:8088/huinong-client/farmer/hn-project-cate!getGeRenFromList.do";
        RequestParams params = new RequestParams(url);
        // All three values come from Intent extras; a missing extra leaves the field null.
        params.addBodyParameter("classifyId",classifyId);
        params.addBodyParameter("projectId",projectId);
        params.addBodyParameter("peasantNo",peasantNo);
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
                        // Response must hold an object with a "datas" array. If either key is
                        // missing, a JSONException is thrown, the catch only prints it, and the
                        // list keeps its previous rows.
                        JSONObject response = jsonObject.getJSONObject("Response");
                        JSONArray array = response.getJSONArray("datas");
                        for(int i = 0; i < array.length(); i ++) {
                            // Each element must carry all seven keys read below. One missing key
                            // throws and aborts the whole list, not just that element.
                            Roster roster = new Roster();
                            roster.setAddress(array.getJSONObject(i).getString("address"));
                            roster.setId(array.getJSONObject(i).getString("id"));
                            roster.setMoney(array.getJSONObject(i).getString("money"));
                            roster.setName(array.getJSONObject(i).getString("name"));
                            roster.setTableName(array.getJSONObject(i).getString("tableName"));
                            roster.setValue(array.getJSONObject(i).getString("value"));
                            roster.setKey(array.getJSONObject(i).getString("key"));
                            // projectName and startDate are not in the reply; they are copied from
                            // the Intent extras onto every row.
                            roster.setProjectName(projectName);
                            roster.setStartDate(startDate);
                            data.add(roster);
                        }

                        // An empty array still goes to updateData, so any older rows are cleared,
                        // and a no-data toast is added.
                        if(data.size()==0){
                            Toast.makeText(RosterGerenListActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                            adapter.updateData(data);
                        }else {
                            adapter.updateData(data);
                        }
                    }
                    else {
                        // Reached when the reply parses but its result code is anything other than
                        // "200".
                        Toast.makeText(RosterGerenListActivity.this, "获取花名册列表异常！", Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The progress dialog is not closed here; onFinished does that.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //若出错提示网络错误请重试
                Toast.makeText(RosterGerenListActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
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
     * 初始化控件
     */
    private void initView() {
        //初始化控件
        progress = new ProgressUtils(this);
        center_title_text1 = findViewById(R.id.center_title_text1);
        title1_back1 = findViewById(R.id.title1_back1);
        // If the projectName extra is missing, string concatenation prints it as "null" in the
        // title.
        center_title_text1.setText(projectName+"受益人员花名册");//设置标题名字
        title1_back1.setOnClickListener(this);//返回按钮

        listView = findViewById(R.id.gerenfrom_list);
        // RosterAdapter receives the tag "geren" here, while RosterListActivity passes "nongming"
        // for its list.
        adapter = new RosterAdapter(this,"geren");
        listView.setAdapter(adapter);
    }

    private void initData(){
        Intent intent = getIntent();
        classifyId = intent.getStringExtra("classifyId");
        projectId = intent.getStringExtra("projectId");
        startDate = intent.getStringExtra("startDate");
        projectName = intent.getStringExtra("projectName");
        peasantNo = intent.getStringExtra("peasantNo");
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered, so every other id is ignored.
        switch(v.getId()){
            case R.id.title1_back1://返回按钮
                finish();
                break;
            default:
                break;
        }
    }
}
