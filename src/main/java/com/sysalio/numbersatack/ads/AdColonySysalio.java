/*
 * Connects an activity to AdColony rewarded video. The constructor loads the saved currency name
 * and total from a private properties file, configures the SDK, registers this object for reward
 * and availability callbacks, writes the values back and prepares a runnable. The ad object is
 * built only when an availability callback posts that runnable, so openVideo does nothing before
 * then. A successful reward adds its amount to the total, calls AccionsEspecials.sumaAleatoria and
 * saves the file again.
 */
package com.sysalio.numbersatack.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.util.Log;

import com.sysalio.numbersatack.object.AccionsEspecials;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class AdColonySysalio implements AdColonyAdListener, AdColonyV4VCListener, AdColonyAdAvailabilityListener{

		private static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
		private static final String ZONE_ID = "YOUR_ADCOLONY_V4VC_ZONE_ID";
		private String vc_name = "credits";
		private int total_amount;
		private Handler button_text_handler;
		private Runnable button_text_runnable;
		private AdColonyV4VCAd v4vc_ad;
		private Properties properties;
		private Activity activity;

public AdColonySysalio(Activity activity) {
		
		this.activity = activity;
		loadProperties();
		// The SDK is configured before the listeners are added.
		AdColony.configure( activity, "version:1.0,store:google", APP_ID, ZONE_ID );
		// Phones are locked to portrait; tablets keep their orientation.
		if ( !AdColony.isTablet() )
			activity.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		AdColony.addV4VCListener( this );
		AdColony.addAdAvailabilityListener( this );
		// Writes the loaded or default values straight back; this relies on loadProperties having
		// created properties.
		setResultsText();
		createVideo();
}

	/**
	 * Creo el video
	 */
	public void createVideo(){
		// The Handler binds to the calling thread's looper. It must exist before any availability
		// callback posts to it.
		button_text_handler = new Handler();
		button_text_runnable = new Runnable() {
			@Override
			public void run() {
				v4vc_ad = new AdColonyV4VCAd( ZONE_ID ).withListener( AdColonySysalio.this ).withConfirmationDialog().withResultsDialog();
			}
		};

	}
	
	public void openVideo(){
		// Stays null until ad availability has been reported at least once.
		if ( v4vc_ad != null )
			v4vc_ad.show();
	}
	
	public void onPause() {
		AdColony.pause();
	}

	public void onResume() {
		AdColony.resume(activity);

	}
	
	// Load the saved v4vc currency name and total
	void loadProperties() {
		properties = new Properties();
		// Any failure, such as a missing file or a non-numeric total, leaves the defaults of
		// "credits" and 0.
		try (InputStream infile = activity.openFileInput("vc_info.properties")) {
			properties.load(infile);
			vc_name = properties.getProperty("vc_name", "credits");
			total_amount = Integer.parseInt(properties.getProperty("total_amount", "0") );
		}
		catch ( Exception e ) {
			vc_name = "credits";
			total_amount = 0;
		}
	}

	// Save the v4vc currency name and total
	public void setResultsText() {

		// Other keys loaded from the file stay in properties and are written out again. Write
		// errors are ignored.
		properties.setProperty( "vc_name", vc_name );
		properties.setProperty( "total_amount", "" + total_amount );		
		try {
			OutputStream outfile = activity.openFileOutput("vc_info.properties", Context.MODE_PRIVATE );
			properties.store( outfile, "vc info" );
			outfile.close();
		} catch (Exception e){}
	}

	// Triggered when a v4vc transaction occurs
	@Override
	public void onAdColonyV4VCReward( AdColonyV4VCReward reward ) {
		if ( reward.success() ) {
			vc_name = reward.name();
			// Rewards accumulate, so two rewards of 10 on a saved total of 5 give 25.
			total_amount += reward.amount();
			
			AccionsEspecials.sumaAleatoria(activity);
			
			setResultsText();
		}
	}

	// Triggered when a video starts playing
	@Override
	public void onAdColonyAdStarted( AdColonyAd ad ) {
		Log.d( "AdColony", "onAdColonyAdStarted" );
	}

	// Triggered when a video finishes playing, or fails to start
	@Override
	public void onAdColonyAdAttemptFinished( AdColonyAd ad ) {
		Log.d( "AdColony", "onAdColonyAdAttemptFinished" );
		
		// Rewrites the current values after every attempt, whether or not a reward was given.
		setResultsText();
		
	}
	
	// Triggered when ad availability changes
	@Override
	public void onAdColonyAdAvailabilityChange( boolean available, String zone_id ) {
		// Reports of unavailability are ignored, and any ad built earlier is kept.
		if ( available ) 
			button_text_handler.post( button_text_runnable );		
	}
	
}
