/*
 * Settings screen offering logout, an app info page, a cache-clear action and an update check,
 * each started by a click on its row or button. The logout button appears only when a token is
 * stored. Logging out clears the saved login data, announces the change on the EventBus and moves
 * to the login screen.
 */
package com.telbedor.hmt.activity.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.events.LoginEvent;
import com.telbedor.hmt.utils.AppUpdateUtil;
import com.telbedor.hmt.utils.SharedPreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.exitLogin)
    Button exitLogin;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        setTitle("设置");
        token = SharedPreferencesUtil.getStringData(this, "token");
        // With no stored token the button keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(token)) {
            exitLogin.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.exitLogin)
    protected void exitLogin() {
        // Token and account info are both removed before LoginActivity starts and
        // LoginEvent(false) is posted, so anything reacting to the event already sees the
        // logged-out state.
        SharedPreferencesUtil.remove(context, SharedPreferencesUtil.Key.TOKEN);
        exitLogin.setVisibility(View.INVISIBLE);
        showToast("退出成功");
        SharedPreferencesUtil.remove(this, SharedPreferencesUtil.Key.ACCOUNT_INFO);
        startActivity(new Intent(this, LoginActivity.class));//跳转到登录界面
        EventBus.getDefault().post(new LoginEvent(false));//传递登录信息
        finish();//关闭当前界面
    }

    @OnClick(R.id.rl_version)
    protected void appVersion() {
        startActivity(new Intent(this, AppInfoActivity.class));
    }

    @OnClick(R.id.rl_clear)
    protected void clearCache() {
        showDialog("缓存清除中");
        // Only waits 1500 ms on a timer with the dialog shown, then closes the dialog and shows
        // the toast on the main thread.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    cancelDialog();
                    showToast("清除缓存成功");
                });
    }

    @OnClick(R.id.rl_update)
    protected void appUpdate() {
        //检测app更新
        AppUpdateUtil.update(this, false);
    }

    protected void changePush() {
        // TODO: 消息提醒
    }
}
