// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no ads are served, only the members this app calls.
package com.google.android.gms.ads;

/**
 * Ad event callbacks; only onAdClosed exists, and no ad ever closes.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
