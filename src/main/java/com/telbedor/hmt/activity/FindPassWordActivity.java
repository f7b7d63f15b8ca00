/*
 * Lets a user reset a password in three server round trips: request an SMS code for the entered
 * phone number, have the server check the typed code, then post the new password. onClick copies
 * all three text fields into phoneNum, verificationCode and newPsw on every click, so each request
 * and its callback use the values from the click that started it. verification() calls
 * findPassword() only after the server accepts the code, and a successful reset finishes the
 * activity. TimeCount runs a 60-second countdown on the request button after a code is sent,
 * keeping the button unclickable until it ends.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.utils.ExitApplication;
import com.telbedor.hmt.activity.utils.IsMobileNO;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 找回密码
 *
 */
public class FindPassWordActivity extends Activity implements View.OnClickListener {
    /**
     * verification_btn is both the "request code" button and the countdown display that TimeCount
     * rewrites each second.
     */
    private TextView verification_btn,title;
    private EditText inputPhoneNum;
    private EditText find_password_verification;
    private EditText newPassword;
    /**
     * phoneNum, verificationCode and newPsw are refreshed at the top of onClick and then read by
     * the request methods and their callbacks.
     */
    private String phoneNum;
    private String verificationCode;
    private String newPsw;
    /**
     * Created once in onCreate and started again after each successful code send.
     */
    private TimeCount time;
    private TextView makeSure;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pass_word);
        ExitApplication.getInstance().addActivity(this);
        // 60000 ms in total with a 1000 ms interval gives roughly one onTick per second, so the
        // button counts down from about 59 to 0 before onFinish runs.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
        initView();
    }

    public void initView() {
        verification_btn = findViewById(R.id.verification_btn);
        inputPhoneNum = findViewById(R.id.find_password_input_phone_number);
        find_password_verification = findViewById(R.id.find_password_verification);
        newPassword = findViewById(R.id.set_password_find);
        title=findViewById(R.id.center_title_text1);
        back=findViewById(R.id.title1_back1);
        makeSure=findViewById(R.id.find_password_confirm);
        title.setText(R.string.title_activity_find_pwd);
        back.setOnClickListener(this);
        verification_btn.setOnClickListener(this);
        makeSure.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // All three fields are read before the switch, even for the back button, so the requests
        // below send exactly what was on screen at this click.
        phoneNum = inputPhoneNum.getText().toString();
        verificationCode = find_password_verification.getText().toString();
        newPsw = newPassword.getText().toString();
        switch (v.getId()) {
            case R.id.verification_btn://点击获取验证码
                // The code request is sent only when checkEdit accepts the phone number; otherwise
                // checkEdit has already shown the reason.
                if(checkEdit()){
                    getValidateCode();
                }
                break;
            case R.id.find_password_confirm://提交更改密码
                // Checks run in order (empty code, empty password, password under six characters)
                // and only the first failing one is shown; for example a five-character password
                // like "abcde" gets the under-six message, and verification starts only when all
                // three pass.
                if (verificationCode.length() < 1) {
                    Toast.makeText(FindPassWordActivity.this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
                }else if(newPsw.length()<1){
                    Toast.makeText(FindPassWordActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
                }else if(newPsw.length()<6){
                    Toast.makeText(FindPassWordActivity.this, "密码不能小于六位！", Toast.LENGTH_SHORT).show();
                }else {
                    verification();
                }
                break;
            case R.id.title1_back1:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 获取验证码
     */
    public void getValidateCode() {
        RequestParams params = new RequestParams("http://203.0.113.10:8088/huinong-client/farmer/verification-code!listAjax.do");
        params.addBodyParameter("mobile", phoneNum);
        params.addBodyParameter("smsSendType", "00A");
        // Posts the phone number with a fixed smsSendType; the reply is judged only by the JSON
        // fields read in onSuccess.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("获取验证码", "获取验证码：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String resultVo = object.getString("result");
                    // A send counts as successful only when the top-level result is "200" and
                    // Response.data.sendMsg is "0"; any other sendMsg shows the failure toast, and
                    // any other result shows the data-error toast.
                    if (resultVo.equals("200")) {
                        JSONObject response = object.getJSONObject("Response");
                        JSONObject data = response.getJSONObject("data");
                        String sendMsg = data.getString("sendMsg");
                        if (sendMsg.equals("0")) {
                            Toast.makeText(FindPassWordActivity.this, "验证码已发送至" + phoneNum + "手机上！", Toast.LENGTH_SHORT).show();
                            // Starting the timer here means the button is locked only after the
                            // server confirms the send, not when the request goes out.
                            time.start();
                        } else {
                            Toast.makeText(FindPassWordActivity.this, "验证码获取失败！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(FindPassWordActivity.this, "数据获取异常！", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(FindPassWordActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // Uses the application context from x.app() for the toast rather than the
                // activity.
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 判断验证码
     */
    public void verification() {
        RequestParams params = new RequestParams("http://203.0.113.10:8088/huinong-client/farmer/verification-code!validateVcode.do");
        params.addBodyParameter("mobile", phoneNum);
        // The server decides whether this phone number and typed code match; the app keeps no copy
        // of the code it asked for.
        params.addBodyParameter("vcode", verificationCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("判断验证码", "判断验证码：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String resultVo = object.getString("result");
                    if (resultVo.equals("200")) {
                        JSONObject response = object.getJSONObject("Response");
                        JSONObject data = response.getJSONObject("data");
                        // Both success and desc are read before branching, so a reply without desc
                        // ends in the catch block even when success is true.
                        boolean success = data.getBoolean("success");
                        String msg = data.getString("desc");
                        if (success) {
                            // The password change is chained here, so it is posted only after the
                            // code check has come back successful.
                            findPassword();
                        } else {
                            Toast.makeText(FindPassWordActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(FindPassWordActivity.this, "数据获取异常！", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(FindPassWordActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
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

    /**
     * 修改密码
     */
    public void findPassword(){
        RequestParams params = new RequestParams("http://203.0.113.10:8088/huinong-client/farmer/hn-member-family!findPwd.do");
        params.addBodyParameter("phone", phoneNum);
        params.addBodyParameter("newPwd", newPsw);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("找回密码", "找回密码：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String resultVo = object.getString("result");
                    if (resultVo.equals("200")) {
                        JSONObject response = object.getJSONObject("Response");
                        // Unlike the two replies above, msg and success sit directly under
                        // Response, not under Response.data.
                        String msg = response.getString("msg");
                        boolean success = response.getBoolean("success");
                        if (success) {
                            Toast.makeText(FindPassWordActivity.this, msg, Toast.LENGTH_SHORT).show();
                            // On success the server's msg is shown and the activity closes; on
                            // failure the same msg is shown and the user stays on the form.
                            finish();
                        } else {
                            Toast.makeText(FindPassWordActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(FindPassWordActivity.this, "数据获取异常！", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(FindPassWordActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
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

    /**
     * Inner (non-static) class so its callbacks can reach the activity's verification_btn field.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // After the countdown ends the button shows a "get again" label and accepts clicks
            // again.
            verification_btn.setText("重新获取");
            verification_btn.setTextSize(12f);
            verification_btn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickability is switched off on every tick, so the button stays locked for the whole
            // countdown; integer division truncates, so 59500 ms left shows 59 seconds.
            verification_btn.setClickable(false);
            verification_btn.setText(millisUntilFinished / 1000 + "秒");
            verification_btn.setTextSize(12f);
        }
    }

    /**
     * 检查输入内容
     */
    private boolean checkEdit() {
        // Checks run in order (empty, length not 11, then IsMobileNO) and return true only when
        // all three pass; a 10-character entry fails at the length check and never reaches
        // IsMobileNO.
        if (phoneNum.length() < 1) {
            Toast.makeText(FindPassWordActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (phoneNum.length() != 11) {
            Toast.makeText(FindPassWordActivity.this, "手机号式不正确", Toast.LENGTH_SHORT).show();
        } else if (!IsMobileNO.isMobileNO(phoneNum)) {
            Toast.makeText(FindPassWordActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }
}
