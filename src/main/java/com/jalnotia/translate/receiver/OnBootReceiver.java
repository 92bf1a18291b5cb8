/*
 * Sets up the favorite-word alarm again through Util.setAlarmLearnWordFav whenever this receiver
 * gets a broadcast.
 */
package com.jalnotia.translate.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnotia.translate.common.Util;

public class OnBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Util.setAlarmLearnWordFav(context);
    }
}
