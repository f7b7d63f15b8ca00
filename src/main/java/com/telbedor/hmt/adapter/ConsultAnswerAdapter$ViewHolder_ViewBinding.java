/*
 * Connects the two text fields of a ConsultAnswerAdapter.ViewHolder to the title and content views
 * in its row, and clears them again. The constructor looks up each id in source. unbind nulls the
 * fields and may run only once: a second call throws IllegalStateException.
 */
package com.telbedor.hmt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class ConsultAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConsultAnswerAdapter.ViewHolder target;

  @UiThread
  public ConsultAnswerAdapter$ViewHolder_ViewBinding(ConsultAnswerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or is not a TextView, so a
    // bad layout fails when the holder is created.
    target.tvAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_title, "field 'tvAnswerTitle'", TextView.class);
    target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultAnswerAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnswerTitle = null;
    target.tvAnswerContent = null;
  }
}
