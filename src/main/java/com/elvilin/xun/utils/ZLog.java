package com.elvilin.xun.utils;

import android.util.Log;

/**
 * Every method except eForce writes only while LOG_DEBUG is true.
 */
public class ZLog
{

	/**
	 * 是否输出调试日志
	 */
		public static boolean LOG_DEBUG = false;

	/**
	 * Two-argument variants append their tag, giving "easyfind-" + tag.
	 */
	private static String basetag = "easyfind-";

	/**
	 * 打印调试信息
	 * 
	 * @param msg
	 */
	public static void d(String msg)
	{
		if (LOG_DEBUG)
		{
			Log.d(basetag, msg);
		}
	}

	/**
	 * 打印不同环境的接口地址信息
	 *
	 * @param msg
	 */
	public static void url(String msg)
	{
		if (LOG_DEBUG)
		{
			Log.d(basetag, msg);
		}
	}

	public static void data(String msg)
	{
		if (LOG_DEBUG)
		{
			Log.d(basetag, msg);
		}
	}
	/**
	 * 打印调试信息
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void d(String tag, String msg)
	{
		if (LOG_DEBUG)
		{
			Log.d(basetag + tag, msg);
		}
	}

	/**
	 * 打印错误信息
	 *
	 * @param msg
	 */
	public static void e(String msg)
	{
		// Null messages are dropped before they reach Log.
		if (msg == null)
		{
			return;
		}
		if (LOG_DEBUG)
		{
			Log.e(basetag, msg);
		}
	}

	/**
	 * 打印错误信息
	 * @param msg
	 * @param tr
	 *            Throwable ex
	 */
	public static void eForce(String msg, Throwable tr)
	{
		if (msg == null)
		{
			return;
		}
		// Writes even when LOG_DEBUG is false.
		Log.e(basetag, msg, tr);
	}
	/**
	 * 打印错误信息
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void e(String tag, String msg)
	{
		if (msg == null)
		{
			return;
		}
		if (LOG_DEBUG)
		{
			Log.e(basetag + tag, msg);
		}
	}


	public static void w(String msg){

		if (LOG_DEBUG) {
			// Writes with Log.d, so the output appears at debug level.
			Log.d(basetag, msg);
		}
	}
}
