// Stand-in for the QQ open SDK (not served; a sign-in/share service is not rebuilt): shares go to the system share sheet, whose result is reported to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    /** Request code of the share sheet, the one the callers' onActivityResult checks. */
    public static final int REQUEST_SHARE = 10100;

    /** A share is waiting for its result, so a result is reported once. */
    private static boolean pending;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    private static void share(Activity activity, Bundle params, IUiListener listener) {
        String title = params.getString("title");
        String summary = params.getString("summary");
        String url = params.getString("targetUrl");
        StringBuilder text = new StringBuilder();
        for (String s : new String[]{title, summary, url}) {
            if (s != null && !s.isEmpty()) {
                text.append(text.length() > 0 ? "\n" : "").append(s);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivityForResult(Intent.createChooser(send, title), REQUEST_SHARE);
            pending = true;
        } catch (RuntimeException e) {
            listener.onError(new UiError());
        }
    }

    /** Reports the share sheet's result (RESULT_OK: onComplete, otherwise onCancel); true when requestCode is the share's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_SHARE) {
            return false;
        }
        report(resultCode == Activity.RESULT_OK, data, listener);
        return true;
    }

    /** Reports a share still waiting for its result: onComplete when data came back, otherwise onCancel. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return report(data != null, data, listener);
    }

    private static boolean report(boolean done, Intent data, IUiListener listener) {
        if (!pending || listener == null) {
            return false;
        }
        pending = false;
        if (done) {
            listener.onComplete(data);
        } else {
            listener.onCancel();
        }
        return true;
    }
}
