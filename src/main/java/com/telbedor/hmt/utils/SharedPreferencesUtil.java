/*
 * Wraps one private SharedPreferences file for the whole app. saveData picks the typed put method
 * from the runtime class of the value, removes the key when given null, and writes asynchronously.
 * The getters read with fixed defaults. Business builds typed reads on top of them, such as the
 * token and the account info stored as JSON.
 */
package com.telbedor.hmt.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telbedor.hmt.bean.resp.AccountInfo;

/**
 * 本地存储(SharedPreferences)
 */
public class SharedPreferencesUtil {

    /**
     * Every read and write goes through this one file, so keys share a single namespace.
     */
    private static final String FILE_NAME = "hmt_config";

    /**
     * 存储的键
     */
    public static class Key {
        /** 登录 token; 网络层按字面 "token" 读取, 不可改名 */
        public static final String TOKEN = "token";
        /** 上次登录填写的账号 */
        public static final String ACCOUNT = "account";
        /** 上次成功载入账户信息的用户名 */
        public static final String PRE_USERNAME = "pre_username";
        /** 账户信息(AccountInfo 的 JSON) */
        public static final String ACCOUNT_INFO = "account_info";
        /** 七牛文件访问域名 */
        public static final String QINIU_HOST = "qiniu_host";
        /** 启动页图片地址 */
        public static final String SPLASH = "splash";
        /** 文章浏览历史(JSON) */
        public static final String ARTICLE_HISTORY = "article_history";
        /** 项目区域列表(JSON) */
        public static final String AREA_INFO = "area_info";
    }

    /**
     * 与业务相关的读取
     */
    public static class Business {

        /**
         * Returns "" rather than null when no token is stored.
         */
        public static String getToken(Context context) {
            return getStringData(context, Key.TOKEN);
        }

        /**
         * 未登录或未缓存时返回 null
         */
        public static AccountInfo getAccountInfo(Context context) {
            String json = getStringData(context, Key.ACCOUNT_INFO);
            // getStringData returns "" for a missing key, so this single check covers both the
            // missing and the cleared case.
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            // Gson throws a JsonSyntaxException if the stored text is not valid JSON for
            // AccountInfo.
            return new Gson().fromJson(json, AccountInfo.class);
        }
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存 String / long / int / boolean / float, 其他类型按字符串保存
     */
    public static void saveData(Context context, String key, Object data) {
        SharedPreferences.Editor editor = getSp(context).edit();
        // Saving null deletes the key, so a later getStringData gives "".
        if (data == null) {
            editor.remove(key);
        } else if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Integer) {
            // An Integer is stored as an int; reading the same key with getLongData then throws
            // ClassCastException, so writers and readers must agree on the type.
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else {
            // Any other type is stored as its toString() text and can only be read back as a
            // string.
            editor.putString(key, data.toString());
        }
        // apply writes to disk in the background; the in-memory value is visible to reads straight
        // away.
        editor.apply();
    }

    /**
     * 没有时返回 ""
     */
    public static String getStringData(Context context, String key) {
        // If the key holds a non-string value, getString throws ClassCastException instead of
        // returning the default.
        return getSp(context).getString(key, "");
    }

    /**
     * 没有时返回 0
     */
    public static long getLongData(Context context, String key) {
        return getSp(context).getLong(key, 0L);
    }

    public static void remove(Context context, String key) {
        // Same effect as saving null through saveData.
        getSp(context).edit().remove(key).apply();
    }
}
