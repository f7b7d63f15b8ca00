/*
 * Assigns the fragment's recyclerView, xrefreshLayout and spinner fields from views found by id
 * under the source view, and sets them back to null in unbind. The constructor and unbind are
 * meant as one pair, because unbind clears target first and a second call then throws
 * IllegalStateException.
 */
package com.telbedor.hmt.fragments.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;

public class AuthorityissuedRankFragment_ViewBinding implements Unbinder {
    private AuthorityissuedRankFragment target;

    @UiThread
    public AuthorityissuedRankFragment_ViewBinding(AuthorityissuedRankFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is missing or the view has
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.xrefreshLayout = Utils.findRequiredViewAsType(source, R.id.xrefreshLayout, "field 'xrefreshLayout'", XRefreshLayout.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthorityissuedRankFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind stops at the null check above.
        this.target = null;

        target.recyclerView = null;
        target.xrefreshLayout = null;
        target.spinner = null;
    }
}
