/*
 * Connects ChangeMobileActivity's annotated fields and click methods to its layout views, and
 * undoes that connection. The constructor finds the views by id, stores the typed ones in the
 * activity, and attaches debouncing listeners that call verificationCodeSendClick and click. It
 * keeps the two clicked views so unbind can remove their listeners. unbind clears everything and
 * fails if it is called twice.
 */
package com.telbedor.hmt.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind and acts as the already-cleared marker.
     */
    private ChangeMobileActivity target;

    /**
     * Clickable views, kept so unbind can detach their listeners.
     */
    private View view2131296926;
    private View view2131296328;

    @UiThread
    public ChangeMobileActivity_ViewBinding(ChangeMobileActivity target) {
        // Searches the whole window by using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
        this.target = target;

        View view;
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        // Looked up once because the same view is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.tv_verification_code_send, "field 'tvVerificationCodeSend' and method 'verificationCodeSendClick'");
        target.tvVerificationCodeSend = Utils.castView(view, R.id.tv_verification_code_send, "field 'tvVerificationCodeSend'", TextView.class);
        view2131296926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verificationCodeSendClick();
            }
        });
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        // The button has only a click method, so no field receives it.
        view = Utils.findRequiredView(source, R.id.btn_click, "method 'click'");
        view2131296328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeMobileActivity target = this.target;
        // Throws on a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMobile = null;
        target.tvVerificationCodeSend = null;
        target.etVerificationCode = null;

        // Detaching the listeners drops their references to the activity.
        view2131296926.setOnClickListener(null);
        view2131296926 = null;
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
    }
}
