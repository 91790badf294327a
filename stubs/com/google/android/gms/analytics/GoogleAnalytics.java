/* Stand-in for Google Analytics (no network): one per process; activity reports and hits go to the log. */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	public void reportActivityStart(Activity activity) {
		Log.i("Analytics", "activity start " + activity.getClass().getSimpleName());
	}

	public void reportActivityStop(Activity activity) {
		Log.i("Analytics", "activity stop " + activity.getClass().getSimpleName());
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
