/*
 * Identity verification screen that collects an ID number, a mobile number, a verification code
 * and optional fields, then submits them with bindAccount. initData prefills the ID number from
 * the cached account info and loads the selectable fields into fieldInfoRespList. fieldClick shows
 * those fields in a multi-choice dialog and stores the chosen codes in fieldCodeList, which bind
 * later sends. The code button is disabled while its request or 60-second countdown runs, and it
 * is enabled again on failure or when the countdown ends. Every request goes through
 * ResponseTransformer and SchedulerProvider, and errors are shown through Util.showErrorMessage.
 */
package com.telbedor.hmt.activity.person;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.bean.req.BinAccountReq;
import com.telbedor.hmt.bean.resp.AccountInfo;
import com.telbedor.hmt.bean.resp.FieldInfoResp;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.Constant;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.Util;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 认证
 *
 */
public class AuthenticationActivity extends BaseActivity {

    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_verification_code_send)
    TextView tvVerificationCodeSend;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;

    /**
     * Field codes picked in the dialog. fieldClick writes them and bind reads them, so they stay
     * empty until the user confirms a pick.
     */
    List<String> fieldCodeList = new ArrayList<>();
    /**
     * Server field list. Its positions match the dialog rows, which lets fieldClick turn a picked
     * index back into a field code.
     */
    List<FieldInfoResp> fieldInfoRespList = new ArrayList<>();

    @Override
    protected void initViews() {
        setTitle("身份认证");
    }

    @Override
    protected void initData() {
        AccountInfo accountInfo = SharedPreferencesUtil.Business.getAccountInfo(context);
        // With no cached account, the ID field is left for the user to fill in.
        if(accountInfo != null){
            etIdCard.setText(accountInfo.getIdNumber());
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        Http.create(context).getRequest()
                .getFieldList()
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(fieldInfoRespList -> {
                    // Until this arrives, the field dialog opens with no items.
                    this.fieldInfoRespList = fieldInfoRespList;
                }, throwable -> Util.showErrorMessage(context, throwable), () -> {
                });
    }

    @OnClick(R.id.tv_verification_code_send)
    public void verificationCodeSendClick() {
        // Disabled before checking the input so a second tap cannot send another request. The
        // empty-number branch enables it again.
        tvVerificationCodeSend.setClickable(false);
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            tvVerificationCodeSend.setClickable(true);
            showToast("电话号码不能为空");
            return;
        }
        // The countdown starts only when the request completes, so a failed send leaves no
        // countdown running.
        Http.create(context).getRequest()
                .sendCodeEms(Constant.SendCodeType.AUTHENTICATION, mobile)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                }, throwable -> {
                    // Enabled again right away so the user can retry without waiting out a
                    // countdown.
                    tvVerificationCodeSend.setClickable(true);
                    Util.showErrorMessage(context, throwable);
                }, () ->
                        Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(next -> tvVerificationCodeSend.setText("重新获取(" + (60 - next) + ")"))
                                .doOnComplete(() -> {
                                    // Runs after the last tick. intervalRange(0, 60, 0, 1s) emits
                                    // 0 to 59 once a second starting at once, so the label counts
                                    // 60 down to 1 before this resets it.
                                    tvVerificationCodeSend.setClickable(true);
                                    tvVerificationCodeSend.setText("获取验证码");
                                })
                                .subscribe());
    }

    @OnClick(R.id.btn_bind)
    public void bind(){
        // The checks run in order (ID, mobile, code), and the first empty one shows a toast and
        // returns without sending anything.
        String idCard = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            showToast("身份证不能为空");
            return;
        }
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
        BinAccountReq req = new BinAccountReq();
        req.setIdNumber(idCard);
        req.setMobile(mobile);
        req.setVerifyCodeEms(verificationCode);
        // Uses the AUTHENTICATION type, the same one used when the code was requested.
        req.setType(Constant.SendCodeType.AUTHENTICATION);
        // Carries the field dialog's last pick. It may be empty if nothing was picked.
        req.setFieldCodeList(fieldCodeList);
        // The screen closes only when the request completes. On an error it stays open with the
        // input kept.
        Http.create(context).getRequest()
                .bindAccount(req)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                }, throwable -> Util.showErrorMessage(context, throwable), () -> {
                    showToast("绑定成功");
                    finish();
                });
    }

    @OnClick(R.id.rl_field)
    public void fieldClick(){
        // Labels are added in list order so that a dialog index equals an index into
        // fieldInfoRespList.
        List<CharSequence> fieldInfos = new ArrayList<>();
        for (FieldInfoResp fieldInfoResp : fieldInfoRespList) {
            fieldInfos.add(fieldInfoResp.getFieldName());
        }
        new MaterialDialog.Builder(this)
                .title("选择领域")
                .items(fieldInfos)
                .itemsCallbackMultiChoice(null, (dialog, which, text) -> {
                    // Each pick replaces the codes of earlier dialog openings.
                    fieldCodeList.clear();
                    // which holds the indices of the checked rows. For example, checking rows 0
                    // and 2 stores the codes of items 0 and 2 in that order.
                    if(which.length>0){
                        for(int i =0;i<which.length;i++){
                            fieldCodeList.add(fieldInfoRespList.get(which[i]).getFieldCode());
                        }
                    }else{
                        showToast("未选择领域");
                    }
                    return false;
                })
                .positiveText("确定选择")
                .show();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_authentication;
    }
}
