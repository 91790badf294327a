package com.sysalio.lib.activity.helpers;

import android.app.Activity;
import android.content.pm.PackageManager;

public class Util {

	/** La versio de l'app (versionName del manifest) */
	public static String getPakageId(Activity activity) {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** Allibera memoria abans de carregar anuncis */
	public static void clearAllResources() {
		System.gc();
	}
}
