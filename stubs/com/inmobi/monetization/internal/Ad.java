/* Stand-in for the InMobi ad SDK (no network): an ad. */
package com.inmobi.monetization.internal;

public class Ad {
}
