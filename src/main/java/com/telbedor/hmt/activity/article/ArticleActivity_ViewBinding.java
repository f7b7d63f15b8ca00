/*
 * Binds the article screen's own views onto ArticleActivity after the base binding has bound the
 * shared bottom bar, and wires three click targets to the activity's handlers. The constructor
 * looks up each view by id in the given root. It either assigns the view to an activity field or
 * keeps it only for its listener. unbind later nulls those fields and detaches those listeners,
 * then hands off to the base class's unbind.
 */
package com.telbedor.hmt.activity.article;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;

public class ArticleActivity_ViewBinding extends ArticleBaseActivity_ViewBinding {
  private ArticleActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity itself never receives these
   * three references.
   */
  private View tvZhanView;

  private View imgZhanView;

  private View llRootView;

  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // The single-argument form uses the window's decor view as the root, so every id is searched
    // across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    // Base bindings come first; img_zhan is already bound as a field there, and here it also gets
    // its click handler.
    super(target, source);

    this.target = target;

    View view;
    target.tvArticleTile = Utils.findRequiredViewAsType(source, R.id.tv_article_tile, "field 'tvArticleTile'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // One lookup serves both the field and the click listener; castView then checks the type and
    // fails, with the description in its message, if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_zhan, "field 'tvZhan' and method 'clickZhan'");
    target.tvZhan = Utils.castView(view, R.id.tv_zhan, "field 'tvZhan'", TextView.class);
    tvZhanView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // fast double tap calls clickZhan once.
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
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.xRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xrefreshLayout, "field 'xRefreshLayout'", XRefreshLayout.class);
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
    ArticleActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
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
    target.nestedScrollView = null;
    target.xRefreshLayout = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners, which capture target.
    tvZhanView.setOnClickListener(null);
    tvZhanView = null;
    imgZhanView.setOnClickListener(null);
    imgZhanView = null;
    llRootView.setOnClickListener(null);
    llRootView = null;

    // Runs last, so the base class clears its own fields and listeners after this class has
    // cleared its own.
    super.unbind();
  }
}
