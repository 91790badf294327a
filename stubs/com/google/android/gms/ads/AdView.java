/* Stand-in for Google Mobile Ads (no network): a banner view that draws nothing; a load is answered on the main looper. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		final boolean fill = !AdRequest.noFill;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Log.i("AdMob", (fill ? "banner loaded " : "banner no fill ") + adUnitId + " " + adSize);
			}
		});
	}
}
