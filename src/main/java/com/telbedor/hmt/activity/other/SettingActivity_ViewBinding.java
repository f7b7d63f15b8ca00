/*
 * Binds SettingActivity to its layout. The logout button is stored in its field and also wired to
 * exitLogin, while the version, cache and update rows only get click listeners that call
 * appVersion, clearCache and appUpdate. Each clicked view is kept so unbind can remove its
 * listener, and unbind also nulls the button field and the target.
 */
package com.telbedor.hmt.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View exitLoginView;

  private View appVersionView;

  private View clearCacheView;

  private View appUpdateView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Takes the decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exitLogin, "field 'exitLogin' and method 'exitLogin'");
    target.exitLogin = Utils.castView(view, R.id.exitLogin, "field 'exitLogin'", Button.class);
    exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitLogin();
      }
    });
    // These rows have no field in the activity, so the description passed for error messages names
    // only the method.
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'appVersion'");
    appVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear, "method 'clearCache'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'appUpdate'");
    appUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Binding is single-use, and unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exitLogin = null;

    // Listeners are cleared before the view references are dropped, so the rows no longer hold the
    // activity.
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
    appVersionView.setOnClickListener(null);
    appVersionView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    appUpdateView.setOnClickListener(null);
    appUpdateView = null;
  }
}
