/*
 * Home screen that hosts three bottom-tab fragments (home, community, account) in one container
 * and switches them through a radio group. initViews builds the fragments or recovers restored
 * ones and adds the first. Each radio change goes through setIndexSelected, which hides the tab at
 * currentIndex and then shows or adds the chosen one. initData starts three background tasks:
 * saving an image host and a splash entry into shared preferences, and an update check limited to
 * once a day.
 */
package com.telbedor.hmt.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.fragments.main.MainAccountInfoFragment;
import com.telbedor.hmt.fragments.main.MainCommunityFragment;
import com.telbedor.hmt.fragments.main.MainHomeFragment;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.AppUpdateUtil;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.Util;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MainActivity extends BaseActivity {
    /**
     * Index 0 is home, 1 community and 2 account; these indices must match the cases in the radio
     * listener.
     */
    Fragment[] mFragments;

    @BindView(R.id.rg_bottom_menu)
    public RadioGroup mRgBottomMenu;

    /**
     * Starts at 0, matching the home tab added in initViews, and always holds the index of the tab
     * being shown.
     */
    private int currentIndex;

    @Override
    protected void initViews() {
        mFragments = new Fragment[]{new MainHomeFragment(), new MainCommunityFragment(), new MainAccountInfoFragment()};
        // After a recreate the fragment manager has already put back the tabs it had; those are
        // used in place of new ones, so no tab is added twice.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            for (int i = 0; i < mFragments.length; i++) {
                // Matched by exact class, so each restored fragment replaces the fresh instance of
                // the same type in the array.
                if (mFragments[i].getClass() == fragment.getClass()) {
                    mFragments[i] = fragment;
                }
            }
        }
        // Only the home tab is added up front; the other tabs are added the first time they are
        // selected.
        if (!mFragments[0].isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_content, mFragments[0])
                    .commit();
        }
        mRgBottomMenu.setOnCheckedChangeListener((group, checkedId) -> {
            // Any other id matches no case and changes nothing.
            switch (checkedId) {
                case R.id.rb_home:
                    //首页
                    setIndexSelected(0);
                    break;
                case R.id.rb_news:
                    //社区
                    setIndexSelected(1);
                    break;
                case R.id.rb_person:
                    //我的
                    setIndexSelected(2);
                    break;
            }
        });

        // Clears the launcher icon badge each time the screen is set up.
        ShortcutBadger.removeCount(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        getQiniuHost();
        getSplashPhoto();
        checkAppUpdate();
    }



    private void checkAppUpdate() {
        long lastUpdateTime = SharedPreferencesUtil.getLongData(this, "checkUpdateTime");
        long currentTime = System.currentTimeMillis();
        long between = (currentTime - lastUpdateTime) / 1000;//除以1000是为了转换成秒
        // Example: a last check 25 hours ago gives 90000 seconds, which is above 86400, so the
        // check runs; at 23 hours (82800) nothing happens.
        if (between > 24 * 60 * 60) {
            //一天最多检测一次
            AppUpdateUtil.update(this, false);
            // The time is saved only when a check actually ran, so the one-day interval counts
            // from the last real check.
            SharedPreferencesUtil.saveData(this, "checkUpdateTime", System.currentTimeMillis());
        }
    }

    /**
     * 底部菜单显示
     */
    private void setIndexSelected(int index) {
        // Reselecting the tab that is already shown does nothing.
        if (currentIndex == index) {
            return;
        }

        FragmentTransaction mFragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        mFragmentTransaction.hide(mFragments[currentIndex]);
        // A tab joins the container only on its first selection; after that it is only hidden and
        // shown, so its view and state survive tab switches.
        if (!mFragments[index].isAdded()) {
            mFragmentTransaction.add(R.id.main_content, mFragments[index])
                    .show(mFragments[index]);
        } else {
            mFragmentTransaction.show(mFragments[index]);
        }
        mFragmentTransaction.commit();
        // Updated after the commit, so the next switch hides the tab just shown.
        currentIndex = index;

    }

    /**
     * 获取七牛云图片链接host
     */
    private void getQiniuHost() {
        Http.create(context)
                .getRequest()
                .qiniuHost()
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(qiniuHost -> {
                    // An empty reply leaves any host saved earlier in place.
                    if (!TextUtils.isEmpty(qiniuHost)) {
                        SharedPreferencesUtil.saveData(context, SharedPreferencesUtil.Key.QINIU_HOST, qiniuHost);
                    }
                }, throwable -> {
                    Util.showErrorMessage(context, throwable);
                });
    }

    public void getSplashPhoto() {
        Http.create(context)
                .getRequest()
                .getSplash(2)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    // Only the first entry is kept; a null or empty list leaves the saved value
                    // unchanged.
                    if (list != null && list.size() > 0) {
                        SharedPreferencesUtil.saveData(context, SharedPreferencesUtil.Key.SPLASH, list.get(0));
                    }
                }, throwable -> {
                    Util.showErrorMessage(context, throwable);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the base handling, the same result is passed to the community tab at index 1,
        // which depends on initViews having filled mFragments.
        super.onActivityResult(requestCode, resultCode, data);
        // 社区页从 activity 打开相册和发布页, 结果转给社区页
        mFragments[1].onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
