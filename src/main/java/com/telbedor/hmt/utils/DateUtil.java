/*
 * Turns millisecond timestamps into display text, either in a fixed pattern or as a relative
 * phrase measured against the current clock.
 */
package com.telbedor.hmt.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化(时间戳为毫秒)
 */
public class DateUtil {

    /**
     * Durations in milliseconds; the L suffix keeps later multiples in long arithmetic.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 时间戳转 "yyyy-MM-dd HH:mm"
     */
    public static String stampToDate(long stamp) {
        return stampToDate(stamp, "yyyy-MM-dd HH:mm");
    }

    /**
     * 时间戳按给定格式转成文字
     */
    public static String stampToDate(long stamp, String pattern) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; the
        // stamp is shown in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(stamp));
    }

    /**
     * 评论等的相对时间: 刚刚 / x分钟前 / x小时前 / 昨天 HH:mm / x天前; 更早的显示日期
     */
    public static String format(long stamp) {
        // A stamp in the future gives a negative diff, which is below MINUTE and so shows "刚刚".
        long diff = System.currentTimeMillis() - stamp;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division truncates: a diff of 125,000 ms gives "2分钟前".
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        // Reached only once diff is at least 24 hours, so a stamp from yesterday evening that is
        // under 24 hours old still shows as hours.
        if (isYesterday(stamp)) {
            return "昨天 " + stampToDate(stamp, "HH:mm");
        }
        // A diff of 3.5 days is not yesterday and gives "3天前".
        if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        if (isThisYear(stamp)) {
            return stampToDate(stamp, "MM-dd HH:mm");
        }
        return stampToDate(stamp, "yyyy-MM-dd");
    }

    private static boolean isYesterday(long stamp) {
        Calendar yesterday = Calendar.getInstance();
        // Subtracting a calendar day rolls the year as needed, so on January 1 the comparison
        // targets December 31 of the previous year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(stamp);
        return yesterday.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean isThisYear(long stamp) {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(stamp);
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR);
    }
}
