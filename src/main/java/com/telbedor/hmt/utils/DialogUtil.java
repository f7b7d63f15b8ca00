/*
 * Builds and shows Material dialogs at once. The loading dialog uses an indeterminate spinner and
 * never closes on an outside touch; the two-argument overload lets the back key cancel it. The
 * plain dialog has a single confirm button and returns nothing.
 */
package com.telbedor.hmt.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 对话框
 */
public class DialogUtil {

    /**
     * 加载中对话框, 可取消
     */
    public static MaterialDialog showLoadingDialog(Context context, String msg) {
        return showLoadingDialog(context, msg, true);
    }

    /**
     * 加载中对话框(转圈 + 文字), 由调用方 cancel()
     */
    public static MaterialDialog showLoadingDialog(Context context, String msg, boolean cancelable) {
        // progress(true, 0) selects the indeterminate spinner, so no maximum is needed.
        return new MaterialDialog.Builder(context)
                .content(msg)
                .progress(true, 0)
                .cancelable(cancelable)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * 普通提示对话框, 只有"确定"按钮
     */
    public static void showNormalDialog(Context context, String title, String msg) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(msg)
                .positiveText("确定")
                .show();
    }
}
