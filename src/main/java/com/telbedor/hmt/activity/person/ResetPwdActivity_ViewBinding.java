/*
 * Connects a ResetPwdActivity to its layout. The constructor finds each view, fills the activity's
 * four view fields, and routes clicks on the code and reset buttons to sendSmsCode and reset.
 * unbind clears those fields and listeners and may be called only once.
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

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  /**
   * Keeps the code and reset buttons so unbind can remove their listeners.
   */
  private View view2131296329;

  private View view2131296334;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Searches from the window's decor view, so any view in the content is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The code button is both a field and a click target. A missing id throws here, naming the
    // description text.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'sendSmsCode'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    view2131296329 = view;
    // Debounced, so a rapid double tap runs sendSmsCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSmsCode();
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.editVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'editVerificationCode'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'reset'");
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCode = null;
    target.password = null;
    target.editVerificationCode = null;
    target.phone = null;

    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
  }
}
