/*
 * Tests the main screen. It checks which tab and controls show on start and after switching tabs,
 * and that Edit/Done or a long press turns selection mode on and off. It checks that the toolbar
 * star adds and removes a favourite and swaps its icon, and that an intent extra opens a given
 * favourite. It also checks the app promotion started at launch, which stops once a counter
 * reaches AdmodJalnotiaAppActivity.NUM_ADS_APP.
 */
package com.jalnotia.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;

import com.jalnotia.translate.awabeapp.AdmodJalnotiaAppActivity;
import com.jalnotia.translate.awabeapp.AppEntry;
import com.jalnotia.translate.awabeapp.JalnotiaAppActivity;
import com.jalnotia.translate.awabeapp.ReferenceControl;
import com.jalnotia.translate.model.TranslateModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class MainActivityTest extends AppTestBase {

    @Test
    public void opensOnTranslateAndSwitchesTabs() throws Exception {
        MainActivity activity = launchMain();
        assertTrue(activity.findViewById(R.id.tab_translate).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edt_translate).getVisibility());
        // The Edit button shows only on the list tabs.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_edit).getVisibility());

        click(activity.findViewById(R.id.tab_history));
        assertTrue(activity.findViewById(R.id.tab_history).isSelected());
        // With an empty store the history tab shows its empty label once the load answers.
        waitFor(() -> activity.findViewById(R.id.tv_history_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_edit).getVisibility());

        click(activity.findViewById(R.id.tab_favorite));
        waitFor(() -> activity.findViewById(R.id.tv_favorite_empty).getVisibility() == View.VISIBLE);
        // After switching to favourites the history list is no longer in the view tree, so the
        // lookup returns null.
        assertNull(activity.findViewById(R.id.rv_history));
    }

    @Test
    public void editDoneAndLongPressSwitchSelectionMode() throws Exception {
        MainActivity activity = launchMain();
        translate(activity, "hello");
        click(activity.findViewById(R.id.tab_history));
        View row = row(activity, R.id.rv_history, 0);

        // Edit turns into Done, shows the delete bar and reveals each row's checkbox; pressing it
        // again reverses all three.
        click(activity.findViewById(R.id.tv_edit));
        assertEquals("Done", text(activity.getWindow().getDecorView(), R.id.tv_edit));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ln_delete).getVisibility());
        waitFor(() -> row.findViewById(R.id.cb_selected).getVisibility() == View.VISIBLE);

        click(activity.findViewById(R.id.tv_edit));
        assertEquals("Edit", text(activity.getWindow().getDecorView(), R.id.tv_edit));
        assertEquals(View.GONE, activity.findViewById(R.id.ln_delete).getVisibility());
        waitFor(() -> row.findViewById(R.id.cb_selected).getVisibility() == View.GONE);

        // A long press enters the same mode without touching the Edit button.
        row.performLongClick();
        assertEquals("Done", text(activity.getWindow().getDecorView(), R.id.tv_edit));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ln_delete).getVisibility());
    }

    @Test
    public void starAddsAndRemovesFavorite() throws Exception {
        MainActivity activity = launchMain();
        ImageView star = (ImageView) activity.findViewById(R.id.iv_favorite);
        addFavorite(activity, "good morning");
        // The star's drawable is identified by the resource it was created from.
        assertEquals(R.drawable.ic_star_on, shadowOf(star.getDrawable()).getCreatedFromResId());
        click(activity.findViewById(R.id.tab_favorite));
        assertEquals("good morning", text(row(activity, R.id.rv_favorite, 0), R.id.tv_input_translate));

        // Opening a favourite row loads it into the home fragment, so the star then acts on that
        // model.
        row(activity, R.id.rv_favorite, 0).performClick();
        TranslateModel shown = home(activity).getTranslateModel();
        assertTrue(shown.isFavorite);
        click(star);
        // Polls the same object, which the star must clear in place.
        waitFor(() -> !shown.isFavorite);
        assertEquals(R.drawable.ic_star_off, shadowOf(star.getDrawable()).getCreatedFromResId());
        click(activity.findViewById(R.id.tab_favorite));
        waitFor(() -> activity.findViewById(R.id.tv_favorite_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void startWithPhrasePositionShowsThatFavorite() throws Exception {
        MainActivity first = launchMain();
        addFavorite(first, "cat");
        addFavorite(first, "dog");
        // Favourites list the newest first, so position 1 is "cat", added before "dog".
        MainActivity activity = launchMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_PHRASE_ENTRY_POS, 1));
        waitFor(() -> home(activity).getTranslateModel() != null);
        assertEquals("cat", text(activity.getWindow().getDecorView(), R.id.edt_translate));
        assertEquals("chat", text(activity.getWindow().getDecorView(), R.id.tv_google_translate));
    }

    @Test
    public void promotesFirstAppNotInstalledUntilEnoughWereShown() throws Exception {
        PackageInfo installed = new PackageInfo();
        // With flashcards installed, the promotion must pass over it and offer the notes app.
        installed.packageName = "com.example.flashcards";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        ShadowActivity activity = shadowOf(launchMain());
        // The promotion starts with no click, once the app list has arrived.
        waitFor(() -> activity.peekNextStartedActivity() != null);
        Intent promotion = activity.getNextStartedActivity();
        assertEquals(AdmodJalnotiaAppActivity.class.getName(), promotion.getComponent().getClassName());
        assertEquals("com.example.notes", ((AppEntry) promotion.getSerializableExtra(
                AdmodJalnotiaAppActivity.EXTRA_APP_ENTRY)).getStrpackage());

        // Setting the counter to its limit must stop any further promotion.
        ReferenceControl.setNumAdsApp(RuntimeEnvironment.getApplication(), AdmodJalnotiaAppActivity.NUM_ADS_APP);
        MainActivity later = launchMain();
        // A real pause and one looper pass give a late promotion time to arrive before asserting
        // none did.
        Thread.sleep(300);
        waitFor(() -> true);
        assertNull(shadowOf(later).getNextStartedActivity());
        // The more-apps button still opens the full list without closing the main screen.
        click(later.findViewById(R.id.iv_more_apps));
        assertEquals(JalnotiaAppActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertFalse(later.isFinishing());
    }
}
