// Stand-in for the TalkingData SDK (not served; no analytics service): page visits and uncaught exceptions go to the log when LOG_ON.
package com.tendcloud.tenddata;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Nothing leaves the device in this stub: page visits and exceptions only reach logcat, and only
 * while LOG_ON is set. The TalkingData SDK reports them to its analytics service.
 */
public class TCAgent {
    private static final String TAG = "TCAgent";
    public static boolean LOG_ON;

    private static boolean reportUncaught;
    private static boolean handlerInstalled;
    private static final Map<String, Long> pageStarts = new HashMap<>();

    public static void init(Context context) {
        if (LOG_ON) {
            Log.d(TAG, "init " + context.getPackageName());
        }
    }

    public static synchronized void setReportUncaughtExceptions(boolean report) {
        reportUncaught = report;
        if (report && !handlerInstalled) {
            handlerInstalled = true;
            Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                if (reportUncaught && LOG_ON) {
                    Log.e(TAG, "uncaught exception in " + thread.getName(), e);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            });
        }
    }

    public static synchronized void onPageStart(Context context, String pageName) {
        pageStarts.put(pageName, SystemClock.elapsedRealtime());
        if (LOG_ON) {
            Log.d(TAG, "page start " + pageName);
        }
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        Long start = pageStarts.remove(pageName);
        if (LOG_ON) {
            Log.d(TAG, "page end " + pageName + (start == null ? "" : " after " + (SystemClock.elapsedRealtime() - start) + " ms"));
        }
    }
}
