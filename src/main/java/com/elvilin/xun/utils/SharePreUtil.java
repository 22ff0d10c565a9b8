/*
 * Static get/put helpers over one private preferences file named XUN. The file is opened from
 * whichever Context reaches a method first and is cached in a static field. Each writer calls
 * commit, which writes synchronously before returning. Each getter returns its default when the
 * key is absent, and throws ClassCastException if the key holds a different type.
 */
package com.elvilin.xun.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * SharePreference的帮助类，获取/存储数据
 */
public class SharePreUtil
{
	/**
	 * 存放数据的sharePre的名称
	 */
	private static final String sprefsName = "XUN";

	/**
	 * Shared by every method. Once it is set, Context arguments to any later call are ignored.
	 */
	private static SharedPreferences sprefs;

	/**
	 * 更新SharedPreferences中的boolean值
	 * 
	 * @param name
	 *            sharepre的key值
	 * @param value
	 *            要存的值
	 */
	public static void putBoolean(Context context, String name, Boolean value)
	{
		// The same lazy-open check is repeated in each method, so any of them can safely be the
		// first call.
		if (sprefs == null)
		{
			sprefs = context.getSharedPreferences(sprefsName, Context.MODE_PRIVATE);
		}
		// The Boolean is unboxed here, so passing null throws NullPointerException.
		sprefs.edit().putBoolean(name, value).commit();
	}
	/**
	 * 获取SharedPreferences中的boolean值
	 * 
	 * @param name
	 *            sharepre的key值
	 */
	public static boolean getBoolean(Context context, String name, Boolean defValue)
	{
		if (sprefs == null)
		{
			sprefs = context.getSharedPreferences(sprefsName, Context.MODE_PRIVATE);
		}
		// defValue is unboxed as well, so a null default throws even when the key exists.
		return sprefs.getBoolean(name, defValue);
	}

	/**
	 * 更新SharedPreferences中的Int值
	 *
	 * @param name
	 *            sharepre的key值
	 * @param value
	 *            要存的值
	 */
	public static void putInt(Context context, String name, int value)
	{
		if (sprefs == null)
		{
			sprefs = context.getSharedPreferences(sprefsName, Context.MODE_PRIVATE);
		}
		sprefs.edit().putInt(name, value).commit();
	}

	/**
	 * 获取SharedPreferences中的Int值
	 *
	 * @param name
	 *            sharepre的key值
	 */
	public static int getInt(Context context, String name, int defValue)
	{
		if (sprefs == null)
		{
			sprefs = context.getSharedPreferences(sprefsName, Context.MODE_PRIVATE);
		}
		// The stored type must match, so a name written with putLong cannot be read back here.
		return sprefs.getInt(name, defValue);
	}


	/**
	 * 更新SharedPreferences中的Long值
	 *
	 * @param name
	 *            sharepre的key值
	 * @param value
	 *            要存的值
	 */
	public static void putLong(Context context, String name, long value)
	{
		if (sprefs == null)
		{
			sprefs = context.getSharedPreferences(sprefsName, Context.MODE_PRIVATE);
		}
		sprefs.edit().putLong(name, value).commit();
	}

	/**
	 * 获取SharedPreferences中的Long值
	 *
	 * @param name
	 *            sharepre的key值
	 */
	public static long getLong(Context context, String name, long defValue)
	{
		if (sprefs == null)
		{
			sprefs = context.getSharedPreferences(sprefsName, Context.MODE_PRIVATE);
		}
		return sprefs.getLong(name, defValue);
	}


	/**
	 * 更新SharedPreferences中的String值
	 *
	 * @param name
	 *            sharepre的key值
	 * @param value
	 *            要存的值
	 */
	public static void putString(Context context, String name, String value)
	{
		if (sprefs == null)
		{
			sprefs = context.getSharedPreferences(sprefsName, Context.MODE_PRIVATE);
		}
		sprefs.edit().putString(name, value).commit();
	}

	/**
	 * 获取SharedPreferences中的String值
	 *
	 * @param name
	 *            sharepre的key值
	 */
	public static String getString(Context context, String name, String defValue)
	{
		if (sprefs == null)
		{
			sprefs = context.getSharedPreferences(sprefsName, Context.MODE_PRIVATE);
		}
		return sprefs.getString(name, defValue);
	}

    public static void putStringSet(Context context, String name, Set<String> value) {
		if (sprefs == null) {
			sprefs = context.getSharedPreferences(sprefsName, Context.MODE_PRIVATE);
		}
		sprefs.edit().putStringSet(name,value).commit();
    }

	/**
	 * Returns values unchanged when name has no stored entry, so the caller decides whether
	 * absence means null or an empty set.
	 */
	public static Set<String> getStringSet(Context context, String name, Set<String> values) {
		if (sprefs == null) {
			sprefs = context.getSharedPreferences(sprefsName, Context.MODE_PRIVATE);
		}
		return sprefs.getStringSet(name,values);
	}
}
