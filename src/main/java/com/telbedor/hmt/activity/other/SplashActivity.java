/*
 * Shows a splash image for three seconds, then opens MainActivity and closes itself. The image
 * comes from a URL stored in preferences when one exists, and from the bundled drawable otherwise.
 */
package com.telbedor.hmt.activity.other;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.MainActivity;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.utils.SharedPreferencesUtil;

/**
 * 启动页
 */

public class SplashActivity extends BaseActivity {


    @BindView(R.id.img_splash)
    ImageView imgSplash;

    /**
     * Created together with the activity on the main thread, so the delayed runnable runs there
     * and may start activities.
     */
    private Handler handler = new Handler();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {

        SharedPreferences settings = getSharedPreferences("setting", MODE_PRIVATE);
        boolean isFirst = settings.getBoolean("isFirst", true);

        String splashUrl = SharedPreferencesUtil.getStringData(this, SharedPreferencesUtil.Key.SPLASH);
        if (TextUtils.isEmpty(splashUrl)) {
            imgSplash.setImageResource(R.drawable.splash);
        } else {
            // A failed load also falls back to the bundled splash drawable.
            GlideApp.with(this)
                    .load(splashUrl)
                    .error(R.drawable.splash)
                    .into(imgSplash);
        }

        // 延时3s跳转
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Leaving the splash before the 3 s are up drops the pending jump, so MainActivity is not
     * opened after the user has closed the app.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void initData() {

    }

    Runnable runnable = () -> {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing removes the splash from the back stack, so pressing back in MainActivity does
        // not return here.
        finish();
    };

}
