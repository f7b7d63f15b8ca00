package com.telbedor.hmt.fragments.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.fragments.BaseFragment;
import com.telbedor.hmt.utils.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * News tab. Its tab strip and pager come from fragment_news_home.
 */
public class MainNewsFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private int position;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_news_home;
    }

    @Override
    protected void initViews() {
        // mRootView must already be inflated here. StatusBarUtil sets up the title_status_bar view
        // for the current activity, since the home tab makes the status bar transparent.
        View statusBarView = mRootView.findViewById(R.id.title_status_bar);
        StatusBarUtil.setStatusViewAttr(statusBarView, getActivity());
    }

    @Override
    public void initData() {

    }

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * This method will be invoked when a new page becomes selected. Animation is not
     * necessarily complete.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Called when the scroll state changes. Useful for discovering when the user
     * begins dragging, when the pager is automatically settling to the current page,
     * or when it is fully stopped/idle.
     *
     * @param state The new scroll state.
     * @see ViewPager#SCROLL_STATE_IDLE
     * @see ViewPager#SCROLL_STATE_DRAGGING
     * @see ViewPager#SCROLL_STATE_SETTLING
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
