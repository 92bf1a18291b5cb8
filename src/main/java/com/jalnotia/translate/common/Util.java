/*
 * Static helpers shared across screens: status-bar colour, screen width, a network check, opening,
 * sharing and detecting other apps by package name, drawable lookup by name, and the daily
 * reminder alarm. The class keeps no state; each method works only through the Context or Activity
 * passed in.
 */
package com.jalnotia.translate.common;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.jalnotia.translate.receiver.AlarmReceiver;

public class Util {

    private static final String MARKET_URI = "market://details?id=";
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Colours the status bar where the platform allows it (Lollipop and later).
     */
    public static void changeSystemStatusBar(int colorRes, Activity activity) {
        // setStatusBarColor exists only from Lollipop on, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window must draw the system bar backgrounds itself before the colour set next
            // takes effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /**
     * The screen width in pixels times factor.
     */
    public static int getSreenWidth(Activity activity, double factor) {
        // The product is truncated toward zero; for example, 1080 pixels times 0.3 gives 324.
        return (int) (activity.getResources().getDisplayMetrics().widthPixels * factor);
    }

    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which counts as not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the package's page in the market app, or in the store's web page when no market app
     * answers.
     */
    public static void gotoAppMarket(Context context, String strPackage) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URI + strPackage)));
        } catch (ActivityNotFoundException e) {
            // When no app handles the market scheme, the same package opens through the web store
            // address.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + strPackage)));
        }
    }

    /**
     * The id of the bundled drawable with that name, 0 when there is none.
     */
    public static int getImageId(Context context, String name) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        // getIdentifier also returns 0 for an unknown name, so callers can test against 0 in both
        // cases.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static boolean isAppInstall(Context context, String strPackage) {
        try {
            // Flag 0 asks for no extra package detail; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(strPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(Context context, String strPackage) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(strPackage);
        // A package with no launcher activity, or one that is not installed, gives null, and then
        // nothing opens.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static void share(Context context, String name, String des, String strPackage) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        // The shared text is the name, the description and the store link on three lines.
        intent.putExtra(Intent.EXTRA_TEXT, name + "\n" + des + "\n" + STORE_URL + strPackage);
        context.startActivity(intent);
    }

    /**
     * Schedules the daily favourite-word reminder; the same PendingIntent replaces an earlier one.
     */
    public static void setAlarmLearnWordFav(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP wakes the device; the first alarm fires one day after this call and then
        // repeats daily.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
