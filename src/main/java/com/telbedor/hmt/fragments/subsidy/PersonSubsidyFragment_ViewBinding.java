/*
 * Binds PersonSubsidyFragment's ViewPager and LoadingLayout from a root view and nulls them on
 * unbind. The target reference is cleared first, so a repeat unbind throws IllegalStateException.
 */
package com.telbedor.hmt.fragments.subsidy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

import ezy.ui.layout.LoadingLayout;

public class PersonSubsidyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check there uses it to detect a second call.
   */
  private PersonSubsidyFragment target;

  @UiThread
  public PersonSubsidyFragment_ViewBinding(PersonSubsidyFragment target, View source) {
    this.target = target;

    // Both ids are required, so a missing or wrongly typed view fails here, not later when
    // initViews uses the LoadingLayout.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonSubsidyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.loadingLayout = null;
  }
}
