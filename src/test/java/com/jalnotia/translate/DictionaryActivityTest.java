/*
 * Tests the dictionary screen opened for an en to de lookup. It checks the trimmed word and its
 * meaning, the error text when the server is down, and that the screen finishes when no word is
 * given. It also checks that OK and Back shut the speech engine down, and that speech only happens
 * after the engine reports it started.
 */
package com.jalnotia.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DictionaryActivityTest extends AppTestBase {

    private static DictionaryActivity lookUp(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictionaryActivity.class)
                .putExtra("EXTRA_FROM_TRANSLATE", "en").putExtra("EXTRA_TO_TRANSLATE", "de");
        // A null word leaves the extra out, so the screen gets nothing to look up.
        if (word != null) {
            intent.putExtra("EXTRA_WORD_TRANSLATE", word);
        }
        return Robolectric.buildActivity(DictionaryActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheWordAndTheMeaning() throws Exception {
        // Padded on both sides to check that the title shows the word trimmed.
        DictionaryActivity activity = lookUp(" hello ");
        View screen = activity.getWindow().getDecorView();
        assertEquals("hello", text(screen, R.id.txt_example_title));
        // The progress view going GONE marks that the lookup answer has been applied.
        waitFor(() -> activity.findViewById(R.id.progressTransWord).getVisibility() == View.GONE);
        assertEquals("hallo", text(screen, R.id.main_mean));

        click(activity.findViewById(R.id.btn_search));
        // The search button's intent must resolve to MainActivity through the package manager.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), activity.getPackageManager()
                .resolveActivity(search, 0).activityInfo.name);
    }

    @Test
    public void showsErrorWhenTheServiceIsDown() throws Exception {
        // With the server stopped the request fails; the base class restarts it after this test.
        stopStandIn();
        DictionaryActivity activity = lookUp("hello");
        waitFor(() -> activity.findViewById(R.id.progressTransWord).getVisibility() == View.GONE);
        assertEquals("ERROR TRANSLATE", text(activity.getWindow().getDecorView(), R.id.main_mean));
    }

    @Test
    public void finishesWithoutAWord() {
        // Each close draws the 1-in-10 ad chance; enough starts that the ad draw comes up.
        for (int i = 0; i < 100; i++) {
            assertTrue(lookUp(null).isFinishing());
        }
        // An activity started with no extras at all also finishes.
        assertTrue(Robolectric.buildActivity(DictionaryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void okAndBackFinishAndShutTheSpeechEngineDown() throws Exception {
        DictionaryActivity activity = lookUp("cat");
        // Captured first because closing sets the static field to null.
        TextToSpeech tts = DictionaryActivity.tts;
        click(activity.findViewById(R.id.btnOk));
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(tts).isShutdown());
        assertNull(DictionaryActivity.tts);

        DictionaryActivity other = lookUp("dog");
        tts = DictionaryActivity.tts;
        other.onBackPressed();
        assertTrue(other.isFinishing());
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void speaksOnceTheEngineHasStarted() throws Exception {
        lookUp("cat");
        // Forced false so the call runs as if the engine were still starting, and nothing may be
        // spoken.
        DictionaryActivity.isTTSInitialized = false;
        DictionaryActivity.speakUSLocale("hello");
        assertNull(shadowOf(DictionaryActivity.tts).getLastSpokenText());
        // Firing the stored init listener with SUCCESS is what lets the next call speak.
        shadowOf(DictionaryActivity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        DictionaryActivity.speakUSLocale("good morning");
        assertEquals("good morning", shadowOf(DictionaryActivity.tts).getLastSpokenText());
    }
}
