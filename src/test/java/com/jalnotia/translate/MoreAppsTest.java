/*
 * Tests the app list screen and the single-app promotion. It checks the rows loaded from the
 * server's /apps answer, the INSTALL or OPEN label by whether a package is installed, the store,
 * launch and share intents, and back. It also checks that the list stays empty when the server is
 * down, and covers the promotion's counters and its cancel and install buttons.
 */
package com.jalnotia.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jalnotia.translate.awabeapp.AdmodJalnotiaAppActivity;
import com.jalnotia.translate.awabeapp.AppEntry;
import com.jalnotia.translate.awabeapp.JalnotiaAppActivity;
import com.jalnotia.translate.awabeapp.ReferenceControl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public class MoreAppsTest extends AppTestBase {

    @Test
    public void listsAppsToInstallOpenAndShare() throws Exception {
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registering a launcher activity for notes makes it count as installed and launchable.
        packages.addActivityIfNotPresent(notes);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(notes, launcher);

        JalnotiaAppActivity activity = Robolectric.buildActivity(JalnotiaAppActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_app);
        waitFor(() -> list.getAdapter() != null);
        // The answer holds three apps; the not-installed flashcards app is first and the installed
        // one second.
        assertEquals(3, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row for each position.
        View flashcards = list.getAdapter().getView(0, null, list);
        View installed = list.getAdapter().getView(1, null, list);
        assertEquals("Flashcards", text(flashcards, R.id.tv_title));
        assertTrue(text(flashcards, R.id.tv_des).length() > 0);
        assertEquals("INSTALL", text(flashcards, R.id.tv_install));
        assertEquals("OPEN", text(installed, R.id.tv_install));

        flashcards.findViewById(R.id.tv_install).performClick();
        // Install opens the store page for the package through a market URI.
        assertEquals("market://details?id=com.example.flashcards",
                shadowOf(activity).getNextStartedActivity().getDataString());
        installed.findViewById(R.id.tv_install).performClick();
        // Open launches the launcher activity registered above.
        assertEquals(notes, shadowOf(activity).getNextStartedActivity().getComponent());
        flashcards.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text begins with the app's name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Flashcards"));

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listStaysEmptyWhenTheListIsUnavailable() throws Exception {
        stopStandIn();
        JalnotiaAppActivity activity = Robolectric.buildActivity(JalnotiaAppActivity.class).setup().get();
        // A real pause plus one looper pass give the failed request time to report before checking
        // that the adapter is still unset.
        Thread.sleep(500);
        waitFor(() -> true);
        assertNull(((ListView) activity.findViewById(R.id.list_app)).getAdapter());
    }

    @Test
    public void promotionShowsTheAppCountsItAndCloses() {
        // Gson fills the entry's fields straight from the JSON, including the package that the
        // counters are keyed by.
        AppEntry entry = new Gson().fromJson(
                "{\"id\":7,\"name\":\"Notes\",\"des\":\"Quick notes\",\"strpackage\":\"com.example.notes\"}", AppEntry.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdmodJalnotiaAppActivity.class)
                .putExtra(AdmodJalnotiaAppActivity.EXTRA_APP_ENTRY, entry);
        AdmodJalnotiaAppActivity activity = Robolectric.buildActivity(AdmodJalnotiaAppActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        assertEquals("Notes", text(screen, R.id.tv_title));
        assertEquals("Quick notes", text(screen, R.id.tv_des));
        // Showing the promotion counts once for that package and once in the overall counter.
        assertEquals(1, ReferenceControl.getIntValue(activity, "com.example.notes"));
        assertEquals(1, ReferenceControl.getNumAdsApp(activity));
        activity.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(AdmodJalnotiaAppActivity.class, intent).setup().get();
        // A second showing raises the overall counter to 2.
        assertEquals(2, ReferenceControl.getNumAdsApp(activity));
        activity.findViewById(R.id.tv_install).performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(activity).getNextStartedActivity().getDataString());
        // Install opens the store page and also closes the promotion.
        assertTrue(activity.isFinishing());

        // Without an entry extra the promotion closes at once.
        assertTrue(Robolectric.buildActivity(AdmodJalnotiaAppActivity.class).setup().get().isFinishing());
    }
}
