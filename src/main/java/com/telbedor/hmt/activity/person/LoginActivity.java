/*
 * Signs the user in with an account name and password, then loads their account profile. initData
 * requests the phone-state permission and, if it is granted, reads a serial number into deviceId.
 * loginClick validates the input and sends the login request with that id and the push
 * registration id. It stores the returned token and account name, then requests account info. On
 * success it saves the profile and username, posts a LoginEvent on EventBus and closes the screen.
 * A failure in either request shows an error and leaves the user on this screen.
 */
package com.telbedor.hmt.activity.person;

import android.Manifest;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.bean.req.LoginReq;
import com.telbedor.hmt.events.LoginEvent;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.DeviceUtil;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.StatusBarUtil;
import com.telbedor.hmt.utils.Util;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * Null until the permission is granted; a login made before then, or without the permission,
     * sends a null device id.
     */
    private String deviceId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarTransparent(this);
        // The account saved by the last loginClick prefills the username field.
        String account = SharedPreferencesUtil.getStringData(context, SharedPreferencesUtil.Key.ACCOUNT);
        if (!TextUtils.isEmpty(account)) {
            etUsername.setText(account);
        }

        // PRE_USERNAME is written only after both requests succeed, and it is applied to the field
        // after the ACCOUNT value.
        String preUsername = SharedPreferencesUtil.getStringData(context, SharedPreferencesUtil.Key.PRE_USERNAME);
        Util.setTextViewInfo(etUsername, preUsername);
    }

    @Override
    protected void initData() {
        new RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE)
                .subscribe((granted) -> {
                    if (granted) {
                        deviceId = DeviceUtil.getSerialNumber();
                    }
                });
    }

    @OnClick(R.id.iv_login)
    public void loginClick() {
        // Both fields are trimmed first, so input made only of spaces counts as empty.
        String username = etUsername.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showToast("用户账号不能为空");
            return;
        }
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("用户密码不能为空");
            return;
        }

        showDialog();
        // Read at click time, so the current push registration id goes with each login request.
        String pushId = JPushInterface.getRegistrationID(context);

        LoginReq req = new LoginReq(username, password, deviceId, pushId);
        Http.create(context).getRequest().accountLogin(req)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .doOnNext((token) -> {
                    SharedPreferencesUtil.saveData(context, SharedPreferencesUtil.Key.TOKEN, token);
                    SharedPreferencesUtil.saveData(context, SharedPreferencesUtil.Key.ACCOUNT, username);
                })
                .observeOn(Schedulers.io())
                .flatMap((token) -> {
                    return Http.create(context).getRequest().getAccountInfo();
                })
                .compose(ResponseTransformer.handleResult(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((accountInfo) -> {
                    SharedPreferencesUtil.saveData(context, SharedPreferencesUtil.Key.ACCOUNT_INFO, new Gson().toJson(accountInfo));
                    SharedPreferencesUtil.saveData(context, SharedPreferencesUtil.Key.PRE_USERNAME, username);
                    showToast("登录成功");
                    LoginEvent event = new LoginEvent(true);
                    // Lets other screens react to the new login; it is posted before the activity
                    // finishes.
                    EventBus.getDefault().post(event);
                    cancelDialog();
                    finish();
                }, (e) -> {
                    // Handles failures from either request the same way: show the error and close
                    // the dialog.
                    Util.showErrorMessage(context, e);
                    cancelDialog();
                });
    }

    @OnClick(R.id.tv_forget_password)
    public void forgetPassword() {
        startActivity(ResetPwdActivity.class);
    }
}
