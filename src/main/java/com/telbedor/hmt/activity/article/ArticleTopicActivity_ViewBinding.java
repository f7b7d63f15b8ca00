/*
 * Binds ArticleTopicActivity's recycler view and refresh layout to its fields by id, and clears
 * them again on unbind. No listeners are attached, so unbind only nulls fields. Unbind must be
 * called only once, since a second call finds no target and throws.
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

public class ArticleTopicActivity_ViewBinding implements Unbinder {
  private ArticleTopicActivity target;

  @UiThread
  public ArticleTopicActivity_ViewBinding(ArticleTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleTopicActivity_ViewBinding(ArticleTopicActivity target, View source) {
    this.target = target;

    // Throws with the quoted description if the layout lacks this id or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xRefreshLayout, "field 'xRefreshLayout'", XRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.xRefreshLayout = null;
  }
}
