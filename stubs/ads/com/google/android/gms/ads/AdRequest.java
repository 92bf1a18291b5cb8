// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no ads are served, only the members this app calls.
package com.google.android.gms.ads;

/**
 * An ad request carrying nothing.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
