// Stand-in for the JPush client SDK (not served; a push service can't be had): nothing registers, so there is no registration id.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean debug;

    public static void init(Context context) {
        if (debug) {
            Log.d("JPush", "init (stand-in: no push service)");
        }
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** Always "": the stand-in never registers with a push service. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
