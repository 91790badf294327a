/* Stand-in for Google Play services (no network): an API that a GoogleApiClient can add. */
package com.google.android.gms.common.api;

public final class Api {
}
