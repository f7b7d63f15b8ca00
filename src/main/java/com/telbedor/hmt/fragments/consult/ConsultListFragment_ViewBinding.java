/*
 * Binds ConsultListFragment's annotated fields to views found in the given root view and wires the
 * submit button's click to consultClick; unbind reverses this. The constructor looks up each view
 * by id and fails when a required view is missing or has the wrong type. It keeps the button view
 * so unbind can remove the listener later. unbind may run only once; a second call throws.
 */
package com.telbedor.hmt.fragments.consult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class ConsultListFragment_ViewBinding implements Unbinder {
  private ConsultListFragment target;

  private View btnPoliticsSubmitView;

  @UiThread
  public ConsultListFragment_ViewBinding(final ConsultListFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_politics_submit, "field 'btnPoliticsSubmit' and method 'consultClick'");
    target.btnPoliticsSubmit = Utils.castView(view, R.id.btn_politics_submit, "field 'btnPoliticsSubmit'", Button.class);
    btnPoliticsSubmitView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so fast taps do not open the
    // submission screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consultClick();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call hit the check above instead of
    // clearing again.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.btnPoliticsSubmit = null;
    target.loadingLayout = null;

    // Removing the listener drops the click closure's reference to the fragment, so the button no
    // longer keeps it reachable.
    btnPoliticsSubmitView.setOnClickListener(null);
    btnPoliticsSubmitView = null;
  }
}
