/*
 * Wires ComplainListFragment's annotated fields and its click handler to views found under the
 * given root, and clears them again on unbind. The layout must contain all three ids, because each
 * lookup is required. unbind may run only once.
 */
package com.telbedor.hmt.fragments.consult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;

public class ComplainListFragment_ViewBinding implements Unbinder {
  private ComplainListFragment target;

  private View viewPoliticsSubmit;

  @UiThread
  public ComplainListFragment_ViewBinding(final ComplainListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.xRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xRefreshLayout, "field 'xRefreshLayout'", XRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_politics_submit, "method 'consultClick'");
    viewPoliticsSubmit = view;
    // A debounced listener forwards taps to consultClick.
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
    ComplainListFragment target = this.target;
    // A second call fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRefreshLayout = null;
    target.recyclerView = null;

    viewPoliticsSubmit.setOnClickListener(null);
    viewPoliticsSubmit = null;
  }
}
