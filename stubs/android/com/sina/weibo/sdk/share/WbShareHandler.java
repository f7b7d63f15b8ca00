// Stand-in for the Weibo SDK 4.x API (not served in this form; a sign-in/share service is not rebuilt): reads a share outcome from an intent delivered to the activity.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

public class WbShareHandler {
    /** Int extra of a share result intent: RESULT_SUCCESS, RESULT_CANCEL or RESULT_FAIL. */
    public static final String EXTRA_RESULT = "wb_share_result";
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_FAIL = 2;

    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public void registerApp() {
        registered = true;
    }

    /** Calls back when the intent carries a share result; other intents are left alone. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (!registered || intent == null || !intent.hasExtra(EXTRA_RESULT) || callback == null) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_RESULT, RESULT_FAIL)) {
            case RESULT_SUCCESS:
                callback.onWbShareSuccess();
                break;
            case RESULT_CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
