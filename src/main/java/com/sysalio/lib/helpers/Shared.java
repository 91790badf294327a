/*
 * Reads and writes single values in the app's default SharedPreferences under keys chosen by the
 * caller, saving each write with apply() rather than waiting for it.
 */
package com.sysalio.lib.helpers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Dades guardades a les preferencies de l'app */
public class Shared {

	/**
	 * The preferences are looked up again on every call instead of being kept in a field.
	 */
	private static SharedPreferences prefs(Activity activity) {
		return PreferenceManager.getDefaultSharedPreferences(activity);
	}

	public static String getData(Activity activity, String key, String defValue) {
		return prefs(activity).getString(key, defValue);
	}

	public static boolean getData(Activity activity, String key, boolean defValue) {
		return prefs(activity).getBoolean(key, defValue);
	}

	public static void saveData(Activity activity, String key, String value) {
		prefs(activity).edit().putString(key, value).apply();
	}

	/** Un enter es guarda com a text, i es llegeix amb getData(activity, key, "0") */
	public static void saveData(Activity activity, String key, int value) {
		// Stored as decimal text, so 42 is saved as "42" and must be parsed back by whoever reads
		// it.
		saveData(activity, key, String.valueOf(value));
	}

	public static void saveData(Activity activity, String key, boolean value) {
		prefs(activity).edit().putBoolean(key, value).apply();
	}
}
