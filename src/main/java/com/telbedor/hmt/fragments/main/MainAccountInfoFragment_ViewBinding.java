/*
 * Binds MainAccountInfoFragment's four view fields from its layout and routes clicks on eight
 * views to the fragment's handler methods through debounced listeners. The avatar is both a field
 * and a click target, so it is looked up once and then cast. The other click targets are kept only
 * in this class as listener holders. unbind() must run once to null the fragment fields and remove
 * the listeners, which capture the fragment; a second call throws IllegalStateException.
 */
package com.telbedor.hmt.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainAccountInfoFragment_ViewBinding implements Unbinder {
    private MainAccountInfoFragment target;

    /**
     * Each of these is a view that received a listener, kept only so that unbind() can remove it.
     */
    private View ivPersonIconView;
    private View rlAppealView;
    private View llCollectView;
    private View llHistoryView;
    private View llZhanView;
    private View rlPersonSettingView;
    private View rlIdentityAuthView;
    private View rlInviteFriendView;

    @UiThread
    public MainAccountInfoFragment_ViewBinding(final MainAccountInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is absent, and this description
        // names both the field and photoClick. castView then throws if the found view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.iv_person_icon, "field 'ivPersonIcon' and method 'photoClick'");
        target.ivPersonIcon = Utils.castView(view, R.id.iv_person_icon, "field 'ivPersonIcon'", ImageView.class);
        ivPersonIconView = view;
        // Debounced, so a rapid second tap that lands before clicks are re-enabled does not call
        // photoClick() a second time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.photoClick();
            }
        });
        target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
        target.tvIsBind = Utils.findRequiredViewAsType(source, R.id.tv_is_bind, "field 'tvIsBind'", TextView.class);
        // The fragment's initViews and initData use this field directly, so binding fails here if
        // the layout lacks it rather than failing later on a null field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_appeal, "method 'appealClick'");
        rlAppealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.appealClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collect, "method 'collectClick'");
        llCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collectClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_history, "method 'historyClick'");
        llHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.historyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zhan, "method 'praiceClick'");
        llZhanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.praiceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_person_setting, "method 'settingClick'");
        rlPersonSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settingClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_identity_auth, "method 'authenticationClick'");
        rlIdentityAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.authenticationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_invite_friend, "method 'inviteFriend'");
        rlInviteFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inviteFriend();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAccountInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPersonIcon = null;
        target.tvPersonName = null;
        target.tvIsBind = null;
        target.refreshLayout = null;

        // Removing each listener drops the views' references to the fragment, which the anonymous
        // listeners captured as target.
        ivPersonIconView.setOnClickListener(null);
        ivPersonIconView = null;
        rlAppealView.setOnClickListener(null);
        rlAppealView = null;
        llCollectView.setOnClickListener(null);
        llCollectView = null;
        llHistoryView.setOnClickListener(null);
        llHistoryView = null;
        llZhanView.setOnClickListener(null);
        llZhanView = null;
        rlPersonSettingView.setOnClickListener(null);
        rlPersonSettingView = null;
        rlIdentityAuthView.setOnClickListener(null);
        rlIdentityAuthView = null;
        rlInviteFriendView.setOnClickListener(null);
        rlInviteFriendView = null;
    }
}
