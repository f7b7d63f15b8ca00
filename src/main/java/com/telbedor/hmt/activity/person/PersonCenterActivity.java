/*
 * Shows the personal center: avatar, name and entries to the article collect, history and praise
 * screens, plus feedback, settings, authentication, QR invite and profile editing. initData sends
 * a user with no stored token to login. Otherwise it loads account info, caches it as JSON in
 * preferences and fills in the avatar and name. The loaded AccountInfo is kept and passed to
 * EditAccountInfoActivity when the photo is tapped; until it has loaded, that tap opens login
 * instead.
 */
package com.telbedor.hmt.activity.person;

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
import com.telbedor.hmt.bean.resp.AccountInfo;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.StatusBarUtil;
import com.telbedor.hmt.utils.Util;

public class PersonCenterActivity extends BaseActivity {
    @BindView(R.id.iv_person_icon)
    ImageView ivPersonIcon;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.tv_history_num)
    TextView tvHistoryNum;
    @BindView(R.id.tv_zhan_num)
    TextView tvZhanNum;

    /**
     * Stays null when there is no token or the request fails; photoClick treats null as not logged
     * in.
     */
    private AccountInfo accountInfo;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_person_center;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarTransparent(this);
    }

    @Override
    protected void initData() {
        // token is a field inherited from BaseActivity and is refreshed here on each initData.
        token = getToken();
        if (TextUtils.isEmpty(token)) {
            // Login opens on top, and this screen stays underneath without any account data.
            startActivity(LoginActivity.class);
            return;
        }
        Http.create(context).getRequest().getAccountInfo()
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((accountInfo) -> {
                    this.accountInfo = accountInfo;
                    // Caches the profile in the same JSON form and under the same ACCOUNT_INFO key
                    // that LoginActivity uses.
                    SharedPreferencesUtil.saveData(context, SharedPreferencesUtil.Key.ACCOUNT_INFO, new Gson().toJson(accountInfo));
                    GlideApp.with(context).load(accountInfo.getPhoto()).placeholder(R.drawable.default_avatar).apply(RequestOptions.circleCropTransform()).into(ivPersonIcon);
                    Util.setTextViewInfo(tvPersonName, accountInfo.getRealName());
                }, (e) -> {
                    // Errors only show their message as a toast, so accountInfo stays null.
                    Util.showToast(context, e.getMessage());
                });

    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.tv_appeal)
    public void appealClick() {
        startActivity(FeedBackActivity.class);
    }

    @OnClick(R.id.re_collect)
    public void collectClick() {
        startActivity(ArticleCollectActivity.class);
    }

    @OnClick(R.id.re_history)
    public void historyClick() {
        startActivity(ArticleHistoryActivity.class);
    }

    @OnClick(R.id.re_praice)
    public void praiceClick() {
        startActivity(ArticlePraiceActivity.class);
    }

    @OnClick(R.id.tv_setting)
    public void settingClick() {
        startActivity(SettingActivity.class);
    }

    @OnClick(R.id.re_authentication)
    public void authenticationClick() {
        startActivity(AuthenticationActivity.class);
    }

    @OnClick(R.id.re_invite_friend)
    public void inviteFriend() {
        startActivity(QrCodeActivity.class);
    }

    @OnClick(R.id.photo_click)
    public void photoClick() {
        // A null value means loading has not succeeded, so the user is sent to log in instead of
        // being given an empty profile.
        if (accountInfo == null) {
            startActivity(LoginActivity.class);
            return;
        }
        Intent intent = new Intent();
        // Passed as a Serializable extra under "accountInfo", the key EditAccountInfoActivity
        // reads and casts in initData.
        intent.putExtra("accountInfo", accountInfo);
        intent.setClass(context, EditAccountInfoActivity.class);
        startActivity(intent);
    }
}
