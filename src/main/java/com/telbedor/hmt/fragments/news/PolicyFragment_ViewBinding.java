/*
 * Fills PolicyFragment's recyclerView and xRefreshLayout from the source view by id and nulls them
 * in unbind. unbind clears target before the fields, so calling it twice throws
 * IllegalStateException.
 */
package com.telbedor.hmt.fragments.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;

public class PolicyFragment_ViewBinding implements Unbinder {
    private PolicyFragment target;

    @UiThread
    public PolicyFragment_ViewBinding(PolicyFragment target, View source) {
        this.target = target;

        // Each lookup checks both that the view exists and its type, and reports the named field
        // if either check fails.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.xRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xRefreshLayout, "field 'xRefreshLayout'", XRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PolicyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.xRefreshLayout = null;
    }
}
