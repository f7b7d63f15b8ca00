/*
 * Stores the history RecyclerView and its empty-state TextView into ArticleHistoryActivity's
 * fields and nulls both on unbind; each binding can be unbound only once.
 */
package com.telbedor.hmt.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

/**
 * Binds the history list and its empty text.
 */
public class ArticleHistoryActivity_ViewBinding implements Unbinder {
  private ArticleHistoryActivity target;

  @UiThread
  public ArticleHistoryActivity_ViewBinding(ArticleHistoryActivity target) {
    // Looks up views from the decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleHistoryActivity_ViewBinding(ArticleHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleHistoryActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
  }
}
