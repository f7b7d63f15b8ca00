/*
 * Collects a feedback text and a contact entry and posts them as a FeedBackReq. onCreateView
 * inflates the layout and binds the fields. A click on the submit button runs submit, which
 * validates both inputs, shows a loading dialog and sends the request through the Http client with
 * the result handling and scheduler transformers applied. On success the inputs are cleared; on
 * success or failure the dialog is cancelled.
 */
package com.telbedor.hmt.fragments.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telbedor.hmt.R;
import com.telbedor.hmt.bean.req.FeedBackReq;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.DialogUtil;
import com.telbedor.hmt.utils.Util;

/**
 * 意见反馈
 */

public class FeedBackFragment extends Fragment {

    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_back, container, false);
        // Binding must come before any click, because submit reads etFeedback and etMobile.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_submit)
    protected void submit() {
        // Both inputs are trimmed, so text made only of spaces counts as empty and is rejected
        // below.
        String content=etFeedback.getText().toString().trim();
        String mobile=etMobile.getText().toString().trim();
        // Content is checked first, so when both inputs are empty only the suggestion prompt
        // shows.
        if(TextUtils.isEmpty(content)){
            Toast.makeText(getActivity(),"请您输入点建议!",Toast.LENGTH_SHORT).show();
            return;
        }
        // Any non-empty text passes as the contact; its format is not checked here.
        if(TextUtils.isEmpty(mobile)){
            Toast.makeText(getActivity(),"请输入联系方式",Toast.LENGTH_SHORT).show();
            return;
        }
        MaterialDialog dialog = DialogUtil.showLoadingDialog(getActivity(), "提交中");
        FeedBackReq req=new FeedBackReq();
        // The title is fixed; only the content and the contact come from the user.
        req.setTitle("反馈");
        req.setContent(content);
        req.setContactMsg(mobile);
        Http.create(getActivity())
                .getRequest()
                .suggestSubmit(req)
                .compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(aBoolean -> {
                    Util.showToast(getActivity(), "反馈成功");
                    etFeedback.setText("");
                    etMobile.setText("");
                    // The error branch below only cancels the dialog, so the typed text stays in
                    // place for another try.
                    dialog.cancel();
                }, throwable -> dialog.cancel());
    }

}
