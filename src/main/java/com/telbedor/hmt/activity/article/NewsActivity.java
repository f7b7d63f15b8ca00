/*
 * Builds a tabbed pager of article categories for the type number passed in the intent. The
 * intent's title is shown as the page title and kept in StatictisUtil.pageName until the activity
 * is destroyed. initData requests the category list for that type and turns each entry into a tab
 * according to its English alias. The pager adapter is created only after the response arrives, so
 * the pager stays empty on failure or on an empty list.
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
import com.telbedor.hmt.utils.StatictisUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.orhanobut.logger.Logger;

/**
 * 新闻资讯
 */
public class NewsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    private int position;
    /**
     * Read from the intent's "type" extra, 0 when absent, and sent as the argument of
     * getArticleType.
     */
    private int type;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_news;
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        setTitle(title);
        // Static field shared across the app; onDestroy clears it so it does not keep this title
        // after the screen closes.
        StatictisUtil.pageName = title;
    }

    @Override
    protected void initData() {
        Http.create(this.context).getRequest().getArticleType(type)
                .compose(ResponseTransformer.handleResult(this.context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    // For a null or empty response nothing is built and nothing is logged.
                    if (null != list && list.size() > 0) {
                        FragmentPagerItems.Creator creator = FragmentPagerItems.with(context);
                        for (int i = 0; i < list.size(); i++) {
                            String outSign = list.get(i).getTypeNameAliasEn();
                            // The alias decides the fragment. "diagram" gets a PolicyFragment with
                            // no arguments, "top" gets an AuthorityissuedRankFragment, and any
                            // other alias except "broadcast" gets a NewsFragment. Both of the
                            // latter receive the alias as "typeName". For example, aliases top,
                            // broadcast and sports produce two tabs.
                            if (outSign.equals("diagram")) {
                                creator.add(list.get(i).getTypeName(), PolicyFragment.class);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("typeName", list.get(i).getTypeNameAliasEn());
                                if (outSign.equals("top")) {
                                    creator.add(list.get(i).getTypeName(), AuthorityissuedRankFragment.class, bundle);
                                } else if (outSign.equals("broadcast")) {
                                    // broadcast types get no tab
                                } else {
                                    creator.add(list.get(i).getTypeName(), NewsFragment.class, bundle);
                                }
                            }
                        }
                        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
                        viewPager.setAdapter(adapter);
                        viewPager.setOnPageChangeListener(this);
                        // Keeps up to four pages on each side of the current one alive, so
                        // switching among nearby tabs does not recreate their fragments.
                        viewPager.setOffscreenPageLimit(4);
                        // Comes after setAdapter, since the tab strip takes its titles from the
                        // pager's adapter.
                        viewPagerTab.setViewPager(viewPager);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared page name that initViews set.
        StatictisUtil.pageName = "";
    }

}
