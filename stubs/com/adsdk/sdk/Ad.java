/* Stand-in for the MobFox ad SDK (no network): a loaded ad. */
package com.adsdk.sdk;

public class Ad {
}
