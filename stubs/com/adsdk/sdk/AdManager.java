/* Stand-in for the MobFox ad SDK (no network): the request address is never called; answers come on the main looper; noFill makes every request find no ad. */
package com.adsdk.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdManager {

	/** Set only by a test: every request answers noAdFound. */
	public static boolean noFill;

	private final String publisherId;
	private AdListener listener;
	private Ad ad;

	public AdManager(Context context, String requestUrl, String publisherId, boolean includeLocation) {
		this.publisherId = publisherId;
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public void setInterstitialAdsEnabled(boolean enabled) {
	}

	public void setVideoAdsEnabled(boolean enabled) {
	}

	public void setPrioritizeVideoAds(boolean prioritize) {
	}

	public void requestAd() {
		final boolean fill = !noFill;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ad = fill ? new Ad() : null;
				Log.i("MobFox", (fill ? "ad loaded " : "no ad found ") + publisherId);
				if (listener == null)
					return;
				if (fill)
					listener.adLoadSucceeded(ad);
				else
					listener.noAdFound();
			}
		});
	}

	public boolean isAdLoaded() {
		return ad != null;
	}

	public void showAd() {
		if (ad == null)
			return;
		final Ad shown = ad;
		ad = null;
		Log.i("MobFox", "ad shown " + publisherId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.adShown(shown, true);
			}
		});
	}

	public void release() {
		ad = null;
		listener = null;
	}
}
