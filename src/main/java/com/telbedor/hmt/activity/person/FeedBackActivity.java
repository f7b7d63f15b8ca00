/*
 * Shows a two-tab pager with a FeedBackFragment tab first and a FAQFragment tab second, each
 * linked to a tab strip.
 */
package com.telbedor.hmt.activity.person;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.fragments.person.FAQFragment;
import com.telbedor.hmt.fragments.person.FeedBackFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class FeedBackActivity extends BaseActivity {

    private FragmentPagerItemAdapter adapter;
    @BindView(R.id.viewPagerTab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void initViews() {
        setTitle("意见反馈");
        // Tab order follows the order of the add calls, and each first argument becomes the tab
        // title.
        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add("我要反馈", FeedBackFragment.class)
                .add("常见问题", FAQFragment.class)
                .create();
        // The adapter creates each fragment from its class when the pager needs it.
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // Linked after setAdapter so the tab strip can read the page titles from the adapter.
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_feed_back;
    }
}
