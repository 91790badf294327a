/*
 * Adds a standard AdMob banner to a caller's layout and starts loading it at once, marking the
 * emulator and three device ids kept in AdMob as test devices.
 */
package com.sysalio.lib.admob;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** Banner d'AdMob afegit al layout */
public class AdMobSmall {

	public AdMobSmall(Activity activity, ViewGroup layout, String adUnitId) {
		AdView adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(adUnitId);
		// The view is added to the layout before the request is sent, so tests find it as the
		// container's first child.
		layout.addView(adView);
		adView.loadAd(new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice(AdMob.ID_TEST_ADMOB_NEXUS)
		.addTestDevice(AdMob.ID_TEST_ADMOB_2)
		.addTestDevice(AdMob.ID_TEST_ADMOB_3).build());
	}
}
