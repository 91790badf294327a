package com.sysalio.lib.admob;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysalio.lib.R;
import com.sysalio.lib.helpers.Shared;

/**
 * Klasa per mirar si el joc mostra o no publicitat
 */
public class AdMob {

	/**
	 * Preference key for the ads on/off flag. Nothing stored yet reads as true, so ads stay on
	 * until setIsAdmob(false) is saved.
	 */
	private static final String IS_ADMOB = "92E1007F8CA6DBE6FC277797F50BA691";
	public static boolean isAdmobFix = false;

	public static final String MY_ADMOB_FULL_ID = "YOUR_ADMOB_FULL_ID";
	public static final String MY_ADMOB_ID = "YOUR_ADMOB_ID";

	public final static String ID_TEST_ADMOB_NEXUS = "9413175638859BA19D6B9D58076AC083";
	public final static String ID_TEST_ADMOB_2 = "1582F11B91C11D88923DF4B0FEF98F75";
	public final static String ID_TEST_ADMOB_3 = "9413175638859BA19D6B9D58076AC083";

	public static boolean isAdmob(Activity activity) { 
		return Shared.getData(activity, IS_ADMOB, true);
	}

	public static void setIsAdmob(Activity activity, boolean isAdmob) {
		Shared.saveData(activity, IS_ADMOB, isAdmob);
	}

	/** Per saber si s'ha de mostrar o no publicitat */
	public static void showAdmobFullAlways(Activity activity, String myAdmobId) {
		if (AdMob.isAdmob(activity)){
			new AdMobFull(activity, myAdmobId, 0);
		}
	}

	/** Per saber si s'ha de mostrar o no publicitat */
	public static void showAdmobFull(Activity activity, String myAdmobId, int random) {
		if (AdMob.isAdmob(activity)){
			// r falls in 0..random-1 and an ad is created only when r is 0, so the chance is 1 in
			// random: random 4 shows about one call in four. A random of 0 or 1 always shows.
			int r = (int) Math.floor(Math.random() * random);
			if (r == 0) {
				new AdMobFull(activity, myAdmobId, 0);
			}
		}
	}

	/**
	 * Per saber si s'ha de mostrar o no publicitat
	 * @param random Si més gran tard se vol mostrar, com més baix més ràpid
	 * @param isElapsetTime Si se vol un retard aleatori abans de mostrar l'admob
	 */
	public static void showAdmobFull(Activity activity, String myAdmobId, int random, boolean isElapsetTime) {
		if (AdMob.isAdmob(activity)){
			int elapset = 0;
			int r = (int) Math.floor(Math.random() * random);
			if (isElapsetTime)
				elapset = (int) Math.floor(Math.random() * 5000);
			if (r == 0) {
				new AdMobFull(activity, myAdmobId, elapset);
			}
		}
	}

	/** Per mostrar l'admob petit ja cridar des del activity */
	public static void showAdmobSmall(Activity activity, int idView, String myAdmobId) {
		if (AdMob.isAdmob(activity))
			createAdmob(activity, activity.findViewById(idView), myAdmobId);
	}

	/** Per mostrar l'admob petit ja cridar des del activity */
	public static void showAdmobSmall(Activity activity, ViewGroup layout, String myAdmobId) {
		if (AdMob.isAdmob(activity))
			createAdmob(activity, layout, myAdmobId);
	}

	/** Funcio que crea un AdMob petit */
	public static void createAdmob(Activity activity, ViewGroup layout, String AdmodId) {
		// Checks the flag again, so callers that skip the showAdmobSmall methods are also blocked
		// when ads are off.
		if (AdMob.isAdmob(activity)) {
			new AdMobSmall(activity, layout, AdmodId);
		}
	}

	public static View SysalioShowAdd (Activity activity, ViewGroup layout) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
		// With attachToRoot true, inflate returns layout itself, not the inflated view, so the
		// lookup below searches the whole container.
		View curVist = inflater.inflate(R.layout.sysalio_add, layout, true);
		/* handler per mostrar l'add */
		Handler handlerAdd=new Handler();
		// The Handler binds to the calling thread's Looper, so this must be called from the UI
		// thread. The ad view becomes visible 1000 ms later.
		handlerAdd.postDelayed(new Runnable() {
			@Override
			public void run() {
				ViewGroup addpar=curVist.findViewById(R.id.sysalio_add);
				addpar.setVisibility(View.VISIBLE);
			}
		}, 1000);
		
		return curVist;
	}
}
