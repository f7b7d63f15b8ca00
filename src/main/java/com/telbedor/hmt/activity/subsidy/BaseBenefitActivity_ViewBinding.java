/*
 * Connects BaseBenefitActivity's six tiles, status icon, plan panel and close icon to its fields
 * and click handlers, and later takes the bindings apart. The constructor finds each view by id
 * under the given root, casts it to the field's type and, for clickable views, installs a
 * debouncing listener that calls the matching activity method, for example tv_plan_4 to tvPlan4().
 * Each clickable view is kept in a private field so unbind() can strip its listener after nulling
 * the activity's fields; unbind() works once and throws on a second call.
 */
package com.telbedor.hmt.activity.subsidy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class BaseBenefitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() nulls it first so a repeat call is caught.
   */
  private BaseBenefitActivity target;

  /**
   * This and the other *View fields exist only so unbind() can remove listeners.
   */
  private View tvPlan1View;

  private View tvPlan2View;

  private View tvPlan3View;

  private View tvPlan4View;

  private View tvPlan5View;

  private View tvPlan6View;

  private View ivPlanStatusView;

  private View planDetailCloseView;

  @UiThread
  public BaseBenefitActivity_ViewBinding(BaseBenefitActivity target) {
    // The root is the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseBenefitActivity_ViewBinding(final BaseBenefitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id; castView throws if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_plan_1, "field 'tvPlan1' and method 'tvplan1'");
    target.tvPlan1 = Utils.castView(view, R.id.tv_plan_1, "field 'tvPlan1'", TextView.class);
    tvPlan1View = view;
    // The debouncing listener ignores a click that arrives before its posted re-enable has run, so
    // one quick double tap opens PlanDetailActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvplan1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan_2, "field 'tvPlan2' and method 'tvPlan2'");
    target.tvPlan2 = Utils.castView(view, R.id.tv_plan_2, "field 'tvPlan2'", TextView.class);
    tvPlan2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPlan2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan_3, "field 'tvPlan3' and method 'tvPlan3'");
    target.tvPlan3 = Utils.castView(view, R.id.tv_plan_3, "field 'tvPlan3'", TextView.class);
    tvPlan3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPlan3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan_4, "field 'tvPlan4' and method 'tvPlan4'");
    target.tvPlan4 = Utils.castView(view, R.id.tv_plan_4, "field 'tvPlan4'", TextView.class);
    tvPlan4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler has its own guard: the tap does nothing until setPlan() has stored data with
        // a county flag of "2".
        target.tvPlan4();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan_5, "field 'tvPlan5' and method 'tvPlan5'");
    target.tvPlan5 = Utils.castView(view, R.id.tv_plan_5, "field 'tvPlan5'", TextView.class);
    tvPlan5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPlan5();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan_6, "field 'tvPlan6' and method 'tvPlan6'");
    target.tvPlan6 = Utils.castView(view, R.id.tv_plan_6, "field 'tvPlan6'", TextView.class);
    tvPlan6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPlan6();
      }
    });
    // The panel only gets a field; its visibility is driven by the status and close icons.
    target.llPlanDetail = Utils.findRequiredViewAsType(source, R.id.ll_plan_detail, "field 'llPlanDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_plan_status, "field 'ivPlanStatus' and method 'planFileShowClick'");
    target.ivPlanStatus = Utils.castView(view, R.id.iv_plan_status, "field 'ivPlanStatus'", ImageView.class);
    ivPlanStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.planFileShowClick();
      }
    });
    // The close icon is bound for its click alone, with no activity field, so its view is held
    // only here.
    view = Utils.findRequiredView(source, R.id.iv_plan_detail_close, "method 'planFileCloseClick'");
    planDetailCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.planFileCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBenefitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release these views even if it outlives the binding.
    target.tvPlan1 = null;
    target.tvPlan2 = null;
    target.tvPlan3 = null;
    target.tvPlan4 = null;
    target.tvPlan5 = null;
    target.tvPlan6 = null;
    target.llPlanDetail = null;
    target.ivPlanStatus = null;

    // Detaching each listener drops the reference its anonymous class holds to the activity.
    tvPlan1View.setOnClickListener(null);
    tvPlan1View = null;
    tvPlan2View.setOnClickListener(null);
    tvPlan2View = null;
    tvPlan3View.setOnClickListener(null);
    tvPlan3View = null;
    tvPlan4View.setOnClickListener(null);
    tvPlan4View = null;
    tvPlan5View.setOnClickListener(null);
    tvPlan5View = null;
    tvPlan6View.setOnClickListener(null);
    tvPlan6View = null;
    ivPlanStatusView.setOnClickListener(null);
    ivPlanStatusView = null;
    planDetailCloseView.setOnClickListener(null);
    planDetailCloseView = null;
  }
}
