/* Stand-in for the InMobi ad SDK (no network): why an ad failed. */
package com.inmobi.monetization;

public enum IMErrorCode {
	NO_FILL
}
