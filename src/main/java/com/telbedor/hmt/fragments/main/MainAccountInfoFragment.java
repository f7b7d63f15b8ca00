/*
 * Fills the user's account tab. On load or pull-to-refresh it reads the login token from the host
 * activity, fetches the account info over the network, caches it as JSON in shared preferences,
 * and shows the avatar, the name and a verification label. The token and the last AccountInfo are
 * kept in fields and steer the click handlers, which open either the login screen or the matching
 * feature screen. A LoginEvent on the EventBus resets the display on logout and then reloads. The
 * EventBus registration made in initViews and the pending requests are released in onDestroy.
 */
package com.telbedor.hmt.fragments.main;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.article.ArticleCollectActivity;
import com.telbedor.hmt.activity.article.ArticleHistoryActivity;
import com.telbedor.hmt.activity.article.ArticlePraiceActivity;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.activity.other.SettingActivity;
import com.telbedor.hmt.activity.person.AuthenticationActivity;
import com.telbedor.hmt.activity.person.EditAccountInfoActivity;
import com.telbedor.hmt.activity.person.FeedBackActivity;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.activity.person.QrCodeActivity;
import com.telbedor.hmt.activity.person.VerifyMobileActivity;
import com.telbedor.hmt.bean.resp.AccountInfo;
import com.telbedor.hmt.events.LoginEvent;
import com.telbedor.hmt.fragments.BaseFragment;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.StatusBarUtil;
import com.telbedor.hmt.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAccountInfoFragment extends BaseFragment {

    @BindView(R.id.iv_person_icon)
    ImageView ivPersonIcon;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_is_bind)
    TextView tvIsBind;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Copied from the host activity on each initData call. The click handlers test this copy, so
     * they see the login state as of the last load.
     */
    private String token;
    /**
     * The last result of getAccountInfo. It is null before the first successful load, after a null
     * response, or after a logout event; photoClick and authenticationClick branch on it.
     */
    private AccountInfo accountInfo;
    /**
     * The account requests still running; cleared in onDestroy so no answer reaches a destroyed tab.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_account_info;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarTransparent(getActivity());
        EventBus.getDefault().register(this);
        // Pull-to-refresh repeats the whole load, including the token check; with load-more
        // disabled, only the pull-down gesture triggers a reload.
        refreshLayout.setOnRefreshListener(refreshLayout -> initData());
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        BaseActivity activity = (BaseActivity) getActivity();
        token = activity.getToken();
        // With no token the request is skipped and the login screen opens. finishRefresh is still
        // called, so a pull-to-refresh that led here does not keep spinning.
        if (TextUtils.isEmpty(token)) {
            Util.startActivity(getActivity(), LoginActivity.class);
            refreshLayout.finishRefresh();
            return;
        }
        // The subscription is added to disposables so onDestroy can dispose it. handleResult turns
        // the response into an AccountInfo or an error, and applySchedulers sets the threads the
        // request and its callbacks run on.
        disposables.add(Http.create(getActivity()).getRequest()
                .getAccountInfo()
                .compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(accountInfo -> {
                    // The field is overwritten even when the value is null, so a null response
                    // clears an earlier account and leaves the old views as they were.
                    this.accountInfo = accountInfo;
                    if (accountInfo != null) {
                        SharedPreferencesUtil.saveData(getActivity(), SharedPreferencesUtil.Key.ACCOUNT_INFO, new Gson().toJson(accountInfo));
                        GlideApp.with(getActivity())
                                .load(accountInfo.getPhoto())
                                .placeholder(R.drawable.default_avatar)
                                .apply(RequestOptions.circleCropTransform())
                                .into(ivPersonIcon);
                        Util.setTextViewInfo(tvPersonName, accountInfo.getRealName());
                        // The label depends only on whether a mobile number is present: a
                        // non-empty mobile sets the first text, and an empty or null one sets the
                        // second.
                        if (!TextUtils.isEmpty(accountInfo.getMobile())) {
                            tvIsBind.setText("已认证");
                        } else {
                            tvIsBind.setText("未认证");
                        }
                    }
                    refreshLayout.finishRefresh();
                }, throwable -> {
                    // finishRefresh(false) ends the refresh marked as failed; token, accountInfo
                    // and the views keep what the previous load left.
                    Util.showToast(getActivity(), throwable.getMessage());
                    refreshLayout.finishRefresh(false);
                }));
    }

    @OnClick(R.id.rl_appeal)
    public void appealClick() {
        Util.startActivity(getActivity(), FeedBackActivity.class);
    }

    @OnClick(R.id.ll_collect)
    public void collectClick() {
        if (TextUtils.isEmpty(token)) {
            Util.startActivity(getActivity(), LoginActivity.class);
            return;
        }
        Util.startActivity(getActivity(), ArticleCollectActivity.class);
    }

    @OnClick(R.id.ll_history)
    public void historyClick() {
        Util.startActivity(getActivity(), ArticleHistoryActivity.class);
    }

    @OnClick(R.id.ll_zhan)
    public void praiceClick() {
        if (TextUtils.isEmpty(token)) {
            Util.startActivity(getActivity(), LoginActivity.class);
            return;
        }
        Util.startActivity(getActivity(), ArticlePraiceActivity.class);
    }

    @OnClick(R.id.rl_person_setting)
    public void settingClick() {
        Util.startActivity(getActivity(), SettingActivity.class);
    }

    @OnClick(R.id.rl_identity_auth)
    public void authenticationClick() {
        if (TextUtils.isEmpty(token)) {
            Util.startActivity(getActivity(), LoginActivity.class);
            return;
        }
        // A user who has a token and whose loaded account has a mobile number goes to mobile
        // verification. A user with no account loaded yet, or with no mobile, goes to identity
        // authentication.
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getMobile())) {
            Util.startActivity(getActivity(), VerifyMobileActivity.class);
            return;
        }
        Util.startActivity(getActivity(), AuthenticationActivity.class);
    }

    @OnClick(R.id.rl_invite_friend)
    public void inviteFriend() {
        Util.startActivity(getActivity(), QrCodeActivity.class);
    }

    @OnClick(R.id.iv_person_icon)
    public void photoClick() {
        // This checks accountInfo rather than token, so a user who has a token but whose load
        // failed or returned null is also sent to login.
        if (accountInfo == null) {
            Util.startActivity(getActivity(), LoginActivity.class);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("accountInfo", accountInfo);
        intent.setClass(getActivity(), EditAccountInfoActivity.class);
        getActivity().startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // On logout the avatar, the name text and the label are reset and accountInfo is dropped
        // before reloading; initData then opens the login screen if the host now reports no token.
        if (!event.isLogin()) {
            ivPersonIcon.setImageResource(R.drawable.default_avatar);
            Util.setTextViewInfo(tvPersonName, "请登录");
            tvIsBind.setText("未认证");
            accountInfo = null;
        }
        initData();
    }

    @Override
    public void onDestroy() {
        // This pairs with the register call in initViews, and until it runs EventBus keeps a
        // reference to this fragment.
        EventBus.getDefault().unregister(this);
        disposables.clear();
        super.onDestroy();
    }
}
