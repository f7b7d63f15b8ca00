/*
 * Small UI helpers: opening pages, toasts that may be posted from any thread, error toasts,
 * setting text, vertical RecyclerView setup and random upload file names. startActivity and
 * showToast both go through runOnMainThread. It runs the work at once when already on the main
 * thread, and otherwise posts it to a Handler bound to the main looper.
 */
package com.telbedor.hmt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.telbedor.hmt.R;
import com.telbedor.hmt.net.exception.ApiException;
import com.telbedor.hmt.net.exception.CustomException;
import com.telbedor.hmt.views.RecycleViewDivider;

import java.util.Random;

/**
 * 常用界面工具
 */
public class Util {

    /**
     * Bound to the main looper, so work posted from worker threads runs on the UI thread,
     * whichever thread first loads this class.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 打开页面; 非 Activity 的 context 以新任务打开
     */
    public static void startActivity(Context context, Class<?> cls) {
        runOnMainThread(() -> {
            Intent intent = new Intent(context, cls);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });
    }

    /**
     * 显示短提示, 可在任意线程调用
     */
    public static void showToast(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Uses the application context, so the queued toast does not hold a page that closes
        // before it appears.
        runOnMainThread(() -> Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * 显示请求出错的提示文字. 登录失效/未认证(无提示文字)时 ResponseTransformer 已提示过, 这里不再提示
     */
    public static void showErrorMessage(Context context, Throwable throwable) {
        Logger.e(throwable, "request error");
        if (context == null) {
            return;
        }
        // The throwable is turned into an ApiException and its message is shown; an empty message
        // skips the toast through showToast's empty check.
        ApiException apiException = CustomException.handleException(throwable, context);
        showToast(context, apiException.getMessage());
    }

    /**
     * 内容为空时保留原有文字
     */
    public static void setTextViewInfo(TextView textView, String info) {
        if (textView != null && !TextUtils.isEmpty(info)) {
            textView.setText(info);
        }
    }

    /**
     * 竖向列表, 带分割线
     */
    public static void setRecyclerViewAdater(Context context, RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // 每次刷新都会调用, 分割线只加一次
        if (recyclerView.getItemDecorationCount() == 0) {
            // RecycleViewDivider with HORIZONTAL draws a line under each item, which is what a
            // vertical list needs.
            recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, R.drawable.divider_mileage));
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * 竖向列表, 无分割线
     */
    public static void setRecyclerViewAdaterNoLine(Context context, RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 上传用的随机文件名: 时间戳 + 随机数 + 后缀
     */
    public static String getRandomFileName(String suffix) {
        // Millisecond timestamp followed by a four-digit number: nextInt(9000) gives 0..8999, plus
        // 1000 gives 1000..9999. For example, suffix ".jpg" gives "<millis>4821.jpg".
        return System.currentTimeMillis() + "" + (new Random().nextInt(9000) + 1000) + suffix;
    }

    private static void runOnMainThread(Runnable runnable) {
        // Comparing the current looper with the main looper decides whether the code is already on
        // the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
