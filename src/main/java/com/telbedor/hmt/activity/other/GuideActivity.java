/*
 * Pages through onboarding images supplied by GuideImageAdapter. The skip button (iv_dump) and the
 * back key both start MainActivity and finish this screen, so leaving the guide always lands on
 * the main screen rather than on whatever screen came before.
 */
package com.telbedor.hmt.activity.other;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.MainActivity;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.adapter.GuideImageAdapter;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.guideViewPager)
    ViewPager guideViewPager;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
        GuideImageAdapter mAdapter = new GuideImageAdapter(context);
        guideViewPager.setAdapter(mAdapter);
    }

    @Override
    protected void initViews() {
        // Keeps up to four neighbouring pages on each side in memory, so nearby guide images are
        // not recreated while swiping.
        guideViewPager.setOffscreenPageLimit(4);
    }

    @OnClick(R.id.iv_dump)
    protected void dump() {
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(GuideActivity.this, MainActivity.class));
            finish();
            // Returning true consumes the back key, so the default back handling does not also run
            // after the redirect.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
