/*
 * When a broadcast arrives, this class loads the saved favorite translations without blocking and
 * shows one of them, picked at random, as a notification. onReceive keeps the Context and asks
 * RealmController for the favorites, passing a Handler. On a successful result the handler stores
 * the list in entries and calls setupAlarm, which reads context, entries and pos. Tapping the
 * notification opens MainActivity with the chosen index. playAlarmSound is a separate static
 * helper that plays a bundled sound, vibrates, or does both.
 */
package com.jalnotia.translate.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.jalnotia.translate.MainActivity;
import com.jalnotia.translate.R;
import com.jalnotia.translate.common.UtilRandom;
import com.jalnotia.translate.model.TranslateModel;
import com.jalnotia.translate.realm.RealmController;
import com.jalnotia.translate.realm.RealmResult;

import java.util.ArrayList;
import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * A fixed id, so each new notification replaces the one already shown instead of adding
     * another.
     */
    private final int mId = 602;
    Context context;
    private List<TranslateModel> entries = new ArrayList<TranslateModel>();
    /**
     * Starts at -1 and is sent back to UtilRandom.getRandomIndex as the earlier index each time an
     * entry is drawn.
     */
    int pos = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field because setupAlarm runs later, inside the Handler callback, and needs a
        // Context to build the notification.
        this.context = context;
        RealmController.getFavoriteTranslate(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Any message that carries a RealmResult counts as handled, but only
                // STATUS_SUCCESS leads to a notification; other statuses are ignored without a
                // trace.
                if (msg != null && msg.obj != null) {
                    RealmResult realmResult = (RealmResult) msg.obj;
                    switch (realmResult.status) {
                        case RealmResult.STATUS_SUCCESS:
                            entries = (List<TranslateModel>) realmResult.data;
                            setupAlarm();
                            break;
                        default:
                            break;
                    }
                    return true;
                }
                return false;
            }
        }));
    }

    private void setupAlarm() {
        // A null or empty list posts nothing.
        if (entries != null && entries.size() != 0) {
            // The range is inclusive, so with three favorites the index falls between 0 and 2.
            pos = UtilRandom.getRandomIndex(pos, 0, entries.size() - 1);
            String title, des;
            title = entries.get(pos).textTranslate;
            des = entries.get(pos).resultGoogleTranslate;
            // An entry with no source text or no Google result is skipped and no notification is
            // posted.
            if (title == null || des == null) return;
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(des);
            Intent resultIntent = new Intent(context, MainActivity.class);
            // Passes the index into entries so MainActivity can tell which favorite was shown.
            resultIntent.putExtra("EXTRA_PHRASE_ENTRY_POS", pos);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(resultIntent);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so the newest notification always carries the newest pos.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
            mBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = mBuilder.build();
            // This assignment replaces any flags the builder set: auto-cancel dismisses the
            // notification on tap, and insistent repeats its sound until it is dismissed or
            // opened.
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
            mNotificationManager.notify(mId, notification);
        }
    }

    /**
     * The two options are separate: sound only, vibration only, both, or neither.
     */
    public static void playAlarmSound(Context context, boolean soundOn, boolean vibOn) {
        if (soundOn) {
            try {
                AssetFileDescriptor afd = context.getAssets().openFd("correct.mp3");
                final MediaPlayer mp = new MediaPlayer();
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The player has the data source at this point, so the asset descriptor can be
                // closed.
                afd.close();
                mp.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                mp.prepare();
                // No reference to the player is kept elsewhere, so it is released here once
                // playback ends.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer arg0) {
                        arg0.release();
                    }
                });
                mp.start();
            } catch (Exception ex) {
            }
        }

        // Runs even if the sound part threw, because that exception is caught above.
        if (vibOn) {
            try {
                Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates once for 1000 ms.
                vib.vibrate(1000);
            } catch (Exception ex) {
            }
        }
    }
}
