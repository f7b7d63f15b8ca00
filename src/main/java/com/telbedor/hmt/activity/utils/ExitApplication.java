/*
 * Process-wide holder created on the first getInstance call. It keeps a list of registered
 * activities, the push alias read from shared preferences, and one Volley queue built lazily on
 * the xUtils application context.
 */
package com.telbedor.hmt.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.xutils.x;

import java.util.LinkedList;
import java.util.List;

/**
 * 旧版全局单例：记录打开的界面、推送别名、Volley请求队列
 */
public class ExitApplication {
    public static ExitApplication instance;
    private List<Activity> activityList = new LinkedList<Activity>();
    private RequestQueue requestQueue;
    private String alias;

    public static ExitApplication getInstance() {
        if (instance == null) {
            instance = new ExitApplication();
        }
        return instance;
    }

    /** 记录打开的界面 */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /** 以登录农户的farmerInfoId作为推送别名（推送服务不可用，只记录） */
    public void setAlias() {
        // Reads the saved farmerInfoId from the "huinong" preferences file, so it must be called
        // again after that value changes.
        alias = x.app().getSharedPreferences("huinong", Context.MODE_PRIVATE).getString("farmerInfoId", "");
        Log.d("ExitApplication", "alias=" + alias);
    }

    /** 全局的Volley请求队列 */
    public RequestQueue getRequestQueue() {
        // Built once and reused, so all callers share one queue and its worker threads.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(x.app());
        }
        return requestQueue;
    }
}
