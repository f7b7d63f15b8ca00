/*
 * Resets the account password using an SMS code. The phone field is prefilled from the stored
 * account. sendSmsCode requests a code for the entered number and starts a 60-second countdown on
 * the button. reset submits the number, new password and code, and closes the screen on success.
 * The number sent by reset is the one stored by the last sendSmsCode call, so a code is requested
 * first.
 */
package com.telbedor.hmt.activity.person;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.bean.req.BinAccountReq;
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

public class ResetPwdActivity extends BaseActivity {
  @BindView(R.id.btn_code)
  TextView btnCode;
  @BindView(R.id.password)
  EditText password;
  @BindView(R.id.edit_verification_code)
  EditText editVerificationCode;
  @BindView(R.id.phone)
  EditText phone;
  /**
   * Set only in sendSmsCode. reset reads this value instead of the current phone field text.
   */
  String mobile;

  @Override
  protected void initViews() {
    this.setTitle("重置密码");
    AccountInfo accountInfo = SharedPreferencesUtil.Business.getAccountInfo(context);
    if (accountInfo != null) {
      Util.setTextViewInfo(phone, accountInfo.getMobile());
    }
  }

  @Override
  protected void initData() {

  }

  @OnClick(R.id.btn_code)
  protected void sendSmsCode() {
    mobile = phone.getText().toString().trim();
    if (TextUtils.isEmpty(mobile)) {
      Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
      return;
    }
    // Emitted items are ignored. The success steps sit in onComplete, so they run only when the
    // request ends without error.
    Http.create(context).getRequest().sendCodeEms(Constant.SendCodeType.RESETPWD, mobile)
            .compose(ResponseTransformer.handleResult(context))
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(o -> {
            }, throwable -> {
              Util.showErrorMessage(context, throwable);
            }, () -> {
              showToast("短信验证码发送成功");
              // The button stays unclickable during the countdown to block repeat requests.
              btnCode.setClickable(false);
              // Emits 0 to 59, one per second, starting at once, so the label counts from 60 down
              // to 1. Completion about 59 seconds later restores the button's text and
              // clickability.
              Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                      .observeOn(AndroidSchedulers.mainThread())
                      .doOnNext(s -> {
                        btnCode.setText("重新获取(" + (60 - s) + ")");
                      }).doOnComplete(() -> {
                btnCode.setClickable(true);
                btnCode.setText("获取验证码");
              })
                      .subscribe();
            });
  }

  @OnClick(R.id.btn_reset)
  protected void reset() {
    String pwd = password.getText().toString().trim();
    String verificationCode = editVerificationCode.getText().toString().trim();
    // Fields are sent without local checks. The type constant tells the request that this is a
    // password reset.
    BinAccountReq binAccountReq = new BinAccountReq();
    binAccountReq.setMobile(mobile);
    binAccountReq.setNewPwd(pwd);
    binAccountReq.setType(Constant.SendCodeType.RESETPWD);
    binAccountReq.setVerifyCodeEms(verificationCode);
    Http.create(context).getRequest()
            .bindAccount(binAccountReq)
            .compose(ResponseTransformer.handleResult(context))
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(o -> {

            }, throwable -> {
              Util.showErrorMessage(context, throwable);
            }, () -> {
              // Runs only on completion without error, after which the screen closes.
              showToast("重置密码成功");
              finish();
            });

  }

  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_reset_pwd;
  }
}
