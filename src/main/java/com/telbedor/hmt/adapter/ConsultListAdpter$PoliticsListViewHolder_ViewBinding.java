/*
 * Connects the three text fields of a ConsultListAdpter.PoliticsListViewHolder to the progress,
 * title and time views in its row. The constructor looks up each id in source, and unbind clears
 * the fields again. unbind may run only once: a second call throws IllegalStateException.
 */
package com.telbedor.hmt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class ConsultListAdpter$PoliticsListViewHolder_ViewBinding implements Unbinder {
  private ConsultListAdpter.PoliticsListViewHolder target;

  @UiThread
  public ConsultListAdpter$PoliticsListViewHolder_ViewBinding(
      ConsultListAdpter.PoliticsListViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a TextView, so a bad layout fails when the holder is
    // created.
    target.tvPoliticsProgress = Utils.findRequiredViewAsType(source, R.id.tv_politics_progress, "field 'tvPoliticsProgress'", TextView.class);
    target.tvPoliticsTitle = Utils.findRequiredViewAsType(source, R.id.tv_politics_title, "field 'tvPoliticsTitle'", TextView.class);
    target.tvPoliticsTime = Utils.findRequiredViewAsType(source, R.id.tv_politics_time, "field 'tvPoliticsTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultListAdpter.PoliticsListViewHolder target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoliticsProgress = null;
    target.tvPoliticsTitle = null;
    target.tvPoliticsTime = null;
  }
}
