/*
 * Drives a home screen with a header of the signed-in account's yearly subsidy cards, a weather
 * readout for the device's city, a four-column grid of service shortcuts and a three-tab notice
 * pager. initViews registers for login events, requests permissions that, once granted, start a
 * single location fix whose callback fetches the weather, and then builds the grid and the notice
 * tabs. Account data flows from the network in initData into the accountInfo field and a JSON copy
 * in preferences, and initAccountData renders it on every resume, falling back to that copy when
 * the field is null. Pull-to-refresh and a LoginEvent both re-run initData and rebuild the notice
 * tabs, because the first tab's type depends on accountInfo.
 */
package com.telbedor.hmt.fragments.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.article.NewsActivity;
import com.telbedor.hmt.activity.consult.ConsultActivity;
import com.telbedor.hmt.activity.consult.FarmHelpActivity;
import com.telbedor.hmt.activity.other.SearchActivity;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.activity.person.QrCodeActivity;
import com.telbedor.hmt.activity.subsidy.FarmerSubsidyActivity;
import com.telbedor.hmt.activity.subsidy.PersonSubsidyActivity;
import com.telbedor.hmt.adapter.AccountCountAdapter;
import com.telbedor.hmt.adapter.ModuleAdapter;
import com.telbedor.hmt.bean.resp.AccountInfo;
import com.telbedor.hmt.bean.resp.ModuleInfo;
import com.telbedor.hmt.bean.resp.SubsidyCount;
import com.telbedor.hmt.events.LoginEvent;
import com.telbedor.hmt.fragments.BaseFragment;
import com.telbedor.hmt.fragments.news.NewsFragment;
import com.telbedor.hmt.fragments.news.NoticeFragment;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.StatusBarUtil;
import com.telbedor.hmt.utils.Util;
import com.telbedor.hmt.viewpagercards.ShadowTransformer;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainHomeFragment extends BaseFragment {
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.viewpagertab2)
    SmartTabLayout viewPagerTab2;
    @BindView(R.id.viewpager2)
    ViewPager viewPager2;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_subsidy_money)
    TextView tvSubsidyMoney;
    @BindView(R.id.tv_subsidy_num)
    TextView tvSubsidyNum;
    @BindView(R.id.tv_hn_card_id)
    TextView tvHnCardId;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_weather_warn)
    TextView tvWeatherWarn;
    @BindView(R.id.rl_info_no_login)
    RelativeLayout rlInfoNoLogin;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.title_bac)
    TextView titleBac;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Token last read from preferences by initData or initAccountData; the click handlers treat an
     * empty value as signed out and open the login screen.
     */
    private String token;
    /**
     * Shared by initNews, initData and initAccountData; null when no account is cached, which
     * makes initNews fall back to the generic notice tab.
     */
    AccountInfo accountInfo;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    /**
     * Filled only by a successful location fix and passed to the weather request; stays null until
     * a fix succeeds.
     */
    public String city;


    //声明定位回调监听器
    AMapLocationListener mLocationListener = location -> {
        // The weather request is sent on both branches, so a failed fix still fetches weather,
        // with city keeping its previous value (null if no fix has succeeded).
        if (location.getErrorCode() == 0) {
            city = location.getCity();
            initWeather();
        } else {
            Logger.e("location Error, ErrCode:"
                    + location.getErrorCode() + ", errInfo:"
                    + location.getErrorInfo());
            initWeather();
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_main_home;
    }


    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarTransparent(getActivity());
        EventBus.getDefault().register(this);
        initPermission();
        // Only pull-down refresh is used; there is nothing to page in at the bottom.
        refreshLayout.setEnableLoadMore(false);
        // A refresh reloads the account and rebuilds the notice tabs, so a changed region in the
        // account can swap the first tab between its two kinds.
        refreshLayout.setOnRefreshListener(layout -> {
            initData();
            initNews();
        });
        // Read before initNews below so the first tab can be chosen from the cached account.
        accountInfo= SharedPreferencesUtil.Business.getAccountInfo(getActivity());
        initModule();
        initNews();
    }

    /**
     * Builds three tabs; only the first varies, and the whole adapter is replaced on each call, so
     * it can run repeatedly from refresh and login events.
     */
    private void initNews() {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        if (accountInfo==null){
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRefresh", false);
            bundle.putString("typeName", "sysnotice");
            creator.add("公示公告", NewsFragment.class, bundle);
        }else if (accountInfo.getVillageName()!=null||accountInfo.getDisName()!=null||accountInfo.getTownName()!=null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("account_info", accountInfo);
            creator.add("公示公告", NoticeFragment.class, bundle);
        }
        else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRefresh", false);
            bundle.putString("typeName", "sysnotice");
            creator.add("公示公告", NewsFragment.class, bundle);
        }
        // The second and third tabs are always the same generic lists, differing only in typeName.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRefresh", false);
        bundle.putString("typeName", "syspolicy");
        creator.add("惠农政策", NewsFragment.class, bundle);
        Bundle bundle3 = new Bundle();
        bundle3.putBoolean("isRefresh", false);
        bundle3.putString("typeName", "syspush");
        creator.add("智能推送", NewsFragment.class, bundle3);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), creator.create());
        // On a rebuild the child fragment manager still holds the tab fragments from the previous
        // adapter; its internal added list and active map are emptied through reflection so the
        // new adapter creates fresh fragments with the new arguments instead of finding the old
        // ones.
        if (viewPager2.getAdapter() != null) {
            // Drop the fragments held by the child manager before attaching the new adapter
            Class childFragmentManageClass = getChildFragmentManager().getClass();
            try {
                Field fragmentsField = childFragmentManageClass.getDeclaredField("mAdded");
                fragmentsField.setAccessible(true);
                ArrayList mAdded = (ArrayList) fragmentsField.get(getChildFragmentManager());
                mAdded.clear();
                fragmentsField = childFragmentManageClass.getDeclaredField("mActive");
                fragmentsField.setAccessible(true);
                SparseArray mActive = (SparseArray) fragmentsField.get(getChildFragmentManager());
                mActive.clear();
            } catch (Exception e) {
                // If either field cannot be read, the error is only printed and the new adapter is
                // attached anyway.
                e.printStackTrace();
            }
        }
        viewPager2.setAdapter(adapter);
        // A limit of 3 covers both neighbours of any of the three tabs, so no tab is destroyed
        // while switching.
        viewPager2.setOffscreenPageLimit(3);
        viewPagerTab2.setViewPager(viewPager2);
    }

    /**
     * Eight entries in four columns give two rows; four open NewsActivity with type 0 to 3, two
     * open a fixed activity class, and two carry only an icon and a title.
     */
    private void initModule() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(mLayoutManager);
        List<ModuleInfo> mesList = new ArrayList<>();
        mesList.add(new ModuleInfo(R.mipmap.zcjd,"政策解读",getNewsIntent("政策解读",0)));
        mesList.add(new ModuleInfo(R.mipmap.zwgk,"政务公开",getNewsIntent("政务公开",1)));
        mesList.add(new ModuleInfo(R.mipmap.zwfw,"政务服务"));
        mesList.add(new ModuleInfo(R.mipmap.zxts,"咨询投诉", ConsultActivity.class));
        mesList.add(new ModuleInfo(R.mipmap.ic_jxs,"讲习所",getNewsIntent("讲习所",2)));
        mesList.add(new ModuleInfo(R.mipmap.zjzn,"专家支农",FarmHelpActivity.class));
        mesList.add(new ModuleInfo(R.mipmap.lwsc,"劳务输出",getNewsIntent("劳务输出",3)));
        mesList.add(new ModuleInfo(R.mipmap.module_more,"更多服务"));

        ModuleAdapter moduleAdapter = new ModuleAdapter(0, mesList);
        recyclerView.setAdapter(moduleAdapter);
    }

    /**
     * Builds an explicit intent for NewsActivity carrying the tab type and screen title as the
     * "type" and "title" extras.
     */
    public Intent getNewsIntent(String title, int type) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), NewsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void initData() {
        // With no token no request is sent, and the refresh indicator is ended only by the call
        // after this block.
        token = SharedPreferencesUtil.Business.getToken(getActivity());
        if (!TextUtils.isEmpty(token)) {
            Http.create(getActivity()).getRequest().getAccountInfo()
                    .compose(ResponseTransformer.handleResult(getActivity()))
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(accountInfo -> {
                        // The JSON copy saved here is what initAccountData parses when the field
                        // is null, for example after the fragment is recreated.
                        SharedPreferencesUtil.saveData(getActivity(), SharedPreferencesUtil.Key.ACCOUNT_INFO, new Gson().toJson(accountInfo));
                        this.accountInfo = accountInfo;
                        initAccountData();
                        refreshLayout.finishRefresh();
                    }, throwable -> {
                        Util.showErrorMessage(getContext(), throwable);
                        // Passing false ends the refresh as failed.
                        refreshLayout.finishRefresh(false);
                    });
        }
        // Runs right after the request is started, without waiting for its result, so a refresh
        // with no token still stops.
        refreshLayout.finishRefresh();

    }


    /**
     * Sends the current city to the weather endpoint and writes temperature, weather text and the
     * returned city name into the header.
     */
    private void initWeather() {
        Http.create(getActivity()).getRequest().getWeather(city)
                .compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(weatherInfo -> {
                    Util.setTextViewInfo(tvTemperature, weatherInfo.getTemperature());
                    Util.setTextViewInfo(tvWeather, weatherInfo.getWeather());
                    Util.setTextViewInfo(tvLocation, weatherInfo.getCity());
                }, throwable -> Util.showErrorMessage(getContext(), throwable));
    }

    @SuppressLint("SetTextI18n")
    protected void initAccountData() {
        // Re-reads the token on each call, so signing out elsewhere shows the signed-out
        // placeholders on the next resume.
        token = SharedPreferencesUtil.Business.getToken(getActivity());
        if (TextUtils.isEmpty(token)) {
            tvUserName.setText("请先登录");
            tvSubsidyMoney.setText("-");
            tvSubsidyNum.setText("-");
            tvHnCardId.setText("惠农通号 -");
            rlInfoNoLogin.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            slidingTabLayout.setVisibility(View.GONE);
            return;
        }
        // Falls back to the JSON saved by initData; if nothing was saved, the header is left as it
        // is.
        if (accountInfo == null) {
            String accountInfoStr = SharedPreferencesUtil.getStringData(getActivity(), SharedPreferencesUtil.Key.ACCOUNT_INFO);
            if (TextUtils.isEmpty(accountInfoStr)) {
                return;
            }
            accountInfo = new Gson().fromJson(accountInfoStr, AccountInfo.class);
        }
        // The card pager and the year tabs are built only when there is at least one yearly entry;
        // with an empty list the header views keep their current state.
        if (accountInfo.getStatMoneyList() != null && accountInfo.getStatMoneyList().size() > 0) {
            AccountCountAdapter accountCountAdapter = new AccountCountAdapter(accountInfo, getActivity());
            accountCountAdapter.setData(accountInfo.getStatMoneyList());
            ShadowTransformer mShadowTransformer = new ShadowTransformer(viewPager, accountCountAdapter);
            viewPager.setAdapter(accountCountAdapter);
            viewPager.setPageTransformer(false, mShadowTransformer);//设置滑动渐变的属性
            viewPager.setOffscreenPageLimit(3);
            List<String> years = new ArrayList<>();
            // One tab title per entry, in list order: the entry's year followed by 年度, so three
            // entries give three titles matching the three cards.
            for (SubsidyCount subsidyCount : accountInfo.getStatMoneyList()) {
                years.add(subsidyCount.getYear() + "年度");
            }
            rlInfoNoLogin.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            String[] titles = years.toArray(new String[years.size()]);
            slidingTabLayout.setViewPager(viewPager, titles);
            slidingTabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for one fix with address data, which is needed because the listener reads the city name
     * from the result.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //停止定位后，本地定位服务并不会被销毁
            mLocationClient.stopLocation();
            //开启定位
            mLocationClient.startLocation();
        }
    }

    /**
     * The location fix starts only if the request reports all five permissions as granted;
     * otherwise no fix is made and the weather is not loaded.
     */
    private void initPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
            if (granted) { // Always true pre-M
                initLocation();
            }
        });
    }

    @OnClick(R.id.tv_user_name)
    public void tvUserNameClick() {
        // token holds the value read by the last initData or initAccountData, not a fresh read
        // from preferences.
        if (TextUtils.isEmpty(token)) {
            Util.startActivity(getActivity(), LoginActivity.class);
        } else {
            Util.startActivity(getActivity(), PersonSubsidyActivity.class);
        }
    }

    @OnClick(R.id.iv_personal_subsidy)
    public void personSubsidyClick() {
        if (TextUtils.isEmpty(token)) {
            Util.startActivity(getActivity(), LoginActivity.class);
        } else {
            Util.startActivity(getActivity(), PersonSubsidyActivity.class);
        }
    }


    @OnClick(R.id.iv_farmer_subsidy)
    public void farmerSubsidyClick() {
        Util.startActivity(getActivity(), FarmerSubsidyActivity.class);
    }

    @OnClick(R.id.iv_qr_code)
    public void ivQrCode() {
        Util.startActivity(getActivity(), QrCodeActivity.class);
    }

    @OnClick(R.id.rl_search)
    public void searchClick() {
        Util.startActivity(getActivity(), SearchActivity.class);
    }

    /**
     * Delivered on the main thread because it rebuilds views; reloads the account saved at login,
     * fetches fresh account data and rebuilds the notice tabs for the new account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        accountInfo = SharedPreferencesUtil.Business.getAccountInfo(getActivity());
        initData();
        initNews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rendering on each resume keeps the header in step with logins or logouts that happened
        // in other screens.
        initAccountData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews; without it the bus would keep delivering login
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
