/*
 * Binds OpenArticleListActivity's list and refresh-layout fields by id and clears them in unbind;
 * it has no base binding and no click listeners.
 */
package com.telbedor.hmt.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;

public class OpenArticleListActivity_ViewBinding implements Unbinder {
  private OpenArticleListActivity target;

  @UiThread
  public OpenArticleListActivity_ViewBinding(OpenArticleListActivity target) {
    // Searches for both views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenArticleListActivity_ViewBinding(OpenArticleListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xRefreshLayout, "field 'xRefreshLayout'", XRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenArticleListActivity target = this.target;
    // Calling unbind a second time throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.xRefreshLayout = null;
  }
}
