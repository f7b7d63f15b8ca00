/*
 * Base screen for the app's activities: onCreate inflates the layout a subclass names, binds its
 * views with ButterKnife, then calls initViews and, unless switched off, initData. Subclasses also
 * get shared helpers for a loading dialog, toasts, a navigation bar whose views are looked up by
 * fixed ids, and reading the login token from shared preferences.
 */
package com.telbedor.hmt.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telbedor.hmt.R;
import com.telbedor.hmt.utils.DialogUtil;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.SoftHideKeyBoardUtil;
import com.telbedor.hmt.utils.StatusBarUtil;

public abstract class BaseActivity extends FragmentActivity {
    public Context context = this;
    /**
     * Paging fields for subclasses to use; pageSize starts at 10.
     */
    public int page;
    public int pageSize = 10;
    /**
     * Holds only the most recently shown loading dialog, because each showDialog call replaces it.
     */
    private MaterialDialog materialDialog;
    public String token;

    protected abstract void initViews();

    protected abstract void initData();

    @LayoutRes
    protected abstract int attachLayoutRes();

    /**
     * Must be cleared through setNotInitData before onCreate checks it; calling that from
     * initViews works, because initViews runs first.
     */
    public boolean isInitData = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(attachLayoutRes());
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        context = this;
        initViews();
        if (isInitData)
            initData();
    }

    protected void startActivity(Class c) {
        startActivity(new Intent(context, c));
    }

    protected void setNotInitData() {
        isInitData = false;

    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showDialog() {
        showDialog("加载中...");
    }

    protected void showDialog(String msg) {
        materialDialog = DialogUtil.showLoadingDialog(this, msg);
    }

    protected void cancelDialog() {
        // Does nothing when no dialog has been shown yet.
        if (materialDialog != null) {
            materialDialog.cancel();
        }
    }

    /**
     * Besides setting the title text, this wires the back button. Only when the layout has a view
     * with the nav id does it make the status bar transparent, adjust the nav bar for it and apply
     * the soft keyboard helper.
     */
    protected void setTitle(String title) {
        TextView titleView = findViewById(R.id.nav_title);
        if (titleView != null) titleView.setText(title);
        initBackBtn();
        RelativeLayout nav = findViewById(R.id.nav);
        if (nav != null) {
            StatusBarUtil.setStatusBarTransparent(this);
            StatusBarUtil.setStatusViewAttr(nav,this);
            SoftHideKeyBoardUtil.assistActivity(this);
        }

    }

    protected void setNavRightText(String text) {
        TextView nav_tv = findViewById(R.id.nav_right_text);
        if (nav_tv != null) nav_tv.setText(text);
    }

    protected void setNavRightTextClick(View.OnClickListener onClickListener) {
        if (onClickListener != null)
            findViewById(R.id.nav_right_text).setOnClickListener(onClickListener);
    }

    protected void initBackBtn() {
        if (findViewById(R.id.btn_back) != null) {
            findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        }
    }

    /**
     * Reads shared preferences on each call instead of returning the token field.
     */
    public String getToken() {
        return SharedPreferencesUtil.Business.getToken(context);
    }
}
