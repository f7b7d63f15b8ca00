/*
 * Builds the same tabbed category pager as NewsActivity, with a fixed title and no page-name
 * tracking. initData requests the categories and maps each English alias to a fragment class. Only
 * then does it create the pager adapter and attach the tab strip. If the request fails, the error
 * message is logged and the screen keeps an empty pager; a null or empty list leaves it empty
 * without a log.
 */
package com.telbedor.hmt.activity.article;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.fragments.news.AuthorityissuedRankFragment;
import com.telbedor.hmt.fragments.news.NewsFragment;
import com.telbedor.hmt.fragments.news.PolicyFragment;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.orhanobut.logger.Logger;

/**
 * 政务公开
 */
public class OpenActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    /**
     * Stays 0 in this class, so setCurrentItem opens the first tab.
     */
    private int position;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_news;
    }

    @Override
    protected void initViews() {
        setTitle("政务公开");
    }

    @Override
    protected void initData() {
        // The type is fixed at 1 here, while NewsActivity reads it from the intent.
        Http.create(this.context).getRequest().getArticleType(1)
                .compose(ResponseTransformer.handleResult(this.context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    if (null != list && list.size() > 0) {
                        FragmentPagerItems.Creator creator = FragmentPagerItems.with(context);
                        for (int i = 0; i < list.size(); i++) {
                            String outSign = list.get(i).getTypeNameAliasEn();
                            // "diagram" needs no arguments, so PolicyFragment is added without a
                            // bundle, while every other alias is passed on as "typeName".
                            if (outSign.equals("diagram")) {
                                creator.add(list.get(i).getTypeName(), PolicyFragment.class);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("typeName", list.get(i).getTypeNameAliasEn());
                                // "broadcast" adds nothing, so the tab count can be lower than the
                                // list size; for example, 5 entries with one broadcast give 4
                                // tabs.
                                if (outSign.equals("top")) {
                                    creator.add(list.get(i).getTypeName(), AuthorityissuedRankFragment.class, bundle);
                                } else if (outSign.equals("broadcast")) {
                                    // broadcast types get no tab
                                } else {
                                    creator.add(list.get(i).getTypeName(), NewsFragment.class, bundle);
                                }
                            }
                        }
                        // creator.create() fixes the tab list, and the adapter is built only once
                        // the response has arrived.
                        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
                        viewPager.setAdapter(adapter);
                        viewPager.setOnPageChangeListener(this);
                        // Four off-screen pages on each side stay alive, so nearby tabs are not
                        // rebuilt on each swipe.
                        viewPager.setOffscreenPageLimit(4);
                        viewPagerTab.setViewPager(viewPager);
                        // Setting the current item after the tab strip is attached lets the strip
                        // highlight the matching tab.
                        viewPager.setCurrentItem(position);
                    }
                }, throwable -> Logger.e(throwable.getMessage()));

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
