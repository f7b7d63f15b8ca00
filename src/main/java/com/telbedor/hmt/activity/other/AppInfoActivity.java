/*
 * Uses the app name string as the screen title and shows the version name from DeviceUtil after a
 * fixed label.
 */
package com.telbedor.hmt.activity.other;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.utils.DeviceUtil;

public class AppInfoActivity extends BaseActivity {
    @BindView(R.id.app_version)
    TextView appVersion;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_app_info;
    }

    @Override
    protected void initData() {

    }

    @SuppressLint("ResourceType")
    @Override
    protected void initViews() {
        setTitle(getResources().getString(R.string.app_name));
        // The label and the version name are joined into one string before being set.
        appVersion.setText("版本号:" + DeviceUtil.getVersionName(this));

    }
}
