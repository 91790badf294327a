/*
 * Thin wrappers over android.util.Log that write every message under one shared tag, plus a debug
 * flag fixed by the build configuration.
 */
package com.sysalio.lib.helpers;

import android.util.Log;

import com.sysalio.numbersatack.BuildConfig;

/** Logs de l'app, tots amb el mateix tag */
public class Logs {

	private static final String TAG = "sysalio";
	/**
	 * Set at build time from BuildConfig.DEBUG; the log methods below write whatever its value.
	 */
	public static final boolean IS_DEBUG = BuildConfig.DEBUG;

	public static boolean isDebug() {
		return IS_DEBUG;
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}

	public static void warn(String msg) {
		Log.w(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void verbose(String msg) {
		Log.v(TAG, msg);
	}
}
