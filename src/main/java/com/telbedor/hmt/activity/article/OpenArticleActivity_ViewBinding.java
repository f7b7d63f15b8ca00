/*
 * Connects OpenArticleActivity's view fields and click methods to the inflated layout, on top of
 * the base activity's bindings made by the super constructor. Each field is looked up by id and
 * cast to its declared type. Three views get click listeners that forward to clickZhan, clickZhanB
 * and rootViewClick. unbind reverses all of this, and the three listener views are kept in fields
 * so it can detach them.
 */
package com.telbedor.hmt.activity.article;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;

public class OpenArticleActivity_ViewBinding extends ArticleBaseActivity_ViewBinding {
  private OpenArticleActivity target;

  private View tvZhanView;
  private View imgZhanView;
  private View llRootView;

  @UiThread
  public OpenArticleActivity_ViewBinding(OpenArticleActivity target) {
    // The single-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenArticleActivity_ViewBinding(final OpenArticleActivity target, View source) {
    // The base class binds its own fields first, so they are ready before this class's fields are
    // set.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, naming the quoted field in
    // the message, so a removed view fails here rather than on first use.
    target.tvArticleTile = Utils.findRequiredViewAsType(source, R.id.tv_article_tile, "field 'tvArticleTile'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // tv_zhan is both a bound field and a click target, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_zhan, "field 'tvZhan' and method 'clickZhan'");
    target.tvZhan = Utils.castView(view, R.id.tv_zhan, "field 'tvZhan'", TextView.class);
    tvZhanView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread
    // re-enables it, so a quick double tap calls clickZhan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickZhan();
      }
    });
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.xRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xrefreshLayout, "field 'xRefreshLayout'", XRefreshLayout.class);
    target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    target.recyclerViewFile = Utils.findRequiredViewAsType(source, R.id.recyclerView_file, "field 'recyclerViewFile'", RecyclerView.class);
    // img_zhan has no field in the activity; only its view is kept, so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.img_zhan, "method 'clickZhanB'");
    imgZhanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickZhanB();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_root_view, "method 'rootViewClick'");
    llRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rootViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    OpenArticleActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArticleTile = null;
    target.tvSource = null;
    target.tvCreateTime = null;
    target.tvCommentNum = null;
    target.tvZhan = null;
    target.tvSubTitle = null;
    target.webView = null;
    target.rvComment = null;
    target.llComment = null;
    target.rlBottom = null;
    target.nestedScrollView = null;
    target.xRefreshLayout = null;
    target.llFile = null;
    target.recyclerViewFile = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    tvZhanView.setOnClickListener(null);
    tvZhanView = null;
    imgZhanView.setOnClickListener(null);
    imgZhanView = null;
    llRootView.setOnClickListener(null);
    llRootView = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
