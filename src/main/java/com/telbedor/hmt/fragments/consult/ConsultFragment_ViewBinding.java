/*
 * Wires ConsultFragment's tab bar, pager and submit-button handler to views found under the given
 * root, and clears them again on unbind. Every lookup is required, and unbind may be called only
 * once.
 */
package com.telbedor.hmt.fragments.consult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.telbedor.hmt.R;

public class ConsultFragment_ViewBinding implements Unbinder {
  private ConsultFragment target;

  private View viewPoliticsSubmit;

  @UiThread
  public ConsultFragment_ViewBinding(final ConsultFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is absent from the layout or its view has another type.
    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segmentTabLayout, "field 'segmentTabLayout'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_politics_submit, "method 'consultClick'");
    viewPoliticsSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.consultClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultFragment target = this.target;
    // A repeat call fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentTabLayout = null;
    target.viewPager = null;

    // Clearing the listener stops the button from holding the target through the anonymous class.
    viewPoliticsSubmit.setOnClickListener(null);
    viewPoliticsSubmit = null;
  }
}
