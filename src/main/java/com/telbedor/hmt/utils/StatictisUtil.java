/*
 * Reports page start and page end to TalkingData under whatever name was last written to the
 * shared static pageName.
 */
package com.telbedor.hmt.utils;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

/**
 * 页面统计(TalkingData): 所在栏目把名称写入 pageName, 详情页在进入/离开时上报
 */
public class StatictisUtil {

    /** 当前统计的页面名称 */
    public static String pageName = "";

    public static void onPageStart(Context context) {
        TCAgent.onPageStart(context, pageName);
    }

    public static void onPageEnd(Context context) {
        TCAgent.onPageEnd(context, pageName);
    }
}
