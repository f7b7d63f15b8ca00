// Stand-in for lidroid xUtils 2's HttpUtils (not served): download() fetches a URL into a file with
// HttpURLConnection on a background thread (resuming a partial file with a Range request when asked) and
// calls the RequestCallBack on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Downloads url into target. autoResume: a partly written target is continued from its end when the
     * server answers the Range request with 206, else written anew. autoRename (renaming to the server's
     * file name) is not done: every caller passes false.
     */
    public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
                                      boolean autoRename, final RequestCallBack<File> callBack) {
        final HttpHandler<File> handler = new HttpHandler<File>();
        // Each download gets a thread of its own here, while the library runs its requests on a
        // shared executor.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onStart();
                    }
                });
                try {
                    final File file = new File(target);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    long have = autoResume && file.isFile() ? file.length() : 0;
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    if (have > 0) {
                        conn.setRequestProperty("Range", "bytes=" + have + "-");
                    }
                    final int code = conn.getResponseCode();
                    if (code == 416 && have > 0) {
                        // the file is already whole
                        conn.disconnect();
                        done(file);
                        return;
                    }
                    if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                        conn.disconnect();
                        throw new HttpException("HTTP " + code, null);
                    }
                    boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                    if (!append) {
                        have = 0;
                    }
                    long length = conn.getContentLengthLong();
                    final long total = length < 0 ? -1 : have + length;
                    long current = have;
                    long lastReport = 0;
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file, append);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            if (handler.isCancelled()) {
                                return;
                            }
                            out.write(buf, 0, n);
                            current += n;
                            long now = System.currentTimeMillis();
                            // Progress goes out about every 200 ms here whatever the callback
                            // asks; in xUtils the RequestCallBack sets its own rate, 1000 ms by
                            // default.
                            if (now - lastReport > 200 || current == total) {
                                lastReport = now;
                                loading(total < 0 ? current : total, current);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                        conn.disconnect();
                    }
                    if (!handler.isCancelled()) {
                        if (current > 0) {
                            loading(current, current);
                        }
                        done(file);
                    }
                } catch (final Exception e) {
                    if (handler.isCancelled()) {
                        return;
                    }
                    final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(String.valueOf(e), e);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(error, error.getMessage());
                        }
                    });
                }
            }

            private void loading(final long total, final long current) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!handler.isCancelled()) {
                            callBack.onLoading(total, current, false);
                        }
                    }
                });
            }

            private void done(final File file) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(new ResponseInfo<File>(file));
                    }
                });
            }
        }).start();
        return handler;
    }
}
