/*
 * Connects the farmer subsidy screen's seven view fields and four clickable rows to the activity,
 * and undoes both on unbind. Views are looked up by id in a root view, which is the window's decor
 * view by default. Each row's click goes to the matching picker method through a debouncing
 * listener. The four row views are kept in fields only so that unbind can detach their listeners.
 * unbind may run only once and throws if called again.
 */
package com.telbedor.hmt.activity.subsidy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class FarmerSubsidyActivity_ViewBinding implements Unbinder {
    private FarmerSubsidyActivity target;

    private View llCountyView;
    private View llTownView;
    private View llVillageView;
    private View llYearView;

    @UiThread
    public FarmerSubsidyActivity_ViewBinding(FarmerSubsidyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FarmerSubsidyActivity_ViewBinding(FarmerSubsidyActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // message names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
        target.tvCounty = Utils.findRequiredViewAsType(source, R.id.tv_county, "field 'tvCounty'", TextView.class);
        target.tvTown = Utils.findRequiredViewAsType(source, R.id.tv_town, "field 'tvTown'", TextView.class);
        target.tvVillage = Utils.findRequiredViewAsType(source, R.id.tv_village, "field 'tvVillage'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);

        View view;

        // DebouncingOnClickListener drops clicks that arrive while another click is still being
        // handled, so a double tap does not open the picker twice.
        view = Utils.findRequiredView(source, R.id.ll_county, "method 'countyClick'");
        llCountyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.countyClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_town, "method 'townClick'");
        llTownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.townClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_village, "method 'villageClick'");
        llVillageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.villageClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_year, "method 'yearClick'");
        llYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.yearClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FarmerSubsidyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind fails at the check above instead of clearing
        // the fields again.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.loadingLayout = null;
        target.tvCounty = null;
        target.tvTown = null;
        target.tvVillage = null;
        target.tvYear = null;

        // The listeners are removed so the rows no longer hold references to this binding or to
        // the activity.
        llCountyView.setOnClickListener(null);
        llCountyView = null;
        llTownView.setOnClickListener(null);
        llTownView = null;
        llVillageView.setOnClickListener(null);
        llVillageView = null;
        llYearView.setOnClickListener(null);
        llYearView = null;
    }
}
