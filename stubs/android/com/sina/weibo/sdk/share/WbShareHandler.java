// Stand-in for the Weibo SDK 4.x API (not served in this form; a sign-in/share service is not rebuilt): hands a share to the system share sheet and reads its outcome from an intent delivered to the activity.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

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

    /**
     * Hands the message's text to the system share sheet. When the calling activity is back in front,
     * the outcome (RESULT_SUCCESS) reaches it as a new intent, as from the Weibo client; its launch mode
     * must be singleTop or singleTask for onNewIntent. clientOnly is not used.
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, message.textObject.text);
        activity.startActivity(Intent.createChooser(send, null));
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity a) {
                if (a == activity) {
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                    a.startActivity(new Intent(a, a.getClass()).putExtra(EXTRA_RESULT, RESULT_SUCCESS));
                }
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) a.getApplication().unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }
        });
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
