/* Stand-in for the InMobi ad SDK (no network): full-screen ad events. */
package com.inmobi.monetization;

import java.util.Map;

public interface IMInterstitialListener {
	void onLeaveApplication(IMInterstitial ad);

	void onDismissInterstitialScreen(IMInterstitial ad);

	void onInterstitialFailed(IMInterstitial ad, IMErrorCode errorCode);

	void onInterstitialInteraction(IMInterstitial ad, Map<String, String> params);

	void onInterstitialLoaded(IMInterstitial ad);

	void onShowInterstitialScreen(IMInterstitial ad);
}
