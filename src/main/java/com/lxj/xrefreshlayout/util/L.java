/*
 * Sends debug and error messages to the Android log under one fixed tag, but only while the static
 * isDebug flag is true.
 */
package com.lxj.xrefreshlayout.util;

import android.util.Log;

public class L {
    private static final String TAG = "XRefreshLayout";
    public static boolean isDebug = true;

    public static void d(String log) {
        if (isDebug) {
            Log.d(TAG, log);
        }
    }

    public static void e(String log) {
        if (isDebug) {
            Log.e(TAG, log);
        }
    }
}
