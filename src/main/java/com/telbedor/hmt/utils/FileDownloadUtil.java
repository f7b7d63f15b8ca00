/*
 * Downloads a file from a URL into the app's external Downloads folder and then offers it to
 * another app. downloadAffirm asks the user first; download, also used for APK updates, shows a
 * blocking loading dialog while save runs on the io thread. On success open builds a FileProvider
 * URI and fires a view intent, and on failure a toast is shown. Files are named after the URL's
 * last path segment.
 */
package com.telbedor.hmt.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telbedor.hmt.net.SchedulerProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 附件下载: 确认后下载到应用的外部文件目录, 下载完用系统中能打开该类型文件的应用打开
 */
public class FileDownloadUtil {

    /**
     * Created on first use by getClient and reused for every download after that.
     */
    private static OkHttpClient client;

    /**
     * 询问是否下载, 确认后下载并打开
     */
    public static void downloadAffirm(Context context, String url) {
        // Checked before the dialog so an empty address never reaches Uri.parse or the network.
        if (TextUtils.isEmpty(url)) {
            Util.showToast(context, "文件地址为空");
            return;
        }
        new MaterialDialog.Builder(context)
                .title("下载文件")
                .content("是否下载 " + getFileName(url) + " ?")
                .positiveText("下载")
                .negativeText("取消")
                .onPositive((dialog, which) -> download(context, url, null))
                .show();
    }

    /**
     * 下载 url 到外部文件目录的 Download 下, 完成后以 mimeType(为 null 时按扩展名判断)打开
     */
    static void download(Context context, String url, String mimeType) {
        // Not cancellable, so the user cannot leave the spinner stuck over a download that keeps
        // running.
        MaterialDialog loading = DialogUtil.showLoadingDialog(context, "下载中...", false);
        // fromCallable lets the blocking network and file work in save run on the io thread; any
        // IOException it throws reaches the error callback.
        Observable.fromCallable(() -> save(context, url))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(file -> {
                    loading.cancel();
                    open(context, file, mimeType);
                }, throwable -> {
                    loading.cancel();
                    Util.showToast(context, "下载失败");
                });
    }

    private static File save(Context context, String url) throws IOException {
        // App-specific external storage; it returns null when that storage is unavailable, which
        // is turned into an error.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            throw new IOException("external storage not available");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // A later download with the same last path segment overwrites the earlier file.
        File file = new File(dir, getFileName(url));
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response, and with it the connection, even when the status
        // check throws.
        try (Response response = getClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or missing body is treated as a failure so no partial or empty file
            // is reported as done.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // Streams the body in 8 KB chunks so large files never sit in memory all at once.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        }
        return file;
    }

    private static void open(Context context, File file, String mimeType) {
        if (mimeType == null) {
            // The extension is taken from the saved file's URI; for "report.PDF" it is lowercased
            // to "pdf" before the MIME lookup.
            String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
            if (mimeType == null) {
                mimeType = "*/*";
            }
        }
        // The authority must match the FileProvider declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // The receiving app needs this grant to read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no matching app, the file is kept and the user is told where it was saved.
            Util.showToast(context, "文件已保存到 " + file.getAbsolutePath() + ", 没有可以打开它的应用");
        }
    }

    /**
     * url 的最后一段(去掉参数)作为文件名
     */
    private static String getFileName(String url) {
        // getLastPathSegment ignores the query string, so ".../a.pdf?x=1" yields "a.pdf".
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            // A URL ending in "/" has no last segment, so a random name is used.
            name = Util.getRandomFileName("");
        }
        return name;
    }

    /**
     * synchronized so two downloads starting together on io threads do not create two clients.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
