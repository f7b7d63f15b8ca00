/*
 * Shows two ConsultListFragment pages in a ViewPager, kept in step with a SegmentTabLayout. One
 * page has "myself" true and the other false, both use type 4, and both hide their own submit
 * button. A page swipe moves the tab selection and a tab tap moves the page. The activity's own
 * submit button opens ConsultSubActivity with that same type. StatictisUtil.pageName is set while
 * the screen is built and cleared again in onDestroy.
 */
package com.telbedor.hmt.activity.consult;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.adapter.BaseFragmentPagerAdapter;
import com.telbedor.hmt.fragments.consult.ConsultListFragment;
import com.telbedor.hmt.utils.StatictisUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FarmHelpActivity extends BaseActivity implements OnTabSelectListener,ViewPager.OnPageChangeListener{
    @BindView(R.id.segmentTabLayout)
    SegmentTabLayout segmentTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_farm_help;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setTitle("专家支农");
        StatictisUtil.pageName = "专家支农";
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        String mtitle1 = "我的";
        titles.add(mtitle1);
        Bundle mbundle1 = new Bundle();
        mbundle1.putBoolean("myself", true);
        mbundle1.putBoolean("isShowBtnSubmit", false);
        // Type 4 matches the type that consultClick sends to the submission screen, so the list
        // and new submissions use the same category.
        mbundle1.putInt("type", 4);
        ConsultListFragment fragment1 = new ConsultListFragment();
        fragment1.setArguments(mbundle1);
        fragments.add(fragment1);

        String mtitle2 = "最新";
        titles.add(mtitle2);
        Bundle mbundle2 = new Bundle();
        mbundle2.putBoolean("myself", false);
        mbundle2.putBoolean("isShowBtnSubmit", false);
        mbundle2.putInt("type", 4);
        ConsultListFragment fragment2 = new ConsultListFragment();
        fragment2.setArguments(mbundle2);
        fragments.add(fragment2);
        if (titles.size() > 0) {
            // The same title array feeds both the tab strip and the adapter, so tab index N and
            // page index N always carry the same label.
            String[] mtitles = titles.toArray(new String[titles.size()]);
            segmentTabLayout.setTabData(mtitles);
            viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments,
                    Arrays.asList(mtitles)));
            viewPager.setOnPageChangeListener(this);
            // With only two pages, a limit of 3 keeps both fragments alive when switching, so
            // neither list is rebuilt on each swipe.
            viewPager.setOffscreenPageLimit(3);
            segmentTabLayout.setOnTabSelectListener(this);

        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page-to-tab half of the sync; onTabSelect does the reverse, so either control can drive
        // the other.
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

    @OnClick(R.id.btn_submit)
    public void consultClick(){
        Intent intent = new Intent();
        intent.putExtra("type",4);
        // The title extra becomes ConsultSubActivity's screen title in place of its default.
        intent.putExtra("title","农业咨询");
        intent.setClass(FarmHelpActivity.this,ConsultSubActivity.class);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the page name assigned in initViews so it does not outlive this screen.
        StatictisUtil.pageName = "";
    }
}
