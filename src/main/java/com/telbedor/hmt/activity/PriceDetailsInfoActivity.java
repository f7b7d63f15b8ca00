/*
 * Shows one price-quotation entry in detail. onCreate registers the activity with ExitApplication,
 * binds the title bar and three text views, reads the entry id from the launching Intent, and then
 * posts that id to the server. The xUtils callback parses the JSON reply. Only when its result
 * field is "200" does it fill the place, time and content views; any other code leaves them as
 * laid out. initView and initData both run before getData, so the views exist and the id is set
 * when the request and its reply need them.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.utils.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 价格行情资讯详情页
 *
 */
public class PriceDetailsInfoActivity extends Activity implements View.OnClickListener {

    /**
     * Id of the entry to show, read from the "priceinfosId" extra; it is null if the launching
     * Intent lacks that extra.
     */
    private String priceinfosId;
    private ImageView back;
    private TextView title;
    private TextView collectionTitle;
    private TextView collectionTime;
    private TextView collectionContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_details_info);
        //加入到管理类
        ExitApplication.getInstance().addActivity(this);
        initView();
        // Must run before getData, which puts priceinfosId into the request body.
        initData();
        //获取详情信息
        getData();
    }

    private void initData() {
        Intent intent = getIntent();
        priceinfosId = intent.getStringExtra("priceinfosId");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        //初始化
        title = findViewById(R.id.center_title_text1);
        back = findViewById(R.id.title1_back1);
        collectionTitle = findViewById(R.id.detailsTitle_price);
        collectionTime = findViewById(R.id.detailsTime_price);
        collectionContent = findViewById(R.id.content_price);
        title.setText(R.string.jiagexiangqing);//设置标题名字
        back.setOnClickListener(this);//返回按钮
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, so any other id falls to default
        // and does nothing.
        switch(v.getId()){
            case R.id.title1_back1://返回按钮
                finish();
                break;

            default:
                break;
        }
    }

    //获取价格行情详情页的消息
    public void getData(){
        // Fixed endpoint; the entry id travels in the POST body, not in the query string.
        String url = "http://203.0.113.10:8088/huinong-client/farmer/price-quotation!getDetialPrice.do";
        RequestParams params = new RequestParams(url);
        //请求参数
        params.addBodyParameter("priceinfosId", priceinfosId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("价格行情", "价格行情：" + result);
                //解析json数据
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException if "result" is missing, and the catch below
                    // only prints the stack trace, so the views stay as they were.
                    String resultCode = jsonObject.getString("result");
                    if (resultCode.equals("200")) {
                        JSONObject response = jsonObject.getJSONObject("Response");
                        JSONObject data = response.getJSONObject("data");
                        // The top view shows the collectionPlace field of the reply, not a title
                        // field.
                        collectionTitle.setText(data.getString("collectionPlace"));
                        collectionTime.setText(data.getString("collectionTime"));
                        collectionContent.setText(data.getString("collectionContent"));
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //若出错提示网络错误请重试
                Toast.makeText(PriceDetailsInfoActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // Uses the application context from x.app() rather than this activity.
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            // Nothing to close here, because this screen opens no progress dialog.
            @Override
            public void onFinished() {
            }
        });
    }
}
