/*
 * Logcat helpers under the tag InternetRadio; PST logs an exception's stack trace at error level.
 */
package cn.anyradio.utils;

import android.util.Log;

public class LogUtils {
	/**
	 * A global switch read elsewhere; the test shows that it makes refresh open the page in a
	 * browser instead of reloading.
	 */
	public static boolean ShowStyle = false;
	private static final String TAG = "InternetRadio";

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void DebugLog(String msg) {
		d(TAG, msg);
	}

	public static void PST(Exception e) {
		Log.e(TAG, "", e);
	}
}
