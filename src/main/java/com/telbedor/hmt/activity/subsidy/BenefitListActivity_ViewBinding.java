/*
 * Binds five views of the benefit list screen to the activity's fields after the base benefit
 * binding has bound its own views, and clears them again on unbind. The one-argument constructor
 * looks views up in the window's decor view, while the two-argument one accepts any root view.
 * unbind may run only once: it nulls this class's fields first and then lets the base class clear
 * its own.
 */
package com.telbedor.hmt.activity.subsidy;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telbedor.hmt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BenefitListActivity_ViewBinding extends BaseBenefitActivity_ViewBinding {
    private BenefitListActivity target;

    @UiThread
    public BenefitListActivity_ViewBinding(BenefitListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BenefitListActivity_ViewBinding(BenefitListActivity target, View source) {
        // The base binding runs first, so the inherited fields are already set before these
        // lookups.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // without one of these ids fails at bind time instead of later.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        target.tvVillageMobile = Utils.findRequiredViewAsType(source, R.id.tv_village_mobile, "field 'tvVillageMobile'", TextView.class);
        target.llVillageMobile = Utils.findRequiredViewAsType(source, R.id.ll_village_mobile, "field 'llVillageMobile'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BenefitListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.tvTotalNum = null;
        target.tvVillageMobile = null;
        target.llVillageMobile = null;

        super.unbind();
    }
}
