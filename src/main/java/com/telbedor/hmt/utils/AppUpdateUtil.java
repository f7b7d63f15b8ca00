/*
 * Checks with the server whether a newer build exists and offers to download it. update sends the
 * installed versionCode, runs the reply through ResponseTransformer.handleResult, switches
 * threads, and then shows the dialog when a value arrives. With showTip set, it also reports
 * errors and completion. The dialog's positive button hands the download URL to FileDownloadUtil
 * with the APK MIME type, so the downloaded file is offered to the package installer.
 */
package com.telbedor.hmt.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telbedor.hmt.bean.resp.AppUpdate;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;

/**
 * 版本更新: 把当前 versionCode 交给服务器检查, 有新版本(code 1002 带数据)时弹出更新对话框, 确认后下载安装包并打开安装
 */
public class AppUpdateUtil {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * @param showTip 为 true 时, 已是最新版本或检查失败也给出提示; 为 false 时只在有新版本时弹框
     */
    public static void update(Activity activity, boolean showTip) {
        // handleResult is composed before the scheduler switch, so result checking also runs on
        // the io thread and only the callbacks run on the main thread.
        Http.create(activity).getRequest()
                .checkVersion(getVersionCode(activity))
                .compose(ResponseTransformer.handleResult(activity))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(appUpdate -> showUpdateDialog(activity, appUpdate), throwable -> {
                    if (showTip) {
                        Util.showErrorMessage(activity, throwable);
                    }
                }, () -> {
                    // 没有新版本时服务器不返回数据, 只走到这里
                    if (showTip) {
                        Util.showToast(activity, "已是最新版本");
                    }
                });
    }

    private static void showUpdateDialog(Activity activity, AppUpdate appUpdate) {
        // The reply arrives asynchronously; if the user has left the activity, a dialog attached
        // to it cannot be shown, so it is skipped.
        if (activity.isFinishing()) {
            return;
        }
        // For a versionName of "2.1" the title is "发现新版本 2.1"; an empty or null name leaves just
        // "发现新版本".
        String title = TextUtils.isEmpty(appUpdate.getVersionName()) ? "发现新版本" : "发现新版本 " + appUpdate.getVersionName();
        String content = TextUtils.isEmpty(appUpdate.getUpdateContent()) ? "是否更新到最新版本?" : appUpdate.getUpdateContent();
        new MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .positiveText("立即更新")
                .onPositive((dialog, which) -> {
                    // Checked only when the button is pressed, so the dialog still appears when
                    // the URL is missing and the toast explains why nothing downloads.
                    if (TextUtils.isEmpty(appUpdate.getDownloadUrl())) {
                        Util.showToast(activity, "下载地址为空");
                        return;
                    }
                    FileDownloadUtil.download(activity, appUpdate.getDownloadUrl(), APK_MIME_TYPE);
                })
                .negativeText("以后再说")
                .show();
    }

    @SuppressWarnings("deprecation")
    private static int getVersionCode(Activity activity) {
        try {
            // versionCode is deprecated on newer platforms, hence the suppression; it is the value
            // the server compares against.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Reading the app's own package should not fail; if it does, 0 is sent, which is lower
            // than any real version code.
            return 0;
        }
    }
}
