/* Stand-in for Google Play services (no network): connect() always signs in, answering on the main looper. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final ConnectionCallbacks callbacks;

		/**
		 * The failure listener is dropped, so this stub never reports a failed connection, unlike
		 * Play services.
		 */
		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			this.callbacks = callbacks;
		}

		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		/**
		 * This stub builds even with no API added, whereas the Play services builder requires
		 * addApi first.
		 */
		public GoogleApiClient build() {
			return new GoogleApiClient(callbacks);
		}
	}

	private final ConnectionCallbacks callbacks;
	private boolean connecting, connected;

	private GoogleApiClient(ConnectionCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	public void connect() {
		if (connecting || connected)
			return;
		connecting = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// A disconnect() before this answer cancels the sign-in.
				if (!connecting)
					return;
				connecting = false;
				connected = true;
				Log.i("PlayGames", "signed in");
				callbacks.onConnected(null);
			}
		});
	}

	public void disconnect() {
		connecting = false;
		if (connected) {
			connected = false;
			Log.i("PlayGames", "signed out");
		}
	}

	public boolean isConnected() {
		return connected;
	}
}
