package com.sysalio.numbersatack.config;

import android.app.Activity;

import com.sysalio.numbersatack.MyApplication;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Process-wide mutable settings. Derived fields are computed once at class load: TOTAL_BOXES = 8*8
 * = 64 and TOTAL_POINTS = 64*((7+1)/2) = 256. Changing NUMERO_BOXES, MIN or MAX later does not
 * update them.
 */
public class Config {

	public static boolean IS_DEBUG = true;
	
	/**
	 * Actual level
	 */
	public static int ACTUAL_LVL = 0;
		
	/**
	 * NUMERO DE BOXES PER AMPLE I ALT
	 */
	public static int NUMERO_BOXES = 8;
	
	/**
	 * NUMERO DE COLORS DE PECES
	 */
	public static int NUMERO_COLORS_PECES = 0;

	public static int IMPORTANCIA_QUALSEVOL = 1;
	
	/**
	 * Cantidad de peses (colors) amb el que es juga
	 */
	public static int MAX_GAME_COLORS = 5;

	/**
	 * Min number to consider a number adjacent
	 */
	public static int MIN = 1;

	/**
	 * Max number to consider a number adjacent
	 */
	public static int MAX = 7;
	/**
	 * Total numbers in the game
	 */
	public static int TOTAL_BOXES = NUMERO_BOXES*NUMERO_BOXES;

	/**
	 * Max total points you can make
	 */
	public static int TOTAL_POINTS = TOTAL_BOXES*((MAX+MIN)/2);

    /**
     * The total game in seconds
     */
    public static int GAME_TIME = 0;

    public static float ONE_SECOND = 1.0f;

    /**
     * Two seconds, in ONE_SECOND units.
     */
    public static float TIME_START_GAME = 2.0f * ONE_SECOND;

	/*
	 * Analytics
	 */
	
	public static void easyTrackerStart(Activity a) {
		GoogleAnalytics.getInstance(a).reportActivityStart(a);
	}
	
	public static void easyTrackerStop(Activity a) {
		GoogleAnalytics.getInstance(a).reportActivityStop(a);
	}
	
	  /**
	   * Requires the application object to be MyApplication; any other type makes the cast throw
	   * ClassCastException.
	   */
	  public static void analyticsTracker(Activity a,String msg) {
		      // Get tracker.
		      Tracker t = ((MyApplication) a.getApplication()).getTracker(
		          MyApplication.TrackerName.GLOBAL_TRACKER);
		      // Set screen name.
		      t.setScreenName(msg);

		      // Send a screen view.
		      t.send(new HitBuilders.AppViewBuilder().build());
	  }
	
}
