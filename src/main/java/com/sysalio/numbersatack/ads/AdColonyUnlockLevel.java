/*
 * Offers to unlock the next level in exchange for watching an AdColony video. The constructor
 * configures the SDK and prepares a runnable, and the runnable creates the ad only when an
 * availability callback posts it. showDialog asks the user, and OK calls showAdColony, which plays
 * only an ad that exists and has fill. When a video is fully watched, the next level is written
 * into the SaveGame given to setSaveGame, saved to "gamestate" and the level screen is relaunched,
 * so setSaveGame must be called first.
 */
package com.sysalio.numbersatack.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Handler;

import com.sysalio.lib.activity.helpers.Util;
import com.sysalio.lib.helpers.Logs;
import com.sysalio.numbersatack.R;
import com.sysalio.numbersatack.SelectLevelActivity;
import com.sysalio.numbersatack.google.savegame.SaveGame;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

public class AdColonyUnlockLevel implements AdColonyAdListener,AdColonyAdAvailabilityListener {

    private static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private static final String ZONE_ID = "YOUR_ADCOLONY_UNLOCK_ZONE_ID";
    private AdColonyVideoAd ad;

    private Handler button_text_handler;
    private Runnable button_text_runnable;
    private SaveGame saveGame;

    private Activity activity;

    public AdColonyUnlockLevel(Activity activity) {

        this.activity = activity;
        // ad is still null here, so isFill returns false and setup always runs.
        if(!isFill())
            iniAdColony();
    }


    public void onPause() {
        AdColony.pause();
    }

    public void onResume( Activity activity ) {
        AdColony.resume( activity );
    }

    private void initAdColony(){
        // The version string is taken from the package id.
        AdColony.configure( activity, "version:"+ Util.getPakageId(activity)+",store:google", APP_ID, ZONE_ID );
        AdColony.addAdAvailabilityListener( this );
        if ( !AdColony.isTablet() )
            activity.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
    }

    private void iniAdColony() {
        initAdColony();
        button_text_handler = new Handler();
        button_text_runnable = new Runnable() {
            @Override
            public void run() {
                ad = new AdColonyVideoAd( ZONE_ID ).withListener( AdColonyUnlockLevel.this );
            }
        };

    }

    public void showAdColony() {

        if(isFill())
            ad.show();
    }

    public boolean isFill(){
        // && binds tighter than ||, so this is true only when ad exists and reports no fill.
        if(ad == null || ad != null && ad.noFill())
            return false;
        else
            return true;
    }

    @Override
    public void onAdColonyAdStarted( AdColonyAd ad ) {
        Logs.debug("onAdColonyAdStarted");
    }

    @Override
    public void onAdColonyAdAttemptFinished( AdColonyAd ad ) {
        // Only a video that was shown and not skipped or cancelled unlocks a level.
        if(ad.shown() && ! ad.notShown() && !ad.skipped() && !ad.canceled()){
            int i = 0;
            // With nothing unlocked yet, level 2 is the one unlocked, since level 1 is always open
            // in the grid. Otherwise the level after the last one is used, so 4 gives 5.
            if(saveGame.getLastLevelUnluked() == 0)
                i = 2;
            else
                i = saveGame.getLastLevelUnluked() + 1;

            // Records level i with zeros. A level whose stars read as 0 is drawn by ImageAdapter
            // as the current level instead of locked.
            saveGame.setLevelStars(0, i, 0, 0);
            final SharedPreferences sp = activity.getSharedPreferences("gamestate", Context.MODE_PRIVATE);
            saveGame.save(sp,"gamestate");
            // Finishing the activity and starting SelectLevelActivity again lets the level
            // selection show the new unlock.
            activity.finish();
            activity.startActivity(new Intent(activity,SelectLevelActivity.class));
        }

        Logs.debug("onAdColonyAdAttemptFinished");
    }

    // Triggered when ad availability changes
    @Override
    public void onAdColonyAdAvailabilityChange( boolean available, String zone_id ) {
        if ( available )
            button_text_handler.post( button_text_runnable );
    }

    /**
     * Replaces the activity used for dialogs, saving and relaunching. The SDK keeps the one it was
     * configured with.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;

    }
    public void setSaveGame(SaveGame saveGame) {
        this.saveGame = saveGame;

    }

    public void showDialog(){
        final String APP_TITLE = activity.getString(R.string.app_name);

        Dialog dialog = new Dialog(activity);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String message = activity.getString(R.string.see_a_video);
        // The title joins the rate string and the app name with a space.
        builder.setMessage(message)
                .setTitle(activity.getString(R.string.rate)+" "+APP_TITLE)
                .setIcon(activity.getApplicationInfo().icon)

                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Does nothing if no ad is ready; the dialog closes either way.
                        showAdColony();

                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
