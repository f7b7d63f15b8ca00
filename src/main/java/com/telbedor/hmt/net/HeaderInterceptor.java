/*
 * Adds authentication and connection headers to every outgoing OkHttp request, reading the saved
 * token from shared preferences each time so a newly stored token applies to the next call.
 */
package com.telbedor.hmt.net;

import android.content.Context;
import android.text.TextUtils;

import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    protected Context context;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        String token = SharedPreferencesUtil.getStringData(context, "token");
        if (TextUtils.isEmpty(token)) {
            Logger.d("no token");
        } else {
            Logger.i("Authorization: token present");
        }
        // The header is added whether or not a token exists; the check above only changes what is
        // logged. addHeader appends rather than replaces, and no space separates the prefix from
        // the token.
        Request request = original.newBuilder()
                .addHeader("Authorization", "Token" + token)
                .addHeader("Connection", "close")
                .build();
        return chain.proceed(request);
    }
}
