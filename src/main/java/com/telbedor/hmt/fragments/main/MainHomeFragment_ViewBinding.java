/*
 * Connects MainHomeFragment's annotated fields to views in the inflated layout and routes five
 * views' clicks to the fragment's handler methods. The constructor looks up each id in source,
 * requiring the view to exist and to have the field's type, and keeps the five clickable views so
 * unbind can detach their listeners. unbind clears every bound field and listener and can succeed
 * only once per binder.
 */
package com.telbedor.hmt.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.telbedor.hmt.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainHomeFragment target;

  /**
   * Kept only so unbind can remove the click listeners; the fragment itself does not store these
   * views except tv_user_name.
   */
  private View tvUserNameView;
  private View ivPersonalSubsidyView;
  private View ivFarmerSubsidyView;
  private View ivQrCodeView;
  private View rlSearchView;

  @UiThread
  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    View view;
    target.rlInfoNoLogin = Utils.findRequiredViewAsType(source, R.id.rl_info_no_login, "field 'rlInfoNoLogin'", RelativeLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.viewPagerTab2 = Utils.findRequiredViewAsType(source, R.id.viewpagertab2, "field 'viewPagerTab2'", SmartTabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'viewPager2'", ViewPager.class);
    // This id is both a bound field and a click target, so the view is looked up once, cast for
    // the field and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'tvUserNameClick'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvUserNameClick();
      }
    });
    target.tvSubsidyMoney = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_money, "field 'tvSubsidyMoney'", TextView.class);
    target.tvSubsidyNum = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_num, "field 'tvSubsidyNum'", TextView.class);
    target.tvHnCardId = Utils.findRequiredViewAsType(source, R.id.tv_hn_card_id, "field 'tvHnCardId'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvWeatherWarn = Utils.findRequiredViewAsType(source, R.id.tv_weather_warn, "field 'tvWeatherWarn'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.titleBac = Utils.findRequiredViewAsType(source, R.id.title_bac, "field 'titleBac'", TextView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // These four views have click handlers but no field in the fragment, so they are kept only in
    // this binder.
    view = Utils.findRequiredView(source, R.id.iv_personal_subsidy, "method 'personSubsidyClick'");
    ivPersonalSubsidyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personSubsidyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_farmer_subsidy, "method 'farmerSubsidyClick'");
    ivFarmerSubsidyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.farmerSubsidyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "method 'ivQrCode'");
    ivQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivQrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'searchClick'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeFragment target = this.target;
    // Reading target into a local first lets the fields be cleared below after this.target is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlInfoNoLogin = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.viewPagerTab2 = null;
    target.viewPager2 = null;
    target.tvUserName = null;
    target.tvSubsidyMoney = null;
    target.tvSubsidyNum = null;
    target.tvHnCardId = null;
    target.tvTemperature = null;
    target.tvWeather = null;
    target.tvLocation = null;
    target.tvWeatherWarn = null;
    target.recyclerView = null;
    target.appBarLayout = null;
    target.titleBac = null;
    target.collapsingToolbar = null;
    target.refreshLayout = null;

    // Detaching listeners drops the anonymous classes that capture target, so the views no longer
    // call into the fragment after unbinding.
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    ivPersonalSubsidyView.setOnClickListener(null);
    ivPersonalSubsidyView = null;
    ivFarmerSubsidyView.setOnClickListener(null);
    ivFarmerSubsidyView = null;
    ivQrCodeView.setOnClickListener(null);
    ivQrCodeView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
