/*
 * Sends log messages to android.util.Log under one fixed tag, but only while the public static
 * flag isshow is true; it starts false.
 */
package com.fendetia.facesdk.common;

import android.util.Log;

public class DebugMode {
	public static boolean isshow = false;
	private static final String TAG = "SuperID";

	public static void error(String msg) {
		if (isshow) {
			Log.e(TAG, msg);
		}
	}

	public static void warn(String msg) {
		if (isshow) {
			Log.w(TAG, msg);
		}
	}

	public static void debug(String msg) {
		if (isshow) {
			Log.d(TAG, msg);
		}
	}

	public static void info(String msg) {
		if (isshow) {
			Log.i(TAG, msg);
		}
	}
}
