/*
 * FragmentPagerAdapter backed by two parallel lists, one of fragments and one of tab titles,
 * matched by index. The page count follows the fragment list alone. Titles are optional per page.
 */
package com.telbedor.hmt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    private List<String> mTitles;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> mFragments, List<String> mTitles) {
        super(fm);
        this.mFragments = mFragments;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of an error.
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles become empty strings. For example, with 3 fragments and 2 titles, page 2
        // gets "" while pages 0 and 1 get their titles.
        return mTitles == null || mTitles.size() <= position ? "" : mTitles.get(position);
    }
}
