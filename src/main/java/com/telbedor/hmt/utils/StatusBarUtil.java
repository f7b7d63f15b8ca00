/*
 * Lets a page draw under a transparent status bar, then pushes a top view down by the status bar
 * height. setStatusViewAttr is meant for pages already made transparent by
 * setStatusBarTransparent, whose content then starts at the top edge of the screen.
 */
package com.telbedor.hmt.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class StatusBarUtil {

    /**
     * 状态栏透明, 页面内容延伸到状态栏下面
     */
    public static void setStatusBarTransparent(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LAYOUT_FULLSCREEN lays content out under the status bar; LAYOUT_STABLE keeps the insets
        // steady when system bars show or hide.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏透明后, 给顶部的标题栏(或占位 View)加上状态栏的高度, 使其内容不被状态栏遮住
     */
    public static void setStatusViewAttr(View view, Activity activity) {
        if (view == null || activity == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed height grows; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are left alone,
        // because the added top padding already makes a wrap_content view taller. For example, a
        // 48px bar with a 60px status bar becomes 108px tall.
        if (params != null && params.height >= 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        // Each call adds the height again, so the shift accumulates if this is called more than
        // once on the same view.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        // Reads the platform dimen status_bar_height; when the resource is not found, the height
        // is 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
