/*
 * Reads and writes app settings in one SharedPreferences file: the first-entry flag, the
 * update-check flag and arbitrary string values, with the login user id read from the same store.
 * Every writer commits synchronously on the calling thread and ignores the returned success flag.
 */
package com.telbedor.hmt.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * preferences工具类
 */
public class SharedUtils {
	private static final String FILE_NAME = "huinong"; //  xml名称
	private static final String WELCOME_KEY = "welcome";//首次进入应用
	private static final String CHECU_UPDATE = "checkUpdate";//版本更新

	/**
	 * 得到文件中即是首次进入应用返回值
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getWelcomeBoolean(Context context){
		SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);  
		// Defaults to false when the key has never been written.
		return  setting.getBoolean(WELCOME_KEY, false);
	}
	
	/**
	 * 动态将是否非首次进入应用存于文件中
	 * @param context
	 * @param isFirst
	 */
	public static void putWelcomeBoolean(Context context,boolean isFirst){
		// MODE_APPEND here and MODE_PRIVATE in the readers open the same named file, so writers
		// and readers see the same values.
		SharedPreferences setting = context.getSharedPreferences(FILE_NAME,  Context.MODE_APPEND);  
		SharedPreferences.Editor editor=setting.edit();
		editor.putBoolean(WELCOME_KEY, isFirst);
		editor.commit();
	}
	
	/**
	 * 动态将key、value存与文件中
	 * @param context
	 * @param paramKey 键
	 * @param paramVal 值
	 */
	public static void putStringParam(Context context, String paramKey, String paramVal) {
		SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = setting.edit();
		editor.putString(paramKey, paramVal);
		editor.commit();
	}
	
	/**
	 * 得到文件中key对应的value
	 * @param context
	 * @param paramKey 键
	 * @return
	 */
	public static String getStringParam(Context context, String paramKey) {
		SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
		// A missing key returns the empty string rather than null.
		return setting.getString(paramKey, "");
	}
	
	/**
	 * 得到文件中检测版本更新的值
	 * @param context
	 * @return
	 */
	public static boolean getCheckVersionUpdateBoolean(Context context){
		SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);  
		// Defaults to true until false has been stored.
		return  setting.getBoolean(CHECU_UPDATE, true);
	}
	
	/**
	 * 动态将检测版本是否更新存于文件中
	 * @param context
	 * @param checkUpdate 
	 * true  代表检测服务器版本更新
	 */
	public static void putCheckVersionUpdateBoolean(Context context,boolean checkUpdate){
		SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);  
		SharedPreferences.Editor editor=setting.edit();
		editor.putBoolean(CHECU_UPDATE, checkUpdate);
		editor.commit();
	}

	/**
	 * 得到用户id
	 */
	public static String getLoginUserId(Context context){
		SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// Reads key "farmerInfoId", which putStringParam can store because both use the same file.
		return  setting.getString("farmerInfoId", "");
	}
}
