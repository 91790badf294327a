/* Stand-in for Google Mobile Ads (no network): a full-screen ad; a load is answered on the main looper, show() only logs. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		final boolean fill = !AdRequest.noFill;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = fill;
				Log.i("AdMob", (fill ? "interstitial loaded " : "interstitial no fill ") + adUnitId);
				if (listener == null)
					return;
				if (fill)
					listener.onAdLoaded();
				else
					listener.onAdFailedToLoad(3); // ERROR_CODE_NO_FILL
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			Log.i("AdMob", "interstitial shown " + adUnitId);
		}
	}
}
