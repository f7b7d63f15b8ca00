/*
 * Signs a user in and opens the password screens. onClick reads both text fields, opens the
 * find-password or change-password screen, or, for the login button, runs checkEdit and then
 * getData. getData posts the credentials, and its asynchronous callback parses the JSON reply.
 * After a good reply it also posts a login record and ignores that result. If the entered password
 * equals the literal in the callback, it opens ChangePassWordActivity with the returned phone
 * number; otherwise it saves the user in the "huinong" preferences, calls setAlias and finishes.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.utils.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginActivity extends Activity implements View.OnClickListener{
	private TextView login;
	private TextView findPsw, changePsw;
	private EditText phoneNumber, passWord;
	private String phoneNum, psw;
	/**
	 * Holds the intent that launched this activity; the callback reads it through
	 * LoginActivity.this.intent because local variables named intent in onClick and in the
	 * callback hide this field.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ExitApplication.getInstance().addActivity(this);
		initView();
	}

	public void initView(){
		intent = getIntent();
		phoneNumber = findViewById(R.id.loginphone);
		passWord = findViewById(R.id.loginpwd);

		login=findViewById(R.id.tv_login);
		findPsw=findViewById(R.id.tv_findPwd);
		changePsw = findViewById(R.id.tv_userRegi);
		login.setOnClickListener(this);
		findPsw.setOnClickListener(this);
		changePsw.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both fields are read on every click, including the navigation links, because getData and
		// its callback read phoneNum and psw instead of the views.
		phoneNum = phoneNumber.getText().toString();
		psw = passWord.getText().toString();
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_findPwd:
			intent.setClass(LoginActivity.this,FindPassWordActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_userRegi:
			intent.setClass(LoginActivity.this, ChangePassWordActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_login:
			// No request is sent unless checkEdit accepts the account field.
			if (checkEdit()) getData();
			break;
		default:
			break;
		}
	}

	/**
	 * 访问网络，获取验证数据
	 */
	public void getData(){
		RequestParams params = new RequestParams("http://203.0.113.10:8088/huinong-client/farmer/hn-member-family!listAjax.do");
		params.addBodyParameter("phone", phoneNum);
		Log.e("phoneNum","="+phoneNum);
		params.addBodyParameter("password", psw);
		x.http().post(params,new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.e("登录","登录："+ result);

				try {
					JSONObject object = new JSONObject(result);
					String resultVo  = object.getString("result");
					// getString throws JSONException if a key is missing; the catch below only
					// prints the stack trace, so the user sees no message in that case. Any result
					// value other than "200" shows the generic login error toast.
					if (resultVo .equals("200")){
						JSONObject jsonObject  = object.getJSONObject("Response");
						boolean success =  jsonObject.getBoolean("success");
						String msg = jsonObject.getString("msg");
						if (success){
							JSONObject data = jsonObject.getJSONObject("data");
							String number  = data.getString("phone");//电话号码
							String farmerInfoId = data.getString("farmerInfoId");
							String userName = data.getString("userName");
							//登录记录
							RequestParams params = new RequestParams("http://203.0.113.10:8088/huinong-client/farmer/check-version-update!getAppLogin.do");
							params.addBodyParameter("farmerInfoId",farmerInfoId);
							// All four callbacks are empty, so this post's outcome is ignored and
							// the code below runs as soon as the post is queued, without waiting
							// for a reply.
							x.http().post(params, new Callback.CommonCallback<String>() {
								@Override
								public void onSuccess(String result) {

								}

								@Override
								public void onError(Throwable ex, boolean isOnCallback) {

								}

								@Override
								public void onCancelled(CancelledException cex) {

								}

								@Override
								public void onFinished() {

								}
							});

							Log.e("farmerInfoId","farmerInfoId"+farmerInfoId);

							// The check uses the password typed on this device, not server data;
							// in this branch nothing is saved and this activity stays open under
							// the change-password screen.
							if (psw.equals("123456")) { //修改初始密码
								Toast.makeText(
										LoginActivity.this,
										"请修改初始密码！",
										Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(
										LoginActivity.this,
										ChangePassWordActivity.class);
								intent.putExtra("number", number);
								startActivity(intent);
							} else {
								// 存储数据
								SharedPreferences mySharedPreferences=getSharedPreferences("huinong",LoginActivity.MODE_PRIVATE);
								SharedPreferences.Editor editor = mySharedPreferences.edit();
								editor.putString("farmerInfoId", farmerInfoId);
								editor.putString("userName", userName);
								editor.putString("number", number);
								// commit writes synchronously, so the three values are stored
								// before setAlias is called.
								editor.commit();
								ExitApplication.getInstance().setAlias();
								// getExtras is checked first, and MainActivity starts only when
								// the isPush extra equals "isPush"; in every case this activity
								// then finishes.
								if (LoginActivity.this.intent.getExtras()!=null){
									if ("isPush".equals(LoginActivity.this.intent.getStringExtra("isPush"))){
										startActivity(new Intent(LoginActivity.this, MainActivity.class));
									}
								}
								finish();
							}

						}else {
							Toast.makeText(LoginActivity.this,msg+"!",Toast.LENGTH_SHORT).show();
						}
					}else {
						Toast.makeText(LoginActivity.this,"登录异常！",Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(LoginActivity.this,"网络错误，请检查你的网络设置", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onCancelled(CancelledException cex) {
				// Uses the application context from x.app() rather than the activity.
				Toast.makeText(x.app(), "cancelled",Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**校验账号*/
	private boolean  checkEdit(){
		// An empty field gives the first toast and a field of any other length than 18 gives the
		// second; both return false. For example, 17 characters fail and 18 pass, whatever the
		// characters are.
		if(phoneNum.length()<1){
			Toast.makeText(LoginActivity.this,"身份证号码不能为空", Toast.LENGTH_SHORT).show();
		}else if(phoneNum.length()!=18){
			Toast.makeText(LoginActivity.this,"身份证号码不正确", Toast.LENGTH_SHORT).show();
		}else{
			return true;
		}
		return false;
	}
}
