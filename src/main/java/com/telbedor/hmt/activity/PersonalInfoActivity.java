/*
 * Loads one farmer's personal record from the server, shows it with the ID number partly masked,
 * and lets the user change only the mobile number. onCreate runs initView, which reads
 * farmerInfoId from the launching Intent and binds the views, and then getData. getData posts that
 * id, stores the reply's fields in instance fields and signals mHandler, and handleMessage copies
 * those fields into the views. Saving checks the phone, asks for confirmation and calls
 * updateData, which sends the stored id and card values with the new phone. On success it closes
 * the screen and records the phone in the "huinong" preferences.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.utils.IsMobileNO;
import com.telbedor.hmt.activity.utils.ProgressUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 编辑个人信息Activity
 */
public class PersonalInfoActivity extends Activity implements View.OnClickListener, Handler.Callback {

    /**
     * Set from the Intent extra in initView and sent with both requests; getStringExtra yields
     * null when the extra is absent, replacing this empty default.
     */
    private String farmerInfoId = "";
    /**
     * name through adress_user hold the last reply of getData; handleMessage shows them, and
     * updateData sends idNumber and cardNumber back unchanged.
     */
    private String name = "";
    private String idNumber = "";
    private String phoneNumber = "";
    private String cardNumber = "";
    private String adress_user = "";
    private TextView title;
    private ImageView back;
    private TextView personal_name;
    private TextView personal_idNumber;
    private TextView back_no;
    private EditText mobile;
    private Button save_info;
    private LinearLayout ll_personalInfo;
    private TextView tv_adress;
    private ProgressUtils progress;
    /**
     * Created in initView with this activity as its callback, so the message getData sends is
     * handled by handleMessage on the thread that ran onCreate.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);

        initView();
        getData();
    }

    private void initView() {
        progress = new ProgressUtils(this);

        //获取传过来的farmerInfoId
        Intent intent = getIntent();
        farmerInfoId = intent.getStringExtra("farmerInfoId");

        mHandler = new Handler(this);
        tv_adress = findViewById(R.id.address_user);

        title = findViewById(R.id.center_title_text1);
        back = findViewById(R.id.title1_back1);
        personal_name = findViewById(R.id.personal_name);
        personal_idNumber = findViewById(R.id.personal_idNumber);
        mobile = findViewById(R.id.mobile);
        back_no = findViewById(R.id.card_no);
        save_info = findViewById(R.id.save_info);
        ll_personalInfo = findViewById(R.id.ll_personalInfo);

        title.setText(R.string.personal_info);

        back.setOnClickListener(this);
        save_info.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title1_back1:
                finish();
                break;
            case R.id.save_info:
                // 获得手机号
                String phoneNumber = mobile.getText().toString().trim();
                // 获得银行卡号
                String bankNo = back_no.getText().toString().trim();
                // Accepts only 11-character input that IsMobileNO also passes. The local
                // phoneNumber shadows the field of the same name, so the loaded value in the field
                // is left untouched.
                if (phoneNumber.length() < 1 || phoneNumber.length() != 11 || !IsMobileNO.isMobileNO(phoneNumber)) {
                    Toast.makeText(PersonalInfoActivity.this, "手机号码有误，请重新输入！", Toast.LENGTH_SHORT).show();
                } else {
                    //弹出对话框确定修改个人信息
                    final AlertDialog.Builder builer = new AlertDialog.Builder(this);
                    builer.setTitle("温馨提示");
                    builer.setMessage("确定修改个人信息吗？");
                    // The confirm handler reads the mobile field again when pressed rather than
                    // reusing the value just checked, and updateData sends that text as the new
                    // phone.
                    builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //修改个人信息
                            updateData(mobile.getText().toString().trim());
                        }
                    });
                    builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    //创建对话框
                    AlertDialog dialog = builer.create();
                    // The dialog is shown first and then made immune to outside touches, so only
                    // its two buttons close it.
                    dialog.show();
                    //设置点击对话框之外区域对话框不消失
                    dialog.setCanceledOnTouchOutside(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取该账号的信息
     */
    public void getData() {
        // The progress dialog opened here is closed in onFinished, which xUtils calls after
        // success, error or cancellation alike.
        progress.setMessage("数据正在加载中，请稍后！");
        progress.show();
        //使用xUtils
        RequestParams params = new RequestParams("http://203.0.113.10:8088/huinong-client/farmer/hn-member-family!queryPersonlInfo.do");
        params.addBodyParameter("farmerInfoId", farmerInfoId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Log.e("#####", "" + result);
                    JSONObject object = new JSONObject(result);
                    // getString throws if "result" is missing, landing in the catch below. Any
                    // value other than "200" gives the error toast and leaves the fields and views
                    // as they were.
                    if (object.getString("result").equals("200")) {
                        JSONObject response = object.optJSONObject("Response");
                        name = response.optString("userName");
                        idNumber = response.optString("idNumber");
                        phoneNumber = response.optString("phone");
                        cardNumber = response.optString("cardNumber");
                        adress_user = response.optString("peasantArea");

                        // Message 0 is the one case handleMessage acts on; all fields are filled
                        // before sending so the handler sees the complete record.
                        mHandler.sendEmptyMessage(0);
                    } else {
                        Toast.makeText(PersonalInfoActivity.this, "获取个人信息异常！", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(PersonalInfoActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                progress.dismiss();
            }
        });
    }

    /**
     * 修改保存个人信息
     */
    public void updateData(final String phoneNumber) {
        //使用xUtils
        RequestParams params = new RequestParams("http://203.0.113.10:8088/huinong-client/farmer/hn-member-family!updatePersonalInfo.do");
        // idNumber and cardNumber are the values from the last getData, so the text in the card
        // field is not what gets sent; only the phone comes from the user.
        params.addBodyParameter("farmerInfoId", farmerInfoId);
        params.addBodyParameter("idNumber", idNumber);
        params.addBodyParameter("phone", phoneNumber);
        params.addBodyParameter("cardNumber", cardNumber);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Saving counts as done only when result is "200" and Response.success is
                    // true; each failure level shows its own toast.
                    if (object.getString("result").equals("200")) {
                        JSONObject response = object.optJSONObject("Response");
                        Boolean isUpdat = response.optBoolean("success");
                        if (isUpdat) {
                            Toast.makeText(PersonalInfoActivity.this, "修改个人信信息成功", Toast.LENGTH_SHORT).show();
                            // finish only schedules the activity to close, so the preference write
                            // below still runs in this callback.
                            finish();
                            //记录修改的手机号
                            SharedPreferences mySharedPreferences = getSharedPreferences("huinong", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySharedPreferences.edit();
                            editor.putString("number", phoneNumber);
                            // commit writes synchronously, storing the new phone under "number" in
                            // the same "huinong" file that PersonalSeaListActivity reads
                            // farmerInfoId from.
                            editor.commit();
                        } else {
                            Toast.makeText(PersonalInfoActivity.this, "修改个人信息失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PersonalInfoActivity.this, "修改个人信息异常！", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(PersonalInfoActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                progress.dismiss();
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The info block becomes visible only once data has arrived.
                ll_personalInfo.setVisibility(View.VISIBLE);
                personal_name.setText(name);
                // IDs shorter than 10 characters show as they are. Longer ones keep the first 6
                // and last 4 characters around nine asterisks, so the 18-character
                // "ABCDEF12345678WXYZ" shows as "ABCDEF*********WXYZ".
                personal_idNumber.setText(idNumber.length() < 10 ? idNumber : idNumber.substring(0, 6) + "*********" + idNumber.substring(idNumber.length() - 4, idNumber.length()));
                tv_adress.setText(adress_user);
                mobile.setText(phoneNumber);
                back_no.setText(cardNumber);
                break;
            default:
                break;
        }
        // Returning true marks the message as handled.
        return true;
    }
}
