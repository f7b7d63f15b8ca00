/*
 * ButterKnife-style binder that looks up the title, more-link and nested list views in an item
 * view and stores them on a ArticlePolicyBottomViewHolder. The constructor does the binding, and
 * unbind clears those fields again. Each instance can be unbound only once.
 */
package com.telbedor.hmt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class ArticlePolicyBottomAdapter$ArticlePolicyBottomViewHolder_ViewBinding implements Unbinder {
  private ArticlePolicyBottomAdapter.ArticlePolicyBottomViewHolder target;

  @UiThread
  public ArticlePolicyBottomAdapter$ArticlePolicyBottomViewHolder_ViewBinding(ArticlePolicyBottomAdapter.ArticlePolicyBottomViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used only in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlePolicyBottomAdapter.ArticlePolicyBottomViewHolder target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.more = null;
    target.recyclerView = null;
  }
}
