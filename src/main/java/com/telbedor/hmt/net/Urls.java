/*
 * Holds the server base addresses and builds the storage host, preferring a saved value over the
 * built-in default.
 */
package com.telbedor.hmt.net;

import android.content.Context;
import android.text.TextUtils;

import com.telbedor.hmt.utils.Constant;
import com.telbedor.hmt.utils.SharedPreferencesUtil;

public class Urls {

    /**
     * Chosen once when the class loads, so changing Constant.DEV later has no effect; VERIFYCODE
     * below is built from it and likewise fixed at that moment.
     */
    public static String API_HOST = getHost();

    public static String QINIUHOST = "http://qiniu.cdn.example/";

    private static String getHost() {
        return Constant.DEV ? "http://203.0.113.10:8093/api/" : "http://api.portal.example:8093/api/";
    }

    public static String getQiuHost(Context context){
        String host = SharedPreferencesUtil.getStringData(context, SharedPreferencesUtil.Key.QINIU_HOST);
        // TextUtils.isEmpty treats null and the empty string alike, so a missing or blank saved
        // host both fall back to the default.
        if (TextUtils.isEmpty(host)){
            host = QINIUHOST;
        }
        return host;
    }

    public static String VERIFYCODE = API_HOST + "account/getVerifyCodeImage" + "?token=";

    public static String HOST = "http://api.portal.example:8093";
}
