/* Stand-in for the AdColony video ad SDK (no network): a rewarded video; no dialogs are shown, a watched one rewards 1 "credits". */
package com.jirbo.adcolony;

import android.util.Log;

public class AdColonyV4VCAd extends AdColonyAd {

	public AdColonyV4VCAd(String zoneId) {
		super(zoneId);
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public AdColonyV4VCAd withConfirmationDialog() {
		return this;
	}

	public AdColonyV4VCAd withResultsDialog() {
		return this;
	}

	@Override
	void reward() {
		AdColonyV4VCReward reward = new AdColonyV4VCReward(true, "credits", 1);
		Log.i("AdColony", "reward 1 credits " + zoneId);
		for (AdColonyV4VCListener l : AdColony.v4vcListeners)
			l.onAdColonyV4VCReward(reward);
	}
}
