/*
 * Tabbed screen for consultations and complaints. initViews registers for EventBus events and
 * builds the two pages. When a LoginEvent reports a login, the pages are rebuilt so the first tab
 * switches to the logged-in fragment. While open, it sets the shared static page name in
 * StatictisUtil; onDestroy clears that name and unregisters from the bus.
 */
package com.telbedor.hmt.activity.consult;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.events.LoginEvent;
import com.telbedor.hmt.fragments.consult.ConsultFragment;
import com.telbedor.hmt.fragments.consult.ConsultListFragment;
import com.telbedor.hmt.utils.StatictisUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsultActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;

    @Override
    protected void initViews() {
        setTitle("咨询投诉");
        // This registration must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);
        initFragment();
        StatictisUtil.pageName = "投诉咨询";
    }

    private void initFragment() {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(context);
        // Logged-out users see the first tab as a list fragment given type 1, and logged-in users
        // get ConsultFragment with no arguments. The second tab is always a list fragment with
        // type 3.
        if (TextUtils.isEmpty(getToken())) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            creator.add("咨询", ConsultListFragment.class, bundle);
        } else {
            creator.add("咨询", ConsultFragment.class);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        creator.add("投诉", ConsultListFragment.class, bundle);
        final FragmentPagerItems pages = creator.create();
        FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        // The fragment manager's lists are emptied only on a rebuild, when an adapter is already
        // set; this step is skipped on first creation.
        if (viewPager.getAdapter() != null) {
            // Clear the fragment manager's cached fragments so the new pages are rebuilt
            Class managerClass = getSupportFragmentManager().getClass();
            try {
                Field mAdded = managerClass.getDeclaredField("mAdded");
                mAdded.setAccessible(true);
                ArrayList<Fragment> mAddedVal = (ArrayList<Fragment>) mAdded.get(getSupportFragmentManager());
                mAddedVal.clear();
                Field mActive = managerClass.getDeclaredField("mActive");
                mActive.setAccessible(true);
                SparseArray mActiveVal = (SparseArray) mActive.get(getSupportFragmentManager());
                mActiveVal.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        viewPager.setAdapter(pagerAdapter);
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        StatictisUtil.pageName = "";
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // A logout event leaves the tabs as they are.
        if (event.isLogin()) {
            initFragment();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_consult;
    }

    private int position;
}
