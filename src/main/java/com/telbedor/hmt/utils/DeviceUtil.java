/*
 * Reads device and app identity: the build serial and the installed version name, which falls back
 * to an empty string when package info is missing or carries no name.
 */
package com.telbedor.hmt.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 设备与应用信息
 */
public class DeviceUtil {

    /**
     * 设备序列号, 登录时作为设备标识
     */
    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    /**
     * 应用版本名, 取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
