/*
 * Finds each view of one reply row by id inside the row's view and stores it in the matching
 * holder field, then sets those fields back to null on unbind. Every lookup is required, so a row
 * layout that lacks one of the seven ids, or has a view of another type under one of them, fails
 * at bind time instead of leaving a null field.
 */
package com.telbedor.hmt.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class ReplyActivity$ReplyAdapter$ReplyViewHolder_ViewBinding implements Unbinder {
  private ReplyActivity.ReplyAdapter.ReplyViewHolder target;

  @UiThread
  public ReplyActivity$ReplyAdapter$ReplyViewHolder_ViewBinding(ReplyActivity.ReplyAdapter.ReplyViewHolder target,
      View source) {
    this.target = target;

    // The string argument only names the field in the error raised when the id is absent or the
    // view has another type.
    target.imgCommentIcon = Utils.findRequiredViewAsType(source, R.id.img_comment_icon, "field 'imgCommentIcon'", ImageView.class);
    target.tvCommentNickname = Utils.findRequiredViewAsType(source, R.id.tv_comment_nickname, "field 'tvCommentNickname'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvZhan = Utils.findRequiredViewAsType(source, R.id.tv_zhan, "field 'tvZhan'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyActivity.ReplyAdapter.ReplyViewHolder target = this.target;
    // Unbinding works once: target is cleared on the next line, so a second call throws here
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCommentIcon = null;
    target.tvCommentNickname = null;
    target.tvCommentTime = null;
    target.tvCommentNum = null;
    target.tvZhan = null;
    target.tvComment = null;
    target.tvDel = null;
  }
}
