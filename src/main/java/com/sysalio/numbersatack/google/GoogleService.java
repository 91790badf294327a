/*
 * Wraps a GoogleApiClient for the Games API, which the owning activity drives by calling onStart
 * to connect, onStop to disconnect and onActivityResult to pass sign-in results back. When a
 * connection fails and offers a resolution, the sign-in flow is launched under RC_SIGN_IN, and a
 * RESULT_OK for that code connects again. While connected, pushAchivements hands a finished
 * level's colours, stars, level and points to the AccomplishmentsOutbox, which is built with this
 * service.
 */
package com.sysalio.numbersatack.google;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.sysalio.lib.helpers.Logs;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Play Games for the game screen: signs in on start, out on stop, and sends the achievements and
 * scores of a won level through the AccomplishmentsOutbox.
 */
public class GoogleService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Shared by startResolutionForResult and onActivityResult; results arriving with any other
	 * request code are ignored.
	 */
	private static final int RC_SIGN_IN = 9001;

	private Activity activity;
	private GoogleApiClient apiClient;
	private AccomplishmentsOutbox outbox;

	public GoogleService(Activity activity){
		this.activity = activity;
		apiClient = new GoogleApiClient.Builder(activity, this, this)
				.addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
		outbox = new AccomplishmentsOutbox(activity, this);
	}

	public void onStart(){
		apiClient.connect();
	}

	public void onStop(){
		apiClient.disconnect();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data){
		if(requestCode == RC_SIGN_IN && resultCode == Activity.RESULT_OK)
			apiClient.connect();
	}

	/**
	 * Sends nothing while not signed in.
	 */
	public void pushAchivements(int level, int colors, int stars, int points){
		if(!apiClient.isConnected())
			return;
		outbox.checkForAchievementsColors(colors);
		outbox.checkForAchievementsStars(stars);
		outbox.checkForAchievementsLevel(level);
		outbox.checkForLeaderboards(level, points);
	}

	public GoogleApiClient getApiClient(){
		return apiClient;
	}

	@Override
	public void onConnected(Bundle connectionHint){
		Logs.info("Google connected");
	}

	@Override
	public void onConnectionSuspended(int cause){
		Logs.info("Google connection suspended: " + cause);
	}

	@Override
	public void onConnectionFailed(ConnectionResult result){
		Logs.warn("Google connection failed");
		// Without a resolution the client stays disconnected, and achievements are skipped until
		// the next onStart connects again.
		if(result.hasResolution()){
			try{
				result.startResolutionForResult(activity, RC_SIGN_IN);
			}
			catch(IntentSender.SendIntentException e){
				Logs.error("Google sign-in resolution failed");
			}
		}
	}
}
