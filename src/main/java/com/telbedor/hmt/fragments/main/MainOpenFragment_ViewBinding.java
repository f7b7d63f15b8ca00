/*
 * Wires the public-notice fragment's list, title text and pull-to-refresh layout to views in the
 * given root, then detaches them on unbind. The three lookups happen in the constructor, so the
 * fragment's fields are only valid between construction and unbind. A second unbind throws because
 * this binding's target reference is already null.
 */
package com.telbedor.hmt.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;

/**
 * Binds the title, list and refresh layout of the public notice tab.
 */
public class MainOpenFragment_ViewBinding implements Unbinder {
  private MainOpenFragment target;

  @UiThread
  public MainOpenFragment_ViewBinding(MainOpenFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class, so a renamed id or
    // swapped widget shows up at bind time rather than as a later null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.xRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xRefreshLayout, "field 'xRefreshLayout'", XRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainOpenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.xRefreshLayout = null;
  }
}
