/*
 * Shows full-screen interstitial ads, trying AdMob first, then InMobi only after AdMob fails to
 * load, then MobFox only after InMobi fails. loadAds stores the activity and starts the AdMob
 * load. The show methods, immediately or after a delay, set canShow and let selectAd show
 * whichever network already has an ad ready. Each load callback also calls its show method, so an
 * ad that finishes loading after a show request is shown then. canShow is cleared after every show
 * and by loadAds, so one request shows one ad.
 */
package com.sysalio.lib.admob;

import android.app.Activity;
import android.os.Handler;

import com.adsdk.sdk.AdManager;
import com.sysalio.lib.activity.helpers.Util;
import com.sysalio.lib.helpers.Logs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;
import com.inmobi.monetization.internal.Ad;

import java.util.Map;

/**
 * One object listens to all three networks, so every load result comes back here and shares the
 * same canShow flag.
 */
public class FullAd extends AdListener implements com.adsdk.sdk.AdListener, IMInterstitialListener {

	private Activity activity;

	// INICI DE LA CLASSE PER MOSTRAR EL FULL ADMOB
	private String MY_ADMOB_FULL_ID = "YOUR_ADMOB_FULL_ID";
	private AdRequest request;
	private IMInterstitial interstitialInMobi;
	private InterstitialAd interstitial;
	/**
	 * Set by selectAd when a show is requested, and cleared after any network shows or by loadAds;
	 * being public, outside code can also arm or disarm a pending show.
	 */
	public boolean canShow;
	private String MOBFOX_ID = "YOUR_MOBFOX_ID";
	private String INMOBI_ID = "YOUR_INMOBI_ID";
	/**
	 * Stays false until loadAds passes true; while false, every show method does nothing and no ad
	 * is loaded.
	 */
	private boolean isAd;

	/**
	 * Each id from adsParams replaces the field's default only when it is non-null and non-empty.
	 */
	public FullAd (AdsParams adsParams) {
		if (adsParams.MY_ADMOB_FULL_ID!=null && !adsParams.MY_ADMOB_FULL_ID.equals("")) {
			MY_ADMOB_FULL_ID=adsParams.MY_ADMOB_FULL_ID;
		}
		if (adsParams.MOBFOX_ID!=null && !adsParams.MOBFOX_ID.equals("")) {
			MOBFOX_ID=adsParams.MOBFOX_ID;
		}
		if (adsParams.INMOBI_ID!=null && !adsParams.INMOBI_ID.equals("")) {
			INMOBI_ID=adsParams.INMOBI_ID;
		}
	}

