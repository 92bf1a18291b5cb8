/*
 * Exercises the daily reminder chain under Robolectric by calling the app's receivers and helpers
 * directly and reading results back through shadows. AlarmReceiver should post notification 602
 * built from a random saved favourite, or nothing when there are none. OnBootReceiver and a later
 * MainActivity launch should together leave one daily repeating alarm aimed at AlarmReceiver. The
 * alarm sound helper should start a media player and vibrate, and getRandomIndex should stay in
 * range while avoiding the previous index.
 */
package com.jalnotia.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.jalnotia.translate.common.UtilRandom;
import com.jalnotia.translate.receiver.AlarmReceiver;
import com.jalnotia.translate.receiver.OnBootReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

public class ReminderTest extends AppTestBase {

    /**
     * Robolectric's application; system services fetched from it are shadowed, so shadowOf can
     * read back what the app posted or scheduled.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void postsAFavoriteThatOpensAtItsPosition() throws Exception {
        MainActivity activity = launchMain();
        addFavorite(activity, "cat");
        addFavorite(activity, "dog");
        // The receiver is driven directly with an empty Intent rather than through AlarmManager.
        new AlarmReceiver().onReceive(context, new Intent());
        // The test polls rather than reading at once, so a notification posted after onReceive
        // returns is still seen.
        waitFor(() -> shadowOf(notifications).getNotification(602) != null);
        Notification notification = shadowOf(notifications).getNotification(602);
        String title = notification.extras.getString(Notification.EXTRA_TITLE);
        // The favourite is picked at random, so either title passes, and the expected text and
        // list position are derived from which one came up.
        boolean isCat = title.equals("cat");
        assertTrue(isCat || title.equals("dog"));
        assertEquals(isCat ? "chat" : "chien", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        // The PendingIntent can carry several intents; the last is the one for the screen that
        // opens.
        Intent open = intents[intents.length - 1];
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The favourites list is newest first: dog, then cat.
        assertEquals(isCat ? 1 : 0, open.getIntExtra(MainActivity.EXTRA_PHRASE_ENTRY_POS, -1));
    }

    @Test
    public void postsNothingWithoutFavorites() throws Exception {
        new AlarmReceiver().onReceive(context, new Intent());
        // Absence cannot be polled for, so the test waits a fixed 300 ms for any background work
        // before checking that nothing was posted.
        Thread.sleep(300);
        waitFor(() -> true);
        assertNull(shadowOf(notifications).getNotification(602));
    }

    @Test
    public void bootAndStartEachLeaveOneDailyAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        new OnBootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Still one alarm after the launch shows that start-up replaced the boot alarm rather than
        // adding a second one.
        launchMain();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // Repeats every AlarmManager.INTERVAL_DAY, which is 86,400,000 ms.
        assertEquals(AlarmManager.INTERVAL_DAY, scheduled.get(0).getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(scheduled.get(0).operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void alarmSoundPlaysTheToneAndVibrates() {
        final List<MediaPlayer> players = new ArrayList<>();
        // Every data source reports a 300 ms duration and no preparation delay, so the shadow
        // player has media info for the tone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Collects each MediaPlayer as it is created, so the test can inspect the one the sound
        // helper made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AlarmReceiver.playAlarmSound(context, true, true);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        // The shadow vibrator keeps the duration of the last vibrate call.
        assertEquals(1000, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void randomIndexSkipsThePreviousOne() {
        // The draws are random, so 50 rounds make a wrong result likely to surface.
        for (int i = 0; i < 50; i++) {
            // With 1 excluded and a range of 0..1, only 0 may come back.
            assertNotEquals(1, UtilRandom.getRandomIndex(1, 0, 1));
            // -1 is outside 2..4, so nothing is excluded and any bound, inclusive, may come back.
            int index = UtilRandom.getRandomIndex(-1, 2, 4);
            assertTrue(index >= 2 && index <= 4);
        }
        // When the range holds only the excluded index, that index is returned anyway.
        assertEquals(0, UtilRandom.getRandomIndex(0, 0, 0));
    }
}
