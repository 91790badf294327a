/* Stand-in for the AdColony video ad SDK (no network): configured zones are reported on the main looper; noFill makes them all unavailable. */
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdColony {

	/** Set only by a test: no zone fills and show() plays nothing. */
	public static boolean noFill;

	static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<AdColonyV4VCListener>();
	private static final List<AdColonyAdAvailabilityListener> availabilityListeners = new ArrayList<AdColonyAdAvailabilityListener>();
	private static Activity activity;

	public static void configure(Activity activity, String clientOptions, String appId, final String... zoneIds) {
		AdColony.activity = activity;
		Log.i("AdColony", "configure " + appId + " " + clientOptions);
		final boolean available = !noFill;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (String zoneId : zoneIds) {
					Log.i("AdColony", "zone " + zoneId + (available ? " available" : " no fill"));
					for (AdColonyAdAvailabilityListener l : availabilityListeners)
						l.onAdColonyAdAvailabilityChange(available, zoneId);
				}
			}
		});
	}

	public static boolean isTablet() {
		return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		v4vcListeners.add(listener);
	}

	public static void removeV4VCListener(AdColonyV4VCListener listener) {
		v4vcListeners.remove(listener);
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		availabilityListeners.add(listener);
	}

	/**
	 * Only logs; unlike AdColony, which pauses its own work here, nothing is paused, and a
	 * callback already posted still runs.
	 */
	public static void pause() {
		Log.i("AdColony", "pause");
	}

	public static void resume(Activity activity) {
		AdColony.activity = activity;
		Log.i("AdColony", "resume");
	}
}
