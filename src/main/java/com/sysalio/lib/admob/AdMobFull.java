package com.sysalio.lib.admob;

import android.app.Activity;
import android.os.Handler;

/**
 * Anunci a pantalla completa: carrega AdMob, InMobi i MobFox per ordre i, passat el retard,
 * demana mostrar el primer que estigui carregat (o el que carregui despres).
 */
public class AdMobFull {

	public AdMobFull(Activity activity, String adUnitId, int delay) {
		AdsParams adsParams = new AdsParams();
		adsParams.MY_ADMOB_FULL_ID = adUnitId;
		final FullAd fullAd = new FullAd(adsParams);
		fullAd.loadAds(activity, false, true);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				fullAd.showFullAdNow();
			}
		}, delay);
	}
}
