/* Stand-in for the AdColony video ad SDK (no network): a video that ends as soon as it starts, reported on the main looper. */
package com.jirbo.adcolony;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class AdColonyAd {

	final String zoneId;
	AdColonyAdListener listener;
	private boolean shown;

	AdColonyAd(String zoneId) {
		this.zoneId = zoneId;
	}

	public boolean shown() {
		return shown;
	}

	public boolean notShown() {
		return !shown;
	}

	public boolean skipped() {
		return false;
	}

	public boolean canceled() {
		return false;
	}

	public boolean noFill() {
		return AdColony.noFill;
	}

	/** Started, reward (V4VC only), then attempt finished; with no fill only the attempt, not shown. */
	public void show() {
		final boolean fill = !noFill();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (fill) {
					Log.i("AdColony", "video started " + zoneId);
					if (listener != null)
						listener.onAdColonyAdStarted(AdColonyAd.this);
					reward();
					shown = true;
				}
				Log.i("AdColony", "video finished " + zoneId + (fill ? " shown" : " no fill, not shown"));
				if (listener != null)
					listener.onAdColonyAdAttemptFinished(AdColonyAd.this);
			}
		});
	}

	void reward() {
	}
}
