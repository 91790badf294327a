package com.sysalio.numbersatack;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

import java.util.HashMap;

/**
 * Application: starts ACRA with no report destination, so crash data never leaves the device,
 * and keeps one analytics tracker per name.
 */
@ReportsCrashes(formKey = "", formUri = "", mailTo = "")
public class MyApplication extends Application {

	private static final String PROPERTY_ID = "YOUR_ANALYTICS_TRACKING_ID";

	public enum TrackerName {
		GLOBAL_TRACKER
	}

	private HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Override
	public void onCreate() {
		super.onCreate();
		ACRA.init(this);
	}

	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId))
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		return mTrackers.get(trackerId);
	}
}
