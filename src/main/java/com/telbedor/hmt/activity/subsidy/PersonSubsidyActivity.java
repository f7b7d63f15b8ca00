/*
 * Shows the signed-in user's subsidy summary: a header with avatar, name, project count and total
 * amount, above a tabbed pager with one PersonSubsidyFragment per year. initViews sets up page
 * statistics, pull-to-refresh and an EventBus registration. initData runs on each refresh and
 * after a successful login event; it reads the cached account JSON from shared preferences and
 * rebuilds the tabs and header from it. Without a token it opens LoginActivity instead, and the
 * LoginEvent subscriber reloads once login succeeds. onDestroy undoes the registration and ends
 * the statistics page.
 */
package com.telbedor.hmt.activity.subsidy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.adapter.BaseFragmentPagerAdapter;
import com.telbedor.hmt.bean.resp.AccountInfo;
import com.telbedor.hmt.bean.resp.SubsidyCount;
import com.telbedor.hmt.events.LoginEvent;
import com.telbedor.hmt.fragments.subsidy.PersonSubsidyFragment;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.StatictisUtil;
import com.telbedor.hmt.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonSubsidyActivity extends BaseActivity {


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_subsidy_num)
    TextView tvSubsidyNum;
    @BindView(R.id.tv_subsidy_money)
    TextView tvSubsidyMoney;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Last account snapshot parsed from preferences; it is replaced each time initData finds
     * cached data.
     */
    AccountInfo accountInfo;

    /**
     * Fragments and titles go to the pager adapter side by side, so entry i of one belongs with
     * entry i of the other. initData swaps in new lists instead of clearing these.
     */
    List<Fragment> mFragments = new ArrayList<>();
    List<String> mTitles = new ArrayList<>();


    @Override
    protected void initViews() {
        setTitle("个人补贴");
        // pageName is a static field of StatictisUtil, so it is set before onPageStart here and
        // reset to empty in onDestroy.
        StatictisUtil.pageName = "补贴数据";
        StatictisUtil.onPageStart(context);
        smartRefreshLayout.setEnableLoadMore(false);
        // A pull re-runs initData, which calls finishRefresh on every path so the spinner always
        // stops.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> initData());
        // Paired with unregister in onDestroy; while registered, onMessageEvent receives login
        // results.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // With no token, login opens and the refresh stops; the header and tabs keep whatever they
        // showed before.
        if (TextUtils.isEmpty(getToken())) {
            startActivity(LoginActivity.class);
            smartRefreshLayout.finishRefresh();
            return;
        }
        String accountInfoInfo = SharedPreferencesUtil.getStringData(context, SharedPreferencesUtil.Key.ACCOUNT_INFO);
        // With no cached account data nothing is rebuilt, and only finishRefresh below runs.
        if (!TextUtils.isEmpty(accountInfoInfo)) {
            mFragments = new ArrayList<>();
            mTitles = new ArrayList<>();
            accountInfo = new Gson().fromJson(accountInfoInfo, AccountInfo.class);

            // One tab per SubsidyCount, in list order: a list of three entries gives three tabs,
            // each fragment receiving its own year under the "year" key and showing that same
            // string as its tab title.
            for (SubsidyCount data : accountInfo.getStatMoneyList()) {
                PersonSubsidyFragment fragment = new PersonSubsidyFragment();
                Bundle bd = new Bundle();
                bd.putString("year", data.getYear());
                fragment.setArguments(bd);
                mFragments.add(fragment);
                mTitles.add(data.getYear());
            }
            BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
            viewPager.setAdapter(adapter);
            // Keeps up to three pages on each side of the current one alive, so switching between
            // nearby tabs does not recreate the fragments.
            viewPager.setOffscreenPageLimit(3);
            slidingTabLayout.setViewPager(viewPager);

            Util.setTextViewInfo(tvSubsidyNum, String.valueOf(accountInfo.getProjectNum()));
            Util.setTextViewInfo(tvSubsidyMoney, String.valueOf(accountInfo.getTotalMoney()));
            Util.setTextViewInfo(tvUserName, accountInfo.getRealName());

            // The placeholder avatar shows until the photo loads; the photo is then cropped to a
            // circle.
            GlideApp.with(context).load(accountInfo.getPhoto()).placeholder(R.drawable.default_avatar).apply(RequestOptions.circleCropTransform()).into(ivIcon);
        }
        smartRefreshLayout.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // Only a successful login triggers a reload. MAIN delivery keeps initData on the UI
        // thread, which it needs because it touches views.
        if (event.isLogin()) {
            initData();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_person_subsidy;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call the bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
        StatictisUtil.onPageEnd(context);
        StatictisUtil.pageName = "";
    }
}
