/*
 * Drives MainActivity's translate screen end to end and checks the three service results, the
 * history tab, a user-entered translation, the error views and the language swap. The expected
 * strings follow a word-by-word table: "hello world" gives "bonjour monde", and "thank you" gives
 * "merci vous". History rows are checked newest first. A user translation is saved asynchronously,
 * so the test waits for its progress bar before reading it.
 */
package com.jalnotia.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class TranslateTest extends AppTestBase {

    @Test
    public void asksTheThreeServicesAndSavesToHistory() throws Exception {
        MainActivity activity = launchMain();
        // Two inputs give history two rows whose order can be checked.
        translate(activity, "cat");
        translate(activity, "hello world");
        View screen = activity.getWindow().getDecorView();
        assertEquals("bonjour monde", text(screen, R.id.tv_google_translate));
        assertEquals("bonjour monde", text(screen, R.id.tv_yandex_translate));
        assertEquals("bonjour monde", text(screen, R.id.tv_microsoft_translate));
        // Each progress bar is hidden once its service has answered.
        for (int bar : new int[]{R.id.pb_google_translate, R.id.pb_yandex_translate, R.id.pb_microsoft_translate}) {
            assertEquals(View.GONE, activity.findViewById(bar).getVisibility());
        }

        click(activity.findViewById(R.id.tab_history));
        // Row 0 holds the latest input and row 1 the earlier "cat", which shows history is newest
        // first.
        assertEquals("hello world", text(row(activity, R.id.rv_history, 0), R.id.tv_input_translate));
        assertEquals("bonjour monde", text(row(activity, R.id.rv_history, 0), R.id.tv_translate));
        assertEquals("cat", text(row(activity, R.id.rv_history, 1), R.id.tv_input_translate));
    }

    @Test
    public void ownTranslationIsKeptAndShownFromHistory() throws Exception {
        MainActivity activity = launchMain();
        translate(activity, "thank you");
        // Tapping the user-translation area opens an AlertDialog whose view is an EditText.
        click(activity.findViewById(R.id.ln_your_translate));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText("merci beaucoup");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The save runs in the background, so the test polls for its progress bar to hide before
        // checking the text.
        waitFor(() -> activity.findViewById(R.id.pb_your_translate).getVisibility() == View.GONE);
        View screen = activity.getWindow().getDecorView();
        assertEquals("merci beaucoup", text(screen, R.id.tv_your_translate));

        // Translating the same input again brings back the saved user translation.
        translate(activity, "thank you");
        assertEquals("merci beaucoup", text(screen, R.id.tv_your_translate));
        // The delete icon clears the input and drops the current translation model to null.
        click(activity.findViewById(R.id.iv_del));
        assertEquals("", text(screen, R.id.edt_translate));
        assertNull(home(activity).getTranslateModel());

        click(activity.findViewById(R.id.tab_history));
        // Tapping a history row restores the input, the user translation and the service result;
        // "thank you" maps word by word to "merci vous".
        row(activity, R.id.rv_history, 0).performClick();
        assertEquals("thank you", text(screen, R.id.edt_translate));
        assertEquals("merci beaucoup", text(screen, R.id.tv_your_translate));
        assertEquals("merci vous", text(screen, R.id.tv_google_translate));
    }

    @Test
    public void showsTheThreeErrorsWhenServicesAreDown() throws Exception {
        MainActivity activity = launchMain();
        // Once the services stop answering, each of the three error views shows and the Google
        // result view is hidden.
        stopStandIn();
        translate(activity, "hello");
        for (int error : new int[]{R.id.tv_error_trans_gg, R.id.tv_error_trans_yan, R.id.tv_error_trans_ms}) {
            assertEquals(View.VISIBLE, activity.findViewById(error).getVisibility());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.tv_google_translate).getVisibility());
    }

    @Test
    public void convertSwapsLanguagesAndEmptyInputAsksNothing() throws Exception {
        MainActivity activity = launchMain();
        // Edit mode hides the result panel.
        click(activity.findViewById(R.id.iv_edit));
        assertEquals(View.GONE, activity.findViewById(R.id.ln_translate).getVisibility());

        // After the swap the selections end reversed, with the source spinner at index 1 and the
        // target at 0.
        click(activity.findViewById(R.id.iv_convert));
        assertEquals(1, ((MaterialSpinner) activity.findViewById(R.id.spinner_from)).getSelectedIndex());
        assertEquals(0, ((MaterialSpinner) activity.findViewById(R.id.spinner_to)).getSelectedIndex());
        translate(activity, "bonjour chat");
        // Now translating French to English, "bonjour" maps to "hello" and "chat" to "cat".
        assertEquals("hello cat", text(activity.getWindow().getDecorView(), R.id.tv_microsoft_translate));

        // Tapping the input field hides the result panel again, even with a result on screen.
        click(activity.findViewById(R.id.edt_translate));
        assertEquals(View.GONE, activity.findViewById(R.id.ln_translate).getVisibility());
    }
}
