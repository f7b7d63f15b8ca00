/*
 * Asks the system location service for its cached network-provider fix without requesting new
 * updates, so any result may be stale.
 */
package com.telbedor.hmt.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 定位
 */
public class LocationUtil {

    /**
     * 网络定位的最近一次位置; 没有位置、网络定位不可用或无权限时返回 null
     */
    public static Location getNetWorkLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return null;
        }
        // getLastKnownLocation throws SecurityException when location permission is not granted;
        // catching it lets callers treat that like having no fix.
        try {
            return manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
