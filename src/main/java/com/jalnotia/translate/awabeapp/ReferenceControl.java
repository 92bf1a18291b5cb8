/*
 * Reads and writes int values in the private preferences file named by PREFERENCES, with a getter
 * and setter pair for the promotion count.
 */
package com.jalnotia.translate.awabeapp;

import android.content.Context;

/**
 * Int values kept in the app's preferences, 0 until first written.
 */
public class ReferenceControl {
    private static final String PREFERENCES = "awabeapp";
    private static final String KEY_NUM_ADS_APP = "KEY_NUM_ADS_APP";

    public static int getIntValue(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putIntValue(Context context, String key, int value) {
        // apply writes to disk asynchronously, while the in-memory value seen by getIntValue
        // changes at once.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * How many promotion screens have been shown.
     */
    public static int getNumAdsApp(Context context) {
        return getIntValue(context, KEY_NUM_ADS_APP);
    }

    public static void setNumAdsApp(Context context, int numAdsApp) {
        putIntValue(context, KEY_NUM_ADS_APP, numAdsApp);
    }
}
