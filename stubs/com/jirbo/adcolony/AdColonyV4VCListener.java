/* Stand-in for the AdColony video ad SDK (no network): rewarded video rewards. */
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
	void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
