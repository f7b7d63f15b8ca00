/*
 * Binds FarmHelpActivity's tab layout and pager fields to views found in the given root. It wires
 * the btn_submit view to consultClick through a debouncing click listener. unbind clears those
 * fields and detaches the listener, and a second call throws because target is already null.
 */
package com.telbedor.hmt.activity.consult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.telbedor.hmt.R;

public class FarmHelpActivity_ViewBinding implements Unbinder {
  private FarmHelpActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View btnSubmit;

  @UiThread
  public FarmHelpActivity_ViewBinding(FarmHelpActivity target) {
    // With no root given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarmHelpActivity_ViewBinding(final FarmHelpActivity target, View source) {
    this.target = target;

    View view;
    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segmentTabLayout, "field 'segmentTabLayout'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'consultClick'");
    btnSubmit = view;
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
    FarmHelpActivity target = this.target;
    // A null target means unbind already ran, so repeated unbinding fails loudly instead of
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentTabLayout = null;
    target.viewPager = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
