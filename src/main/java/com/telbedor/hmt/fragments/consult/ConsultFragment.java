/*
 * Builds a two-tab screen of ConsultListFragment pages, keeps the segment tab bar and the
 * ViewPager in step, and adds a button that opens the consult submission screen. Both pages get
 * type 1 and hide their own submit button. They differ only in the myself flag, which is true for
 * the first page and false for the second. initData is empty.
 */
package com.telbedor.hmt.fragments.consult;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.consult.ConsultSubActivity;
import com.telbedor.hmt.adapter.BaseFragmentPagerAdapter;
import com.telbedor.hmt.fragments.BaseFragment;
import com.telbedor.hmt.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类描述：话政议政fragment
 */
public class ConsultFragment extends BaseFragment implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.segmentTabLayout)
    SegmentTabLayout segmentTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void initViews() {
        // titles and fragments are parallel lists: entry i of one labels entry i of the other, so
        // adds must stay paired.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // These keys must match what ConsultListFragment reads from its arguments.
        titles.add("我的");
        Bundle myFragmentBundle = new Bundle();
        myFragmentBundle.putBoolean("myself", true);
        myFragmentBundle.putBoolean("isShowBtnSubmit", false);
        myFragmentBundle.putInt("type", 1);
        ConsultListFragment myConsultListFragment = new ConsultListFragment();
        myConsultListFragment.setArguments(myFragmentBundle);

        fragments.add(myConsultListFragment);

        titles.add("同村");
        Bundle communityFragmentBundle = new Bundle();
        communityFragmentBundle.putBoolean("myself", false);
        communityFragmentBundle.putBoolean("isShowBtnSubmit", false);
        communityFragmentBundle.putInt("type", 1);
        ConsultListFragment communityConsultListFragment = new ConsultListFragment();
        communityConsultListFragment.setArguments(communityFragmentBundle);

        fragments.add(communityConsultListFragment);


        // Always true given the two pages added above; tab labels and pager titles come from one
        // array, so they stay alike.
        if (titles.size() > 0) {
            String[] tabArrays = titles.toArray(new String[titles.size()]);
            segmentTabLayout.setTabData(tabArrays);
            // The child fragment manager ties the pages to this fragment's lifecycle rather than
            // the activity's.
            viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(tabArrays)));
            viewPager.setOnPageChangeListener(this);
            // A limit of 3 is more than the page count, so both pages stay alive once created.
            viewPager.setOffscreenPageLimit(3);
            segmentTabLayout.setOnTabSelectListener(this);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Pager swipes move the tab highlight and tab taps move the pager; together these two
     * listeners keep them in sync.
     */
    @Override
    public void onPageSelected(int position) {
        segmentTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @OnClick(R.id.btn_politics_submit)
    public void consultClick() {
        Util.startActivity(getActivity(), ConsultSubActivity.class);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_consult;
    }

    @Override
    protected void initData() {

    }

}
