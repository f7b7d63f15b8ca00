/*
 * ButterKnife-style binder for a comment row's avatar, nickname, time, reply count, like label,
 * text and delete views, written onto a CommentRecyclerViewAdapter.ViewHolder. The constructor
 * resolves every view from the row's root and assigns it to the holder. unbind nulls the same
 * fields and drops the holder reference, so each binder can be unbound only once. The field list
 * here must match the holder's annotated fields.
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

public class CommentRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public CommentRecyclerViewAdapter$ViewHolder_ViewBinding(CommentRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // class. The quoted field name appears only in that error.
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
    CommentRecyclerViewAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails here, because target was set to null by the first call.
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
