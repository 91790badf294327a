/* Stand-in for the InMobi ad SDK (no network): a full-screen ad answered on the main looper; noFill makes every load fail with NO_FILL. */
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IMInterstitial {

	public enum State {
		INIT, LOADING, READY, ACTIVE
	}

	/** Set only by a test: every load answers NO_FILL. */
	public static boolean noFill;

	private final String appId;
	private IMInterstitialListener listener;
	private State state = State.INIT;

	public IMInterstitial(Activity activity, String appId) {
		this.appId = appId;
	}

	public void setIMInterstitialListener(IMInterstitialListener listener) {
		this.listener = listener;
	}

	public void loadInterstitial() {
		state = State.LOADING;
		final boolean fill = !noFill;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				state = fill ? State.READY : State.INIT;
				Log.i("InMobi", (fill ? "interstitial loaded " : "interstitial no fill ") + appId);
				if (listener == null)
					return;
				if (fill)
					listener.onInterstitialLoaded(IMInterstitial.this);
				else
					listener.onInterstitialFailed(IMInterstitial.this, IMErrorCode.NO_FILL);
			}
		});
	}

	public State getState() {
		return state;
	}

	public void show() {
		if (state != State.READY)
			return;
		state = State.ACTIVE;
		Log.i("InMobi", "interstitial shown " + appId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onShowInterstitialScreen(IMInterstitial.this);
			}
		});
	}
}
