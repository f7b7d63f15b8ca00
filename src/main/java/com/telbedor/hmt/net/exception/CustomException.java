/*
 * Maps any throwable from a request chain to an ApiException carrying a code and a user-facing
 * message. The checks run in a fixed order and the first match wins, with anything unmatched
 * mapped to the unknown code.
 */
package com.telbedor.hmt.net.exception;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * 把请求过程中的异常转换成带提示文字的 ApiException.
 */
public class CustomException {

    /** 未知错误 */
    private static final int UNKNOWN = 1000;
    /** 解析错误 */
    private static final int PARSE_ERROR = 1001;
    /** 网络错误 */
    private static final int NETWORK_ERROR = 1003;
    /** 协议(HTTP 状态码)错误 */
    private static final int HTTP_ERROR = 1004;

    /**
     * Order matters: Gson's MalformedJsonException and SocketTimeoutException are both
     * IOExceptions, so they must be tested before the IOException branch or they would be reported
     * as connection failures.
     */
    public static ApiException handleException(Throwable e, Context context) {
        if (e instanceof ApiException) {
            // An ApiException already built upstream is returned as is, keeping the server's own
            // code and message.
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            // For example, an HTTP 404 reply becomes code 1004 with the text "网络错误(404)".
            return new ApiException(HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")");
        }
        if (e instanceof JsonParseException || e instanceof MalformedJsonException
                || e instanceof JSONException || e instanceof ParseException) {
            return new ApiException(PARSE_ERROR, "数据解析错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(NETWORK_ERROR, "网络连接超时");
        }
        if (e instanceof IOException) {
            if (!isNetworkConnected(context)) {
                return new ApiException(NETWORK_ERROR, "网络不可用,请检查网络设置");
            }
            return new ApiException(NETWORK_ERROR, "网络连接失败");
        }
        return new ApiException(UNKNOWN, "未知错误");
    }

    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // Without a ConnectivityManager the network is assumed up, so the caller gets the
            // generic connection-failed message.
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
