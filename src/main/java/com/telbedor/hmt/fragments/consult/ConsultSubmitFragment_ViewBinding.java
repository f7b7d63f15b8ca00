/*
 * Connects ConsultSubmitFragment to its inflated layout through ButterKnife. The constructor looks
 * up each required view under source, stores it in the fragment's fields and attaches debounced
 * click listeners that call the fragment's handler methods. Views that only carry a click handler
 * are kept in this class's own fields rather than on the fragment, so unbind() can detach their
 * listeners later. The constructor runs on the UI thread against an inflated layout, and unbind()
 * must be called exactly once, because a second call throws.
 */
package com.telbedor.hmt.fragments.consult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class ConsultSubmitFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(); a null value is how unbind() detects that it
     * has already run.
     */
    private ConsultSubmitFragment target;

    /**
     * Each of these holds a view that received a click listener so that unbind() can clear that
     * listener again.
     */
    private View rlSubmitAudioView;
    private View rlSubmitVideoView;
    private View tvSendCodeView;
    private View ibSubmitImageView;
    private View ibSubmitAudioView;
    private View ibSubmitVideoView;
    private View imgDelAudioView;
    private View imgDelVideoView;
    private View btnPoliticsSubmitView;

    @UiThread
    public ConsultSubmitFragment_ViewBinding(final ConsultSubmitFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing under source,
        // and the quoted description names the field in that message. A layout edit that drops or
        // retypes one of these views therefore fails here at bind time rather than later as a null
        // field.
        target.spinnerTitle = Utils.findRequiredViewAsType(source, R.id.spinner_title, "field 'spinnerTitle'", AppCompatSpinner.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvSubmitAudio = Utils.findRequiredViewAsType(source, R.id.tv_submit_audio, "field 'tvSubmitAudio'", TextView.class);
        View view;
        // A view that is both a field and a click target is fetched once and then cast, so the
        // fragment field, the stored view and the listener all refer to the same View object.
        view = Utils.findRequiredView(source, R.id.rl_submit_audio, "field 'rlSubmitAudio' and method 'previewAudio'");
        target.rlSubmitAudio = Utils.castView(view, R.id.rl_submit_audio, "field 'rlSubmitAudio'", RelativeLayout.class);
        rlSubmitAudioView = view;
        // ButterKnife's debouncing listener drops a click that arrives before it re-enables clicks
        // on the main thread, so a quick double tap calls previewAudio() once. The anonymous
        // listener captures target, which is why unbind() has to clear it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.previewAudio();
            }
        });
        target.tvSubmitVideo = Utils.findRequiredViewAsType(source, R.id.tv_submit_video, "field 'tvSubmitVideo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_submit_video, "field 'rlSubmitVideo' and method 'previewVideo'");
        target.rlSubmitVideo = Utils.castView(view, R.id.rl_submit_video, "field 'rlSubmitVideo'", RelativeLayout.class);
        rlSubmitVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.previewVideo();
            }
        });
        target.rgOpen = Utils.findRequiredViewAsType(source, R.id.rg_open, "field 'rgOpen'", RadioGroup.class);
        target.rgAnonymous = Utils.findRequiredViewAsType(source, R.id.rg_anonymous, "field 'rgAnonymous'", RadioGroup.class);
        target.llOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
        target.llAnonymous = Utils.findRequiredViewAsType(source, R.id.ll_anonymous, "field 'llAnonymous'", LinearLayout.class);
        target.llComplainTip = Utils.findRequiredViewAsType(source, R.id.ll_complain_tip, "field 'llComplainTip'", LinearLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.rlProjectChoose = Utils.findRequiredViewAsType(source, R.id.rl_project_choose, "field 'rlProjectChoose'", RelativeLayout.class);
        target.llMobileCheck = Utils.findRequiredViewAsType(source, R.id.ll_mobile_check, "field 'llMobileCheck'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'sendCode'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        tvSendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendCode();
            }
        });
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // This view and the ones after it have no fragment field: only the listener is bound, and
        // the description names only the method, for the error message.
        view = Utils.findRequiredView(source, R.id.ib_submit_image, "method 'submitImage'");
        ibSubmitImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_submit_audio, "method 'submitAudio'");
        ibSubmitAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitAudio();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_submit_video, "method 'submitVideo'");
        ibSubmitVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitVideo();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_del_audio, "method 'delAudio'");
        imgDelAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delAudio();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_del_video, "method 'delVideo'");
        imgDelVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delVideo();
            }
        });
        // submit() is reached only through this listener; a second tap that lands before the
        // debounce re-enables clicks is dropped rather than calling submit() again.
        view = Utils.findRequiredView(source, R.id.btn_politics_submit, "method 'submit'");
        btnPoliticsSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsultSubmitFragment target = this.target;
        // Copying target to a local and nulling the field before any other work means a repeat
        // call fails here. Without this check it would reach the already-nulled view fields below
        // and throw NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinnerTitle = null;
        target.etContent = null;
        target.recyclerView = null;
        target.tvSubmitAudio = null;
        target.rlSubmitAudio = null;
        target.tvSubmitVideo = null;
        target.rlSubmitVideo = null;
        target.rgOpen = null;
        target.rgAnonymous = null;
        target.llOpen = null;
        target.llAnonymous = null;
        target.llComplainTip = null;
        target.tvTip = null;
        target.rlProjectChoose = null;
        target.llMobileCheck = null;
        target.tvSendCode = null;
        target.etMobile = null;
        target.etTitle = null;
        target.etCode = null;

        // The listener is cleared before the stored view is dropped. Nulling only the field would
        // leave the listener, and the fragment it captures, attached to a view that may outlive
        // the fragment.
        rlSubmitAudioView.setOnClickListener(null);
        rlSubmitAudioView = null;
        rlSubmitVideoView.setOnClickListener(null);
        rlSubmitVideoView = null;
        tvSendCodeView.setOnClickListener(null);
        tvSendCodeView = null;
        ibSubmitImageView.setOnClickListener(null);
        ibSubmitImageView = null;
        ibSubmitAudioView.setOnClickListener(null);
        ibSubmitAudioView = null;
        ibSubmitVideoView.setOnClickListener(null);
        ibSubmitVideoView = null;
        imgDelAudioView.setOnClickListener(null);
        imgDelAudioView = null;
        imgDelVideoView.setOnClickListener(null);
        imgDelVideoView = null;
        btnPoliticsSubmitView.setOnClickListener(null);
        btnPoliticsSubmitView = null;
    }
}
