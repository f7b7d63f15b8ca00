/*
 * Finds the required app_version TextView under the given root and stores it in
 * AppInfoActivity.appVersion. unbind nulls that field again and may run only once.
 */
package com.telbedor.hmt.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class AppInfoActivity_ViewBinding implements Unbinder {
  private AppInfoActivity target;

  @UiThread
  public AppInfoActivity_ViewBinding(AppInfoActivity target) {
    // Without an explicit root, the activity window's decor view is used for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppInfoActivity_ViewBinding(AppInfoActivity target, View source) {
    this.target = target;

    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppInfoActivity target = this.target;
    // target is cleared on the first unbind, so a second call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appVersion = null;
  }
}