	public void showFullAdNow() {
		if (isAd) {
			selectAd();
		}
	}
	
	
	/**
	 * Waits 1.5 seconds before selecting (3 seconds in showFullSplash). new Handler() binds to the
	 * calling thread's Looper, so these must be called from a thread that has one, such as the UI
	 * thread.
	 */
	public void showFullAd() {
		if (isAd) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					selectAd();
				}
			}, 1500);
		}
	}
	
	public void showFullSplash() {
		if (isAd) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					selectAd();
				}
			}, 3000);
		}
	}

	
	private void selectAd() {
		// Checked here because the delayed runnables can fire after the activity has started
		// finishing.
		if (!activity.isFinishing()) {
			canShow=true;
			// AdMob wins when several networks are ready; if none is, canShow stays true and the
			// next network to finish loading shows its ad from its load callback.
			if (isAdmobReady()) {
				showAdmob();
			} else if (isInMobiReady()) {
				showInMobi();
			} else if (isMobFoxReady()) {
				showMobFox();
			}
		}
	}

	/** Guarda l'activity i carrega els anuncis si s'han de mostrar */
	public void loadAds(Activity activity, boolean isAdcolony, boolean isAd) {
		this.activity = activity;
		this.isAd = isAd;
		canShow=false;
		if (isAd) {
			loadAds();
		}
	}

	/** Carregar els anuncis */
	private void loadAds() {
		Util.clearAllResources();
		loadAdmob();
	}


	//PER ADMOB

	/** Crear el full admob quan es necessiti */
	public void loadAdmob() {
		// Each call builds a new request and a new interstitial, replacing any earlier ones; the
		// emulator and the listed devices receive test ads.
		request = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice(AdMob.ID_TEST_ADMOB_NEXUS)
		.addTestDevice(AdMob.ID_TEST_ADMOB_2)
		.addTestDevice(AdMob.ID_TEST_ADMOB_3).build();

		// Cream un intersticial per activity
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(MY_ADMOB_FULL_ID);
		interstitial.setAdListener(FullAd.this);
		// Iniciar el request per l'intersticial
		interstitial.loadAd(request);
		
	}

	@Override
	public void onAdLoaded() { // Quan es carrega el anunci
		super.onAdLoaded();
		// Shows at once only if a show was already requested; otherwise the loaded ad waits in
		// interstitial until selectAd finds it ready.
		showAdmob();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		// Only an AdMob failure starts InMobi, and only an InMobi failure starts MobFox.
		loadInMobi();
	}

	/** Mostrar la publicitat */
	private void showAdmob() {
		if (canShow&&isAdmobReady()) { 
			Logs.info("is all ads  -- ADMOB");
			interstitial.show();
			// Nulling the reference makes isAdmobReady false, so the same interstitial is never
			// shown twice; another needs a new loadAdmob or loadAds.
			interstitial=null;
			canShow=false;
		}
	}

	private boolean isAdmobReady() {
		if (interstitial!=null&&interstitial.isLoaded()&&!activity.isFinishing()) {
			return true;
		}
		return false;
	}




	// Gestor Publicitat InMobi
	private void loadInMobi() {
		// InMobi is initialized on every fallback, with the same id used for the interstitial.
		InMobi.initialize(activity, INMOBI_ID);
		interstitialInMobi = new IMInterstitial(activity, INMOBI_ID);
		interstitialInMobi.setIMInterstitialListener(this);
		interstitialInMobi.loadInterstitial();
	}


	@Override
	public void onLeaveApplication(IMInterstitial imInterstitial) {
	}

	@Override
	public void onDismissInterstitialScreen(IMInterstitial imInterstitial) {
	}

	@Override
	public void onInterstitialFailed(IMInterstitial imInterstitial, IMErrorCode errorCode) {
		loadMobFox();
	}

	@Override
	public void onInterstitialInteraction(IMInterstitial imInterstitial,
			Map<String, String> params) {
	}

	@Override
	public void onInterstitialLoaded(IMInterstitial imInterstitial) {
		showInMobi();
	}

	private void showInMobi() {
		if (canShow&&isInMobiReady()) { 
			interstitialInMobi.show();
			interstitialInMobi=null;
			canShow=false;
		}
	}

	private boolean isInMobiReady() {
		// A null reference, as left after showInMobi, counts as not ready, as does any state other
		// than READY.
		if (interstitialInMobi!=null&&interstitialInMobi.getState() == IMInterstitial.State.READY) {
			return true;
		}
		return false;
	}

	@Override
	public void onShowInterstitialScreen(IMInterstitial imInterstitial) {
	}





	// Gestor publicitat Mobfox
	private AdManager mManager;
	public void loadMobFox() {
		// The manager is set up for both interstitial and video ads, with video preferred.
		mManager = new AdManager(activity, "http://my.mobfox.com/request.php", MOBFOX_ID, true);
		mManager.setListener(this);

		/* OPTIONAL CUSTOMIZATIONS */

		mManager.setInterstitialAdsEnabled(true);
		mManager.setVideoAdsEnabled(true);
		mManager.setPrioritizeVideoAds(true);

		mManager.requestAd();
	}

	/**************************** AdListener implementation ********************************/

	@Override
	public void adClicked() {
		Logs.debug("Ad clicked!");
	}

	/**
	 * These take InMobi's Ad type, so they are overloads, not the MobFox callbacks. The MobFox
	 * overrides are the com.adsdk.sdk.Ad versions at the end of the class; its adLoadSucceeded shows.
	 */
	public void adClosed(Ad ad, boolean bool) {
		Logs.debug("Ad closed!");
	}

	public void adLoadSucceeded(Ad ad) {
		Logs.debug("Ad load succeeded!");
		showMobFox();
	}

	public void adShown(Ad ad, boolean bool) {
		Logs.debug("Ad shown!");
	}

	@Override
	public void noAdFound() {
		Logs.debug("Ad no found!");
	}

	/**
	 * After showMobFox has nulled mManager there is nothing left to release here.
	 */
	public void onDestroy() {
		if (mManager != null)
			mManager.release();
	}

	private void showMobFox() {
		if (canShow&&isMobFoxReady()) { 
			Logs.info("is all ads  -- MOBFOX");
			mManager.showAd();
			mManager=null;
			canShow=false;
		}
	}

	private boolean isMobFoxReady() {
		if (mManager!=null&&mManager.isAdLoaded()) {
			return true;
		}
		return false;
	}

	@Override
	public void adClosed(com.adsdk.sdk.Ad ad, boolean bool) {
	}

	@Override
	public void adLoadSucceeded(com.adsdk.sdk.Ad ad) {
		// This is the MobFox callback; showing still needs canShow, so an ad that loads with no
		// pending request waits for selectAd.
		showMobFox();
	}

	@Override
	public void adShown(com.adsdk.sdk.Ad ad, boolean bool) {
	}
}
