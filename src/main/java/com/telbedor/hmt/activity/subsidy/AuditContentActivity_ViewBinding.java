/*
 * Looks up the title, source, creation-time and web views of an AuditContentActivity by id and
 * stores them in its fields; no clicks are bound. A missing or wrongly typed view makes the
 * constructor throw. unbind() nulls the four fields and works only once, a second call throwing
 * IllegalStateException.
 */
package com.telbedor.hmt.activity.subsidy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class AuditContentActivity_ViewBinding implements Unbinder {
  private AuditContentActivity target;

  @UiThread
  public AuditContentActivity_ViewBinding(AuditContentActivity target) {
    // The lookup is rooted at the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditContentActivity_ViewBinding(AuditContentActivity target, View source) {
    this.target = target;

    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTile = null;
    target.tvSource = null;
    target.tvCreateTime = null;
    target.webView = null;
  }
}
