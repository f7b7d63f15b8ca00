/*
 * Base for fragments that inflate a layout, bind its views, then set them up and optionally load
 * data.
 */
package com.telbedor.hmt.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 类描述：fragment基类
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int attachLayoutRes();

    protected abstract void initData();

    protected abstract void initViews();

    protected View mRootView;
    /**
     * Paging defaults for subclasses; page starts at 1 with 10 rows per page.
     */
    public int page = 1;
    public int pageSize = 10;

    public boolean isInitData=true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views are bound before initViews uses them, and initData runs last, only
        // if setNotInitData was not called before the view was created.
        mRootView = inflater.inflate(attachLayoutRes(), container, false);
        ButterKnife.bind(this, mRootView);
        initViews();
        if (isInitData) {
            initData();
        }
        return mRootView;
    }

    public void setNotInitData() {
        isInitData = false;
    }
}
