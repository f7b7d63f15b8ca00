/*
 * Builds one tab per named area level of the account passed in, each tab holding a NewsFragment
 * that shows notices. The AccountInfo under "account_info" supplies village, town and district
 * names and ids, and each non-null name adds a title plus a NewsFragment whose arguments carry
 * that area id, typeName sysnotice and isRefresh false. The SegmentTabLayout and ViewPager keep
 * each other in step through onTabSelect and onPageSelected. initData is empty, and the child
 * fragments load their own lists.
 */
package com.telbedor.hmt.fragments.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.telbedor.hmt.R;
import com.telbedor.hmt.adapter.BaseFragmentPagerAdapter;
import com.telbedor.hmt.bean.resp.AccountInfo;
import com.telbedor.hmt.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NoticeFragment extends BaseFragment implements OnTabSelectListener, ViewPager.OnPageChangeListener{

    @BindView(R.id.segmentTabLayout)
    SegmentTabLayout segmentTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;



    @Override
    protected void initViews() {
        // Both getArguments and the account_info entry are dereferenced without checks, so callers
        // must supply them.
        AccountInfo  accountInfo = (AccountInfo)getArguments().getSerializable("account_info");
        List<String>  titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Checks run in a fixed order that sets the tab order; with a null town name only two tabs
        // appear, village first and district second.
        if (accountInfo.getVillageName()!=null){
            titles.add(accountInfo.getVillageName());
            Bundle bundle = new Bundle();
            bundle.putString("areaId",accountInfo.getAreaId());
            // Turns off pull-to-refresh in the child NewsFragment.
            bundle.putBoolean("isRefresh",false);
            bundle.putString("typeName", "sysnotice");

            NewsFragment newsFragment = new NewsFragment();
            newsFragment.setArguments(bundle);
            fragments.add(newsFragment);
        }
        if (accountInfo.getTownName()!=null){
            titles.add(accountInfo.getTownName());
            Bundle bundle = new Bundle();
            bundle.putString("areaId",accountInfo.getTownId());
            bundle.putBoolean("isRefresh",false);
            bundle.putString("typeName", "sysnotice");

            NewsFragment newsFragment = new NewsFragment();
            newsFragment.setArguments(bundle);
            fragments.add(newsFragment);
        }
        if (accountInfo.getDisName()!=null){
            titles.add(accountInfo.getDisName());
            Bundle bundle = new Bundle();
            bundle.putString("areaId",accountInfo.getDisId());
            bundle.putBoolean("isRefresh",false);
            bundle.putString("typeName", "sysnotice");

            NewsFragment newsFragment = new NewsFragment();
            newsFragment.setArguments(bundle);
            fragments.add(newsFragment);
        }
        // With no names at all, no tab data or adapter is set and the pager stays empty.
        if (titles.size()>0){
            // The one title array feeds both the tab strip and the adapter, so tab i and page i
            // always refer to the same fragment.
            String[] titleList = titles.toArray(new String[titles.size()]);
            segmentTabLayout.setTabData(titleList);
            BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments,Arrays.asList(titleList));
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(this);
            // At most three tabs are built, so a limit of 3 keeps every page alive once created.
            viewPager.setOffscreenPageLimit(3);
            segmentTabLayout.setOnTabSelectListener(this);
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_notice;
    }

    @Override
    public void onTabSelect(int position) {
        // Moving the pager fires onPageSelected, which sets the same tab again.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        segmentTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
