/*
 * Connects AuthenticationActivity's annotated fields and click methods to the views in its layout,
 * and undoes that connection. The constructor finds each view by id, stores the typed ones in the
 * activity's fields, and attaches click listeners that call verificationCodeSendClick, bind and
 * fieldClick. The clickable views are kept so unbind can detach their listeners. unbind clears the
 * fields and listeners and can succeed only once.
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

public class AuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind call detect that the bindings are already
     * cleared.
     */
    private AuthenticationActivity target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners.
     */
    private View view2131296926;
    private View view2131296326;
    private View view2131296698;

    @UiThread
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type. The quoted text names the
        // field in that error.
        target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        // This view is both a field and a click target, so it is looked up once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.tv_verification_code_send, "field 'tvVerificationCodeSend' and method 'verificationCodeSendClick'");
        target.tvVerificationCodeSend = Utils.castView(view, R.id.tv_verification_code_send, "field 'tvVerificationCodeSend'", TextView.class);
        view2131296926 = view;
        // The debouncing listener ignores a click that follows another too closely, so a double
        // tap does not send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verificationCodeSendClick();
            }
        });
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_bind, "method 'bind'");
        view2131296326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bind();
            }
        });
        // This row has only a click method and no field, so it is stored only for listener
        // removal.
        view = Utils.findRequiredView(source, R.id.rl_field, "method 'fieldClick'");
        view2131296698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fieldClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenticationActivity target = this.target;
        // A second call fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etIdCard = null;
        target.etMobile = null;
        target.tvVerificationCodeSend = null;
        target.etVerificationCode = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        view2131296926.setOnClickListener(null);
        view2131296926 = null;
        view2131296326.setOnClickListener(null);
        view2131296326 = null;
        view2131296698.setOnClickListener(null);
        view2131296698 = null;
    }
}
