/*
 * Connects the six view fields of a ConsultCommentAdapter.ViewHolder to views in its row: avatar,
 * nickname, time, count, tv_zhan and comment text. The constructor looks up each id in source and
 * requires the view to exist with the declared type. unbind nulls every field and may run only
 * once: a second call throws IllegalStateException.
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

public class ConsultCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConsultCommentAdapter.ViewHolder target;

  @UiThread
  public ConsultCommentAdapter$ViewHolder_ViewBinding(ConsultCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has a different view type, so a bad layout fails
    // when the holder is created, not later during a bind.
    target.imgCommentIcon = Utils.findRequiredViewAsType(source, R.id.img_comment_icon, "field 'imgCommentIcon'", ImageView.class);
    target.tvCommentNickname = Utils.findRequiredViewAsType(source, R.id.tv_comment_nickname, "field 'tvCommentNickname'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvZhan = Utils.findRequiredViewAsType(source, R.id.tv_zhan, "field 'tvZhan'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultCommentAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here so the holder no longer refers to the
    // row's views.
    target.imgCommentIcon = null;
    target.tvCommentNickname = null;
    target.tvCommentTime = null;
    target.tvCommentNum = null;
    target.tvZhan = null;
    target.tvComment = null;
  }
}
