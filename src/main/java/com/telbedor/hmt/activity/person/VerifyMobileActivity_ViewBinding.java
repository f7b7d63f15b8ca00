/*
 * Binds the views of a VerifyMobileActivity to its fields and sends two clicks to its methods, and
 * unbind() undoes all of it. The constructor looks up the mobile text, the send-code text and the
 * code input by id, and wires the send-code text and the button to verificationCodeSendClick() and
 * click(). unbind() works once: it nulls the activity's fields and detaches both listeners.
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

public class VerifyMobileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() nulls it first, so a second call is caught.
   */
  private VerifyMobileActivity target;

  /**
   * Kept only so unbind() can remove this view's listener.
   */
  private View tvVerificationCodeSendView;

  private View btnClickView;

  @UiThread
  public VerifyMobileActivity_ViewBinding(VerifyMobileActivity target) {
    // The lookup is rooted at the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyMobileActivity_ViewBinding(final VerifyMobileActivity target, View source) {
    this.target = target;

    View view;
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // findRequiredView throws, naming this field and method, if the layout has no such id;
    // castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_verification_code_send, "field 'tvVerificationCodeSend' and method 'verificationCodeSendClick'");
    target.tvVerificationCodeSend = Utils.castView(view, R.id.tv_verification_code_send, "field 'tvVerificationCodeSend'", TextView.class);
    tvVerificationCodeSendView = view;
    // The debouncing listener ignores a click that arrives before its posted re-enable has run, so
    // a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verificationCodeSendClick();
      }
    });
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    // The button is bound for its click only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_click, "method 'click'");
    btnClickView = view;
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
    VerifyMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobile = null;
    target.tvVerificationCodeSend = null;
    target.etVerificationCode = null;

    // Detaching the listeners drops the references they hold to the activity.
    tvVerificationCodeSendView.setOnClickListener(null);
    tvVerificationCodeSendView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
  }
}
