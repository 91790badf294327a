/* Stand-in for the AdColony video ad SDK (no network): a plain video ad. */
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {

	public AdColonyVideoAd(String zoneId) {
		super(zoneId);
	}

	public AdColonyVideoAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}
}
