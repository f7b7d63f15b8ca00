/*
 * Accepts only 11-digit strings that start with 1 followed by 3, 4, 5, 7 or 8; null or empty input
 * gives false.
 */
package com.telbedor.hmt.activity.utils;

import android.text.TextUtils;

/**
 * 判断手机号格式
 */
public class IsMobileNO {

	public static boolean isMobileNO(String mobiles) {
		// 验证手机号正则
		String telRegex = "[1][34587]\\d{9}";
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}
}
