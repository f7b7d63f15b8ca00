/*
 * Builds one Retrofit service lazily and hands it out through short-lived wrapper objects. The
 * first create call builds an OkHttp client with the header interceptor and connect, read and
 * write timeouts, then a Retrofit instance over the API host with Gson and RxJava2 adapters. Every
 * later call reuses that service, so the context passed to later calls is not used for building
 * anything.
 */
package com.telbedor.hmt.net;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 入口: Http.create(context).getRequest().xxx()
 * 以 Urls.API_HOST 为根地址, 每个请求经 HeaderInterceptor 带上 token, 结果由 Gson 解析, 以 RxJava2 Observable 返回.
 */
public class Http {

    /**
     * volatile so the double-checked locking in the constructor publishes a fully built service to
     * other threads.
     */
    private static volatile ApiService apiService;

    private final ApiService request;

    private Http(Context context) {
        if (apiService == null) {
            synchronized (Http.class) {
                // Checked again inside the lock so two threads that both passed the first check
                // still build only one service.
                if (apiService == null) {
                    // 拦截器持有 Application, 不持有某个页面
                    OkHttpClient client = new OkHttpClient.Builder()
                            .addInterceptor(new HeaderInterceptor(context.getApplicationContext()))
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Urls.API_HOST)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    apiService = retrofit.create(ApiService.class);
                }
            }
        }
        // Each wrapper only copies the shared reference; creating many wrappers costs no new
        // clients.
        request = apiService;
    }

    public static Http create(Context context) {
        return new Http(context);
    }

    public ApiService getRequest() {
        return request;
    }
}
