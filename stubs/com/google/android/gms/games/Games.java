/* Stand-in for Google Play Games (no network): achievements and leaderboards written to the log; a client that is not signed in is refused. */
package com.google.android.gms.games;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

public final class Games {

	public static final Api API = new Api();
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

	private Games() {
	}

	private static void check(GoogleApiClient client) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
	}

	public static final class Achievements {
		public static void unlock(GoogleApiClient client, String id) {
			check(client);
			Log.i("PlayGames", "unlock " + id);
		}

		public static void increment(GoogleApiClient client, String id, int numSteps) {
			check(client);
			Log.i("PlayGames", "increment " + id + " by " + numSteps);
		}
	}

	public static final class Leaderboards {
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			check(client);
			Log.i("PlayGames", "score " + leaderboardId + " " + score);
		}
	}
}
