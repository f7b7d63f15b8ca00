/*
 * Puts the ConvenientBanner with id convenientBanner from the inflated banner row into the
 * BannerViewHolder's field, failing if it is missing or of another class. unbind clears that field
 * and its own target reference.
 */
package com.telbedor.hmt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.telbedor.hmt.R;

public class ArticleAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private ArticleAdapter.BannerViewHolder target;

  @UiThread
  public ArticleAdapter$BannerViewHolder_ViewBinding(ArticleAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAdapter.BannerViewHolder target = this.target;
    // Clearing target first makes any repeated unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
  }
}
