/* Stand-in for Google Mobile Ads (no network): an ad request; noFill makes every request fail with no fill. */
package com.google.android.gms.ads;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "EMULATOR";
	/** Set only by a test: every load answers "no fill". */
	public static boolean noFill;

	private AdRequest() {
	}

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
