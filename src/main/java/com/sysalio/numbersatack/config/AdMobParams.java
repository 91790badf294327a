/*
 * Static helpers that forward to AdMob with fixed ad unit ids. The two counting methods each keep
 * their own static call count for the life of the process and show the full-screen ad only on
 * every fifth call.
 */
package com.sysalio.numbersatack.config;

import android.app.Activity;

import com.sysalio.lib.admob.AdMob;
import com.sysalio.numbersatack.R;

public class AdMobParams {
	
	public static final String MY_ADMOB_FULL_ID = "YOUR_ADMOB_FULL_AD_UNIT_ID";
	
	private static final String MY_ADMOB_MAIN_ID = "YOUR_ADMOB_MAIN_AD_UNIT_ID";
	private static final String MY_ADMOB_GAME = "YOUR_ADMOB_GAME_AD_UNIT_ID";
	
	private static int counter3 = 0;
	private static int counter5 = 0;
	
	
	public static void showAdmobFullAlways(Activity a){
		AdMob.showAdmobFullAlways(a,MY_ADMOB_FULL_ID);
	}
	
	public static void showFullAs3(Activity a){
		counter3++;
		// Fires on calls 5, 10, 15 and so on across all callers.
		if(counter3%5==0)
			AdMob.showAdmobFullAlways(a,MY_ADMOB_FULL_ID);
	}
	
	public static void showFullAs5(Activity a){
		counter5++;
		// Same rule as above, with its own separate counter.
		if(counter5%5==0)
			AdMob.showAdmobFullAlways(a,MY_ADMOB_FULL_ID);
		
	}
	
	public static void showSmallMain(Activity a){
		AdMob.showAdmobSmall(a,R.id.ad,MY_ADMOB_MAIN_ID);

	}
	
	public static void showSmallGame(Activity a){
		AdMob.showAdmobSmall(a,R.id.ad,MY_ADMOB_GAME);
	}

}
