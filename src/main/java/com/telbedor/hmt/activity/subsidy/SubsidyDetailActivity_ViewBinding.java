/*
 * Binds the subsidy detail screen's view fields and click handlers with ButterKnife, then undoes
 * that binding in unbind. The constructor looks up each view by resource id under a root view,
 * casts it, and assigns it to a field of the SubsidyDetailActivity. For the four clickable views
 * it attaches a listener that calls an activity method, and keeps the view in a field here so
 * unbind can detach it. unbind may run only once after construction, and a second call throws.
 */
package com.telbedor.hmt.activity.subsidy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubsidyDetailActivity_ViewBinding implements Unbinder {
  private SubsidyDetailActivity target;

  /**
   * Holds the tv_mobile view so unbind can clear its listener; the next three view fields do the
   * same for tv_policy_basis, tv_policy_link and btn_politics_submit.
   */
  private View view2131296856;

  private View view2131296882;

  private View view2131296883;

  private View view2131296333;

  @UiThread
  public SubsidyDetailActivity_ViewBinding(SubsidyDetailActivity target) {
    // The window's decor view is the search root, so each id is looked up anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubsidyDetailActivity_ViewBinding(final SubsidyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.tvOrganizationName = Utils.findRequiredViewAsType(source, R.id.tv_organization_name, "field 'tvOrganizationName'", TextView.class);
    // A single lookup serves both the field and the click listener, so both refer to the same view
    // instance.
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'clickMobile'");
    target.tvMobile = Utils.castView(view, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view2131296856 = view;
    // DebouncingOnClickListener ignores a click that comes before its reset, so a quick double tap
    // does not call clickMobile twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMobile();
      }
    });
    target.tvRegulatoryDetails = Utils.findRequiredViewAsType(source, R.id.tv_regulatory_details, "field 'tvRegulatoryDetails'", TextView.class);
    target.tvOrganizationTip = Utils.findRequiredViewAsType(source, R.id.tv_organization_tip, "field 'tvOrganizationTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_policy_basis, "field 'tvPolicyBasis' and method 'fileClick'");
    target.tvPolicyBasis = Utils.castView(view, R.id.tv_policy_basis, "field 'tvPolicyBasis'", TextView.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy_link, "field 'tvPolicyLink' and method 'urlClick'");
    target.tvPolicyLink = Utils.castView(view, R.id.tv_policy_link, "field 'tvPolicyLink'", TextView.class);
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.urlClick();
      }
    });
    target.tvApplyCondition = Utils.findRequiredViewAsType(source, R.id.tv_apply_condition, "field 'tvApplyCondition'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cvTask = Utils.findRequiredViewAsType(source, R.id.cv_task, "field 'cvTask'", CardView.class);
    target.cvApplyCondition = Utils.findRequiredViewAsType(source, R.id.cv_apply_condition, "field 'cvApplyCondition'", CardView.class);
    target.tvApplyMaterial = Utils.findRequiredViewAsType(source, R.id.tv_apply_material, "field 'tvApplyMaterial'", TextView.class);
    target.cvApplyMaterial = Utils.findRequiredViewAsType(source, R.id.cv_apply_material, "field 'cvApplyMaterial'", CardView.class);
    target.cvPolicyBasis = Utils.findRequiredViewAsType(source, R.id.cv_policy_basis, "field 'cvPolicyBasis'", CardView.class);
    // The activity has no field for this button, so only its listener is bound; the view is kept
    // here just so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.btn_politics_submit, "method 'consultClick'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consultClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and then set to null before anything is cleared, so a repeated unbind
    // fails with IllegalStateException.
    SubsidyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null drops its references to views of the unbound layout.
    target.tvOrganizationName = null;
    target.tvMobile = null;
    target.tvRegulatoryDetails = null;
    target.tvOrganizationTip = null;
    target.tvPolicyBasis = null;
    target.tvPolicyLink = null;
    target.tvApplyCondition = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.cvTask = null;
    target.cvApplyCondition = null;
    target.tvApplyMaterial = null;
    target.cvApplyMaterial = null;
    target.cvPolicyBasis = null;

    // Each anonymous listener captures target, so clearing the listeners keeps the views from
    // holding the activity reachable.
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
