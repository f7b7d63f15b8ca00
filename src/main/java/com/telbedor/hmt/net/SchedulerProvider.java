/*
 * A single shared instance hands out a transformer for use with compose(): the upstream subscribes
 * on the io pool and delivers its events on the Android main thread.
 */
package com.telbedor.hmt.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换: 请求在 io 线程执行, 结果回到主线程.
 */
public class SchedulerProvider {

    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    private SchedulerProvider() {
    }

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    public <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
