/*
 * Thin wrapper that sends debug messages to android.util.Log.
 */
package com.zalmevik.hitv.sdk;

import android.util.Log;

/**
 * 日志工具
 * 
 */
public final class LogUtils {

	private LogUtils() {
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
