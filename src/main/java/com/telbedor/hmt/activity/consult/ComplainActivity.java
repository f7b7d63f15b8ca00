/*
 * Screen for sending a complaint: after a login check, the nav bar's right text submits the typed
 * content as a consult request of type 3.
 */
package com.telbedor.hmt.activity.consult;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.bean.req.ConsultReq;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.Util;

public class ComplainActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    EditText tvContent;

    @Override
    protected void initViews() {
        setTitle("投诉");
        setNavRightText("提交");
        setNavRightTextClick(v -> submit());
    }

    @Override
    protected void initData() {

    }

    /**
     * Without a token, the user is sent to login and nothing is submitted. Empty or
     * whitespace-only text is rejected after the loading dialog has already opened, so that dialog
     * is cancelled first.
     */
    private void submit() {
        if (TextUtils.isEmpty(getToken())) {
            startActivity(LoginActivity.class);
            return;
        }
        showDialog();
        String content = tvContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            cancelDialog();
            showToast("请输入投诉内容");
            return;
        }
        ConsultReq req = new ConsultReq();
        // The title is left empty; open, real and type are fixed values for every complaint.
        req.setTitle("");
        req.setContent(content);
        req.setOpen(1);
        req.setReal(1);
        req.setType(3);
        // An error cancels the dialog and keeps the screen open with the text in place; only
        // completion shows the success toast and closes the activity.
        Http.create(context).getRequest().consultSubmit(req)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(s -> {
                }, throwable -> {
                    Util.showErrorMessage(context, throwable);
                    cancelDialog();
                }, () -> {
                    showToast("投诉成功");
                    cancelDialog();
                    finish();
                });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_complain;
    }

}
