/*
 * Screen for binding a new mobile number. The user requests a verification code for the entered
 * number, then submits the number and code to updateAccountMobile, and the screen closes on
 * success. The code button follows the same cycle as the identity screen: it is disabled during
 * the request and a 60-second countdown, and enabled again on failure or when the countdown ends.
 * Requests go through ResponseTransformer and SchedulerProvider, and errors are shown through
 * Util.showErrorMessage.
 */
package com.telbedor.hmt.activity.person;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.Constant;
import com.telbedor.hmt.utils.Util;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class ChangeMobileActivity extends BaseActivity {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_verification_code_send)
    TextView tvVerificationCodeSend;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;

    @Override
    protected void initViews() {
        setTitle("绑定手机号码");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_verification_code_send)
    public void verificationCodeSendClick() {
        // Disabled before validation to block repeated sends. The empty-number path enables it
        // again.
        tvVerificationCodeSend.setClickable(false);
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            tvVerificationCodeSend.setClickable(true);
            showToast("电话号码不能为空");
            return;
        }
        // Uses the CHANGE_MOBILE code type. The countdown starts only after the request completes
        // successfully.
        Http.create(context).getRequest()
                .sendCodeEms(Constant.SendCodeType.CHANGE_MOBILE, mobile)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                }, throwable -> {
                    // Enabled on failure so the user can try again right away.
                    tvVerificationCodeSend.setClickable(true);
                    Util.showErrorMessage(context, throwable);
                }, () ->
                        Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(next -> tvVerificationCodeSend.setText("重新获取(" + (60 - next) + ")"))
                                .doOnComplete(() -> {
                                    // Runs after the 60th tick (next = 59, label showing 1) and
                                    // restores the button and its text.
                                    tvVerificationCodeSend.setClickable(true);
                                    tvVerificationCodeSend.setText("获取验证码");
                                })
                                .subscribe());
    }

    @OnClick(R.id.btn_click)
    public void click() {
        // Checks the number before the code. The first empty value shows a toast and stops before
        // any request is sent.
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast("电话号码不能为空");
            return;
        }
        String verificationCode = etVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(verificationCode)) {
            showToast("验证码不能为空");
            return;
        }
        // The number sent here is read again from the field, so editing it after requesting the
        // code sends the edited value.
        Http.create(context).getRequest()
                .updateAccountMobile(mobile, verificationCode)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                }, throwable -> Util.showErrorMessage(context, throwable), () -> {
                    showToast("操作成功");
                    finish();
                });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_change_mobile;
    }
}
