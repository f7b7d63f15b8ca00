/*
 * Verifies the stored account phone number with an SMS code before opening ChangeMobileActivity.
 * initData shows the number saved in shared preferences. The send button requests a code for that
 * number and, on success, runs a 60-second countdown. The next button checks the number and code
 * and moves on only when the check completes. Both the send and the check read the number from the
 * displayed text view.
 */
package com.telbedor.hmt.activity.person;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.bean.resp.AccountInfo;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.Constant;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.Util;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class VerifyMobileActivity extends BaseActivity {
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_verification_code_send)
    TextView tvVerificationCodeSend;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_verify_mobile;
    }

    @Override
    protected void initViews() {
        this.setTitle("验证手机号码");
    }

    @Override
    protected void initData() {
        // Reads the account saved through SharedPreferencesUtil. The number shown here is the one
        // later requests use.
        AccountInfo accountInfo = SharedPreferencesUtil.Business.getAccountInfo(this);
        Util.setTextViewInfo(tvMobile, accountInfo.getMobile());
    }

    @OnClick(R.id.tv_verification_code_send)
    public void verificationCodeSendClick() {
        // The button is made unclickable before the request so it cannot be pressed again while
        // waiting. A failed request makes it clickable again, and a successful one keeps it off
        // until the countdown ends.
        tvVerificationCodeSend.setClickable(false);
        String mobile = tvMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast("电话号码不能为空");
            return;
        }
        Http.create(context).getRequest().sendCodeEms(Constant.SendCodeType.VERIFY_MOBILE, mobile)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {

                }, throwable -> {
                    tvVerificationCodeSend.setClickable(true);
                    Util.showErrorMessage(context, throwable);
                }, () -> {
                    // Emits 0 to 59 once a second, starting at once, so the label shows 60 down to
                    // 1 before completion restores the original text.
                    Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(s -> {
                                tvVerificationCodeSend.setText("重新获取(" + (60 - s) + ")");
                            }).doOnComplete(() -> {
                        tvVerificationCodeSend.setClickable(true);
                        tvVerificationCodeSend.setText("获取验证码");
                    })
                            .subscribe();
                });

    }

    @OnClick(R.id.btn_next)
    public void click() {
        String mobile = tvMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast("电话号码不能为空");
            return;
        }
        String verificationCode = etVerificationCode.getText().toString().trim();
        // Both fields must be non-empty before the check request is sent.
        if (TextUtils.isEmpty(verificationCode)) {
            showToast("验证码不能为空");
            return;
        }
        // The success steps live in onComplete, so ChangeMobileActivity opens only after the check
        // ends without error. This screen then finishes so Back does not return to it.
        Http.create(context).getRequest()
                .checkAccountMobile(mobile, verificationCode)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {

                }, throwable -> {
                    Util.showErrorMessage(context, throwable);
                }, () -> {
                    showToast("验证成功");
                    Util.startActivity(context, ChangeMobileActivity.class);
                    finish();
                });

    }
}
