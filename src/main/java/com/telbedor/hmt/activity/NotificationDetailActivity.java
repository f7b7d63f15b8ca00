/*
 * Shows one notice fetched by id: its title, date, type, attachment name, and HTML body rendered
 * as styled text. When the notice has no attachment, the attachment label is greyed and a handler
 * message makes it unclickable. Tapping the attachment first deletes any cached copy with the same
 * file name under a fixed external-storage directory. It then opens a popup window with the
 * attachment path and name. The attachment fields are set only by the response, so they stay null
 * until it arrives.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.utils.AnnexWindow;
import com.telbedor.hmt.activity.utils.ExitApplication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NotificationDetailActivity extends Activity implements View.OnClickListener, Handler.Callback {
    private TextView title;
    private ImageView back;
    private String noticeId;
    private TextView detailTitle;
    private TextView noticeDate;
    private TextView detailFujian;
    private TextView content;
    /**
     * Set from the response's "fileName"; an empty string means there is no attachment. It is also
     * the cached file name passed to delFile.
     */
    private String fujianName;
    /**
     * Server-side address handed to AnnexWindow, taken from "fileAddress".
     */
    private String fujianPath;
    private Handler mHandler;
    private TextView noticeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        ExitApplication.getInstance().addActivity(this);
        noticeId = getIntent().getStringExtra("noticeId");
        Log.e("noticeId", "noticeId"+noticeId);
        initView();
        listeren();
        getData();
    }

    public void initView() {
        title = findViewById(R.id.center_title_text1);
        back = findViewById(R.id.title1_back1);
        title.setText(R.string.notification);
        detailTitle = findViewById(R.id.detailTitle);
        noticeDate = findViewById(R.id.noticeDate);
        detailFujian = findViewById(R.id.fujian);
        content = findViewById(R.id.noticeContent);
        noticeType = findViewById(R.id.noticeType);
        // Bound to this activity's handleMessage and created on the main thread, so messages sent
        // from the response callback run there.
        mHandler = new Handler(this);
    }

    public void listeren() {
        back.setOnClickListener(this);
        detailFujian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title1_back1:
            finish();
            break;
        case R.id.fujian:
            // 先删除上次打开的附件，再打开新的附件
            delFile(fujianName);
            // Deleting first means the popup does not find an older local copy with the same name.
            AnnexWindow Pwindow = new AnnexWindow(NotificationDetailActivity.this, fujianPath, fujianName);
            // The popup is anchored to the detailPDF view and centred with no offset.
            Pwindow.showAtLocation((View) this.findViewById(R.id.detailPDF), Gravity.CENTER, 0, 0);
            break;
        }
    }
    
    /*公共方法，用来清除附件缓存文件，其他地方可调用*/
    public void delFile(String fileName) {
        File dir = new File("/sdcard/huimingannex/");
        File file = new File("/sdcard/huimingannex/" + fileName);
        try {
            // Both paths are made canonical, which resolves ".." and symlinks, and the target must
            // lie strictly inside the directory. A name like "../x" resolves outside, so the
            // method returns without deleting. A null name becomes the literal file "null" inside
            // the directory.
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // If a path cannot be made canonical, nothing is deleted.
            return;
        }
        // Only regular files are deleted; a directory with that name is left alone, and a failed
        // delete is ignored.
        if (file.isFile()) {
            file.delete();
        }
        file.exists();
    }

    public void getData() {
        RequestParams params = new RequestParams("http://203.0.113.10:8088/huinong-client/farmer/notification-ann!getNoticeDetailInfo.do");
        params.addBodyParameter("noticeId", noticeId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("通知详细信息", "通知详细信息："+result);
                try {
                    JSONObject object = new JSONObject(result);
                    String resultVo = object.getString("result");
                    if (resultVo.equals("200")) {
                        JSONObject data = object.getJSONObject("Response").getJSONObject("data");
                        detailTitle.setText(data.getString("title"));
                        noticeDate.setText(data.getString("noticeDate"));
                        noticeType.setText(data.getString("noticeType"));
                        fujianName = data.getString("fileName");
                        // An empty fileName marks a notice with no attachment. The label is
                        // disabled through mHandler message 0 rather than directly.
                        if("".equals(fujianName)){
                            detailFujian.setText("暂无附件");
                            detailFujian.setTextColor(getResources().getColor(R.color.gray));
                            mHandler.sendEmptyMessage(0);
                        }else{
                            detailFujian.setText(fujianName);                            
                        }
                        fujianPath = data.getString("fileAddress");
                        String contentVo = data.getString("content");
                        byte[] by = contentVo.getBytes();
                        //HTML解析
                        try {
	                            InputStream in = new ByteArrayInputStream(by);
	                            // For a ByteArrayInputStream, available() is the whole remaining
	                            // length, so one read fills the buffer. The bytes are encoded and
	                            // decoded with the platform default charset.
	                            int size = in.available();  
	                            byte[] buffer = new byte[size];  
	                            in.read(buffer);  
	                            in.close();  
	                            String txt = new String(buffer);  
	                            // Html.fromHtml turns tags into styling spans, so the body shows
	                            // formatting instead of raw markup.
	                            content.setText(Html.fromHtml(txt));     
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else{
                        Toast.makeText(NotificationDetailActivity.this, "获取信息列表异常！", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(NotificationDetailActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 0 is the only case acted on, and returning true marks every message as consumed.
        switch (msg.what) {
        case 0:
            detailFujian.setClickable(false);
            break;
        }
        return true;
    }
}
