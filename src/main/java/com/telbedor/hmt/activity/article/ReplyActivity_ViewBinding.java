/*
 * Connects ReplyActivity's annotated fields to views found by id, routes clicks on the submit
 * button to submitComment, and undoes both on unbind. Every lookup is required, so a missing id or
 * a wrong view type fails at bind time instead of leaving a null field. The submit view is also
 * kept in its own field so that unbind can remove the click listener set on it.
 */
package com.telbedor.hmt.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;

public class ReplyActivity_ViewBinding implements Unbinder {
  private ReplyActivity target;

  private View btnSubmitCommentView;

  @UiThread
  public ReplyActivity_ViewBinding(ReplyActivity target) {
    // With no source given, lookups search the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyActivity_ViewBinding(final ReplyActivity target, View source) {
    this.target = target;

    View view;
    // The same view is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.btn_submit_comment, "field 'btnSubmitComment' and method 'submitComment'");
    target.btnSubmitComment = Utils.castView(view, R.id.btn_submit_comment, "field 'btnSubmitComment'", TextView.class);
    btnSubmitCommentView = view;
    // The debouncing listener ignores a repeat click that arrives before the first has been
    // handled, so a quick double tap calls submitComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitComment();
      }
    });
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.rlSubmitComment = Utils.findRequiredViewAsType(source, R.id.rl_submit_comment, "field 'rlSubmitComment'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.imgCommentIcon = Utils.findRequiredViewAsType(source, R.id.img_comment_icon, "field 'imgCommentIcon'", ImageView.class);
    target.tvCommentNickname = Utils.findRequiredViewAsType(source, R.id.tv_comment_nickname, "field 'tvCommentNickname'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xRefreshLayout, "field 'xRefreshLayout'", XRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmitComment = null;
    target.editComment = null;
    target.rlSubmitComment = null;
    target.rlBottom = null;
    target.imgCommentIcon = null;
    target.tvCommentNickname = null;
    target.tvCommentTime = null;
    target.tvComment = null;
    target.rlComment = null;
    target.recyclerView = null;
    target.xRefreshLayout = null;

    // Removing the listener drops the button's reference back to the activity held by the
    // anonymous listener.
    btnSubmitCommentView.setOnClickListener(null);
    btnSubmitCommentView = null;
  }
}
