/*
 * Changes a user's password after confirming an SMS code sent to their phone. The phone field is
 * prefilled from the "number" extra. The code button validates the number, requests an SMS, and
 * starts a 60-second countdown that locks the button. The confirm button checks the fields
 * locally, then chains two POSTs: verification() checks the code, and only if the server reports
 * success does it call changePassword(), which closes the screen on success. onClick copies all
 * four fields into member strings on every tap, so the network calls send the values as they stood
 * at the last tap.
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

public class ChangePassWordActivity extends Activity implements View.OnClickListener {
	private ImageView back;
	private TextView title, verification_btn, makeSure;
	private EditText inputPhoneNum, find_password_verification, oldPsw, newPsw;
	/**
	 * Counts down 60000 ms in 1000 ms ticks; it is started only after the server confirms the SMS
	 * was sent.
	 */
	private TimeCount time;
	private String phoneNum, verificationCode, oldPswVo, newPswVo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pass_word);
		ExitApplication.getInstance().addActivity(this);
		// This is null when the extra is absent, which is why initView checks it before filling
		// the field.
		phoneNum = getIntent().getStringExtra("number");
		time = new TimeCount(60000, 1000);
		initView();
	}

	public void initView() {
		verification_btn = findViewById(R.id.verification_btn);
		inputPhoneNum = findViewById(R.id.find_password_input_phone_number);
		find_password_verification = findViewById(R.id.find_password_verification);
		oldPsw = findViewById(R.id.input_old_psw);
		newPsw = findViewById(R.id.new_psw);
		title = findViewById(R.id.center_title_text1);
		back = findViewById(R.id.title1_back1);
		makeSure = findViewById(R.id.find_password_confirm);
		title.setText(R.string.title_activity_sms_identifying_code);
		if (phoneNum != null) {
			inputPhoneNum.setText(phoneNum);
		}
		back.setOnClickListener(this);
		verification_btn.setOnClickListener(this);
		makeSure.setOnClickListener(this);
	}

	@Override
	public void onClick(View paramView) {
		// These are read before the switch, so every tap, including back, refreshes the values
		// that getValidateCode, verification and changePassword send.
		phoneNum = inputPhoneNum.getText().toString();
		verificationCode = find_password_verification.getText().toString();
		oldPswVo = oldPsw.getText().toString();
		newPswVo = newPsw.getText().toString();
		switch (paramView.getId()) {
		case R.id.title1_back1:
			finish();
			break;
		case R.id.verification_btn:
			if (checkEdit()) {
				getValidateCode();
			}
			break;
		case R.id.find_password_confirm:
			// The checks run in order and stop at the first failure, so only one toast appears per
			// tap.
			if (verificationCode.length() < 1) {
				Toast.makeText(ChangePassWordActivity.this, "验证码不能为空！", Toast.LENGTH_SHORT).show();;
			}else if(oldPswVo.length()<1) {
				Toast.makeText(ChangePassWordActivity.this, "旧密码不能为空！", Toast.LENGTH_SHORT).show();
			}else if (newPswVo.length()<1) {
				Toast.makeText(ChangePassWordActivity.this, "新密码不能为空！", Toast.LENGTH_SHORT).show();
			}else if(newPswVo.length()<6){
				Toast.makeText(ChangePassWordActivity.this, "新密码不能小于六位！", Toast.LENGTH_SHORT).show();
			}else {
				// the password is changed once the code has been verified
				verification();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 获取验证码
	 */
	public void getValidateCode() {
		// Posts the mobile number and an SMS type. The reply is expected as result "200" with
		// Response.data.sendMsg, where "0" means the code was sent.
		RequestParams params = new RequestParams("http://203.0.113.1:8088/huinong-client/farmer/verification-code!listAjax.do");
		params.addBodyParameter("mobile", phoneNum);// 手机号
		params.addBodyParameter("smsSendType", "00B");// 验证码短信类型
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.e("获取验证码", "获取验证码：" + result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					// A missing key makes getString throw JSONException, which is only printed, so
					// the user then sees no toast.
					if (jsonObject.getString("result").equals("200")) {
						JSONObject response = jsonObject.getJSONObject("Response");
						JSONObject data = response.getJSONObject("data");
						if (data.getString("sendMsg").equals("0")) {
							Toast.makeText(ChangePassWordActivity.this, "验证码已发送至" + phoneNum + "手机上！",
									Toast.LENGTH_SHORT).show();
							;
							// This is the only place the countdown starts, so a failed request
							// leaves the button clickable.
							time.start();
						} else {
							Toast.makeText(ChangePassWordActivity.this, "验证码获取失败！", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(ChangePassWordActivity.this, "数据获取异常！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Toast.makeText(ChangePassWordActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
			}

			// 不管成功或者失败都会走这个回调方法
			@Override
			public void onFinished() {
			}

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * 验证验证码
	 */
	public void verification() {
		// Posts the number and the typed code. The server's data.success decides whether the
		// password change request is made at all.
		RequestParams params = new RequestParams("http://203.0.113.1:8088/huinong-client/farmer/verification-code!validateVcode.do");
		params.addBodyParameter("mobile", phoneNum);
		params.addBodyParameter("vcode", verificationCode);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.e("判断验证码", "判断验证码：" + result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getString("result").equals("200")) {
						JSONObject response = jsonObject.getJSONObject("Response");
						JSONObject data = response.getJSONObject("data");
						boolean success = data.getBoolean("success");
						String msg = data.getString("desc");
						if (success) {
							changePassword();
						} else {
							// Shows the server's desc text so the user learns why the code was
							// refused.
							Toast.makeText(ChangePassWordActivity.this, msg, Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(ChangePassWordActivity.this, "数据获取异常！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Toast.makeText(ChangePassWordActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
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
	public void changePassword() {
		// Sends the phone number with the old and new passwords. Unlike the code check, msg and
		// success sit directly under Response here, not under data.
		RequestParams params = new RequestParams("http://203.0.113.1:8088/huinong-client/farmer/hn-member-family!modifyPwd.do");
		params.addBodyParameter("phone", phoneNum);// 手机号
		params.addBodyParameter("oldPwd", oldPswVo);// 密码
		params.addBodyParameter("newPwd", newPswVo);// 密码
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.e("修改密码", "修改密码：" + result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getString("result").equals("200")) {
						JSONObject response = jsonObject.getJSONObject("Response");
						String msg = response.getString("msg");
						boolean success = response.getBoolean("success");
						if (success) {
							Toast.makeText(ChangePassWordActivity.this, msg, Toast.LENGTH_SHORT).show();
							// The screen closes only on success; on failure the fields stay filled
							// so the user can retry.
							finish();
						} else {
							Toast.makeText(ChangePassWordActivity.this, msg, Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(ChangePassWordActivity.this, "数据获取异常！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Toast.makeText(ChangePassWordActivity.this, "网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * 验证手机号
	 * 
	 * @return
	 */
	private boolean checkEdit() {
		// Returns false at the first failed rule. An empty number reports missing input, any
		// length other than 11 reports a bad format, and an 11-digit string must then also pass
		// IsMobileNO.isMobileNO.
		boolean bool = true;
		if (phoneNum.length() < 1) {
			Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			;
			bool = false;
			return bool;
		}
		if (phoneNum.length() != 11) {
			Toast.makeText(this, "手机号式不正确", Toast.LENGTH_SHORT).show();
			;
			bool = false;
			return bool;
		}
		if (!IsMobileNO.isMobileNO(phoneNum)) {
			Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
			;
			bool = false;
		}
		return bool;
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		/**
		 * Drives the code button's label and clickability while the countdown runs.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕
			// Re-enables the button and relabels it 重新获取 once the 60 seconds are up.
			verification_btn.setText("重新获取");
			verification_btn.setTextSize(12);
			verification_btn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程
			// Each tick disables the button and shows whole seconds left using integer division,
			// so 59400 ms shows "59秒".
			verification_btn.setClickable(false);// 防止重复点击
			verification_btn.setText((millisUntilFinished / 1000) + "秒");
			verification_btn.setTextSize(12);
		}
	}
}
