/*
 * Finds the guide ViewPager and the iv_dump view under the given root and assigns the pager to
 * GuideActivity.guideViewPager. A click on iv_dump calls GuideActivity.dump through a debouncing
 * listener, which ignores rapid repeat taps. unbind nulls the pager field, removes that listener
 * and may be called only once.
 */
package com.telbedor.hmt.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Held so unbind can later remove the click listener set on this view.
   */
  private View ivDump;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.guideViewPager = Utils.findRequiredViewAsType(source, R.id.guideViewPager, "field 'guideViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_dump, "method 'dump'");
    // Stored before the listener is attached so unbind can reach the same view.
    ivDump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // target becomes null after the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideViewPager = null;

    ivDump.setOnClickListener(null);
    ivDump = null;
  }
}
