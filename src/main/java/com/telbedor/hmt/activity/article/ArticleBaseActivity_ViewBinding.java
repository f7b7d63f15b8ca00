/*
 * Binds the shared bottom-bar views of ArticleBaseActivity onto its fields and sends taps on the
 * share and submit-comment buttons to share and submitComment. A subclass binding calls this
 * constructor first and this unbind last, so base fields are set before the subclass's fields and
 * cleared after them. The target reference doubles as a guard: unbind nulls it, so a second call
 * fails.
 */
package com.telbedor.hmt.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class ArticleBaseActivity_ViewBinding implements Unbinder {
  private ArticleBaseActivity target;

  /**
   * These two views are held only so unbind can remove their listeners.
   */
  private View btnShareView;

  private View btnSubmitCommentView;

  @UiThread
  public ArticleBaseActivity_ViewBinding(ArticleBaseActivity target) {
    // Uses the decor view as the root, so ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleBaseActivity_ViewBinding(final ArticleBaseActivity target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: a layout without btn_share fails here, with the field and the
    // method named in the message.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'share'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.imgZhan = Utils.findRequiredViewAsType(source, R.id.img_zhan, "field 'imgZhan'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.rlButtons = Utils.findRequiredViewAsType(source, R.id.rl_buttons, "field 'rlButtons'", RelativeLayout.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", TextView.class);
    // The submit button has no field on the activity, so this binding holds the only reference to
    // it.
    view = Utils.findRequiredView(source, R.id.btn_submit_comment, "method 'submitComment'");
    btnSubmitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnShare = null;
    target.imgCollect = null;
    target.imgZhan = null;
    target.tvComment = null;
    target.rlButtons = null;
    target.editComment = null;
    target.rlComment = null;
    target.btnComment = null;

    // Removing the listeners keeps the views from holding the activity through the anonymous
    // listeners after unbind.
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnSubmitCommentView.setOnClickListener(null);
    btnSubmitCommentView = null;
  }
}
