/*
 * Binds ArticleImgActivity's own views and four click handlers on top of the bindings its parent
 * class makes for ArticleBaseActivity. The constructor lets the parent bind first. It then adds
 * the pager, caption, bottom bar and scroll content fields, plus debounced listeners for root tap,
 * back, comment and praise. unbind clears this class's fields and listeners before handing over to
 * the parent's unbind.
 */
package com.telbedor.hmt.activity.article;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class ArticleImgActivity_ViewBinding extends ArticleBaseActivity_ViewBinding {
  private ArticleImgActivity target;

  /**
   * References to the clicked views are kept because only their listeners, not fields on the
   * activity, point to them, and unbind needs them to detach those listeners.
   */
  private View view2131296709;

  private View view2131296325;

  private View view2131296330;

  private View view2131296481;

  @UiThread
  public ArticleImgActivity_ViewBinding(ArticleImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleImgActivity_ViewBinding(final ArticleImgActivity target, View source) {
    // The parent binding runs first, so fields declared in ArticleBaseActivity are filled before
    // this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvArticleMsg = Utils.findRequiredViewAsType(source, R.id.tv_article_msg, "field 'tvArticleMsg'", TextView.class);
    target.btnSubmitComment = Utils.findRequiredViewAsType(source, R.id.btn_submit_comment, "field 'btnSubmitComment'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.nsContent = Utils.findRequiredViewAsType(source, R.id.ns_content, "field 'nsContent'", NestedScrollView.class);
    // These four views have no activity field. They are looked up only to attach a click handler
    // that calls the named method.
    view = Utils.findRequiredView(source, R.id.rl_root_view, "method 'rootViewClick'");
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rootViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'toComment'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zhan, "method 'clickZhan'");
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickZhan();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleImgActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvArticleMsg = null;
    target.btnSubmitComment = null;
    target.rlBottom = null;
    target.nsContent = null;

    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;

    // Called last, so the parent clears the ArticleBaseActivity fields and listeners after this
    // class has released its own.
    super.unbind();
  }
}
