/*
 * Connects PersonSubsidyActivity's seven annotated view fields to views found by id under a root
 * view, and clears them again on unbind. findRequiredViewAsType fails when a view is missing or
 * has the wrong type, and names the field in its message. Binding happens once, in the
 * constructor.
 */
package com.telbedor.hmt.activity.subsidy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.telbedor.hmt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonSubsidyActivity_ViewBinding implements Unbinder {
  private PersonSubsidyActivity target;

  @UiThread
  public PersonSubsidyActivity_ViewBinding(PersonSubsidyActivity target) {
    // Uses the activity's window decor view as the root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonSubsidyActivity_ViewBinding(PersonSubsidyActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvSubsidyMoney = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_money, "field 'tvSubsidyMoney'", TextView.class);
    target.tvSubsidyNum = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_num, "field 'tvSubsidyNum'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonSubsidyActivity target = this.target;
    // unbind works only once: target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the views be freed even if the activity object itself is still
    // referenced.
    target.viewPager = null;
    target.slidingTabLayout = null;
    target.ivIcon = null;
    target.tvUserName = null;
    target.tvSubsidyMoney = null;
    target.tvSubsidyNum = null;
    target.smartRefreshLayout = null;
  }
}
