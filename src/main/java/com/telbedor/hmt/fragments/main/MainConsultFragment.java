/*
 * Consult home screen with two tabs, each a ConsultListFragment told what to list by an int "type"
 * argument: 1 for the 咨询 tab and 3 for the 投诉 tab. The tabs sit in a ViewPager linked to a
 * SmartTabLayout. Setup also asks for coarse and fine location permission and, when granted,
 * stores a network location in the public location field. initData is empty, so no data loads
 * here.
 */
package com.telbedor.hmt.fragments.main;

import android.Manifest;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.fragments.BaseFragment;
import com.telbedor.hmt.fragments.consult.ConsultListFragment;
import com.telbedor.hmt.utils.LocationUtil;
import com.telbedor.hmt.utils.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 咨询
 *
 */

public class MainConsultFragment extends BaseFragment {

    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * 适配器对象
     */
    private FragmentPagerItemAdapter adapter;
    /**
     * Set asynchronously only after permission is granted, so readers may find it null.
     */
    public Location location;

    private int position;

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusViewAttr(mRootView.findViewById(R.id.title_status_bar), getActivity());
        //咨询
        Bundle bundle = new Bundle();
        // ConsultListFragment reads "type" from its arguments.
        bundle.putInt("type", 1);
        //投诉
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 3);

        FragmentPagerItems pages = FragmentPagerItems.with(getActivity())
                .add("咨询", ConsultListFragment.class, bundle)
                .add("投诉", ConsultListFragment.class,bundle1)
                .create();

        // Uses the child fragment manager because the tab pages are nested inside this fragment.
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);


        //申请定位权限
        initPermission();
    }

    private void initPermission() {
        //加载权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // granted is true only when both location permissions are granted.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            if (granted) {
                location = LocationUtil.getNetWorkLocation(getActivity());
            }
        });
    }

    @Override
    protected void initData() {

    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_consult_home;
    }
}
