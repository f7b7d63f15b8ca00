/*
 * Connects an ArticleAdapter.ArticleViewHolder to its row layout. The constructor runs from
 * ButterKnife.bind in the holder's constructor, looks up six child views of source by id and
 * stores them in the holder's fields. unbind later clears those fields and the target reference.
 */
package com.telbedor.hmt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class ArticleAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
  private ArticleAdapter.ArticleViewHolder target;

  @UiThread
  public ArticleAdapter$ArticleViewHolder_ViewBinding(ArticleAdapter.ArticleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different class, so
    // every layout inflated for this holder must contain all six ids.
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.tv_article_tile = Utils.findRequiredViewAsType(source, R.id.tv_article_tile, "field 'tv_article_tile'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", ImageView.class);
    target.tvZhan = Utils.findRequiredViewAsType(source, R.id.tv_list_zhan, "field 'tvZhan'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_list_collect, "field 'tvCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAdapter.ArticleViewHolder target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_source = null;
    target.tv_comment_num = null;
    target.tv_article_tile = null;
    target.mCheckBox = null;
    target.tvZhan = null;
    target.tvCollect = null;
  }
}
