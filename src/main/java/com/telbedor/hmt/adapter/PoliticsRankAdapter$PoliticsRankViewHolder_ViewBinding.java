/*
 * Binds the icon image, icon text, department name and rank value views of a
 * PoliticsRankAdapter.PoliticsRankViewHolder to the views with matching ids in its row. On unbind
 * it sets all four back to null so the holder no longer refers to them.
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

public class PoliticsRankAdapter$PoliticsRankViewHolder_ViewBinding implements Unbinder {
  private PoliticsRankAdapter.PoliticsRankViewHolder target;

  @UiThread
  public PoliticsRankAdapter$PoliticsRankViewHolder_ViewBinding(
      PoliticsRankAdapter.PoliticsRankViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // message names the field.
    target.ivPoliticsRankIcon = Utils.findRequiredViewAsType(source, R.id.iv_politics_rank_icon, "field 'ivPoliticsRankIcon'", ImageView.class);
    target.tvPoliticsRankIcon = Utils.findRequiredViewAsType(source, R.id.tv_politics_rank_icon, "field 'tvPoliticsRankIcon'", TextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
    target.tvRankValue = Utils.findRequiredViewAsType(source, R.id.tv_rank_value, "field 'tvRankValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoliticsRankAdapter.PoliticsRankViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoliticsRankIcon = null;
    target.tvPoliticsRankIcon = null;
    target.tvDepartmentName = null;
    target.tvRankValue = null;
  }
}
