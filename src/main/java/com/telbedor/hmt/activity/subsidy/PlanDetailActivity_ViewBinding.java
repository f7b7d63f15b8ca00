/*
 * Connects PlanDetailActivity's eight annotated view fields to views found by id under a root
 * view, and clears them again on unbind. findRequiredViewAsType fails when an id is absent or the
 * view has a different type, and names the field in its message. The assignment order has no
 * effect, because each field is set independently.
 */
package com.telbedor.hmt.activity.subsidy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlanDetailActivity_ViewBinding implements Unbinder {
  private PlanDetailActivity target;

  @UiThread
  public PlanDetailActivity_ViewBinding(PlanDetailActivity target) {
    // Falls back to the window decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanDetailActivity_ViewBinding(PlanDetailActivity target, View source) {
    this.target = target;

    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
    target.tvPlanArea = Utils.findRequiredViewAsType(source, R.id.tv_plan_area, "field 'tvPlanArea'", TextView.class);
    target.tvPlanManage = Utils.findRequiredViewAsType(source, R.id.tv_plan_manage, "field 'tvPlanManage'", TextView.class);
    target.tvPlanTown = Utils.findRequiredViewAsType(source, R.id.tv_plan_town, "field 'tvPlanTown'", TextView.class);
    target.tvPlanContent = Utils.findRequiredViewAsType(source, R.id.tv_plan_content, "field 'tvPlanContent'", TextView.class);
    target.llPlanTown = Utils.findRequiredViewAsType(source, R.id.ll_plan_town, "field 'llPlanTown'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvContentTip = Utils.findRequiredViewAsType(source, R.id.tv_content_tip, "field 'tvContentTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanDetailActivity target = this.target;
    // Only the first unbind succeeds; target is nulled right after this check, so a repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the views be freed while the activity object may still be
    // alive.
    target.tvPlanName = null;
    target.tvPlanArea = null;
    target.tvPlanManage = null;
    target.tvPlanTown = null;
    target.tvPlanContent = null;
    target.llPlanTown = null;
    target.smartRefreshLayout = null;
    target.tvContentTip = null;
  }
}
