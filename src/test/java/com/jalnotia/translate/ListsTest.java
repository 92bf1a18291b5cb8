/*
 * Tests the history and favourite lists, first through the screens and then through
 * RealmController directly. The screen tests cover selection mode with ticking, select-all and
 * delete, and the trash icon on a single row. The store tests check that a row lives while either
 * list holds it, that updating moves a text to the top, and that saving a text already stored
 * fails. call() makes each asynchronous RealmController request synchronous by handing it a
 * main-looper handler and idling until the answer arrives.
 */
package com.jalnotia.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.jalnotia.translate.model.TranslateModel;
import com.jalnotia.translate.realm.RealmController;
import com.jalnotia.translate.realm.RealmResult;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;

public class ListsTest extends AppTestBase {

    @Test
    public void selectionModeTicksSelectsAllAndDeletes() throws Exception {
        MainActivity activity = launchMain();
        translate(activity, "cat");
        translate(activity, "dog");
        click(activity.findViewById(R.id.tab_history));
        // The newest entry is listed first, so row 0 is dog and row 1 is cat.
        View first = row(activity, R.id.rv_history, 0);
        View second = row(activity, R.id.rv_history, 1);
        View selectAll = activity.findViewById(R.id.btn_select_all);
        View delete = activity.findViewById(R.id.btn_delete);

        // A long press enters selection mode and ticks the pressed row.
        first.performLongClick();
        waitFor(() -> first.findViewById(R.id.iv_trash).getVisibility() == View.VISIBLE);
        assertTrue(((CheckBox) first.findViewById(R.id.cb_selected)).isChecked());
        assertEquals(View.VISIBLE, delete.getVisibility());

        click(second.findViewById(R.id.cb_selected));
        // With both rows ticked everything is selected, so select-all hides.
        assertEquals(View.GONE, selectAll.getVisibility());
        click(first.findViewById(R.id.cb_selected));
        click(second.findViewById(R.id.cb_selected));
        // Unticking both leaves nothing selected, so delete hides and select-all shows again.
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(View.VISIBLE, selectAll.getVisibility());

        click(selectAll);
        waitFor(() -> ((CheckBox) second.findViewById(R.id.cb_selected)).isChecked());
        click(delete);
        // Polls the store rather than the list, then checks that the adapter has caught up.
        waitFor(() -> history().isEmpty());
        assertEquals(0, ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.rv_history))
                .getAdapter().getItemCount());
    }

    @Test
    public void trashRemovesOneRowAndKeepsItInTheOtherList() throws Exception {
        MainActivity activity = launchMain();
        addFavorite(activity, "water");
        translate(activity, "book");
        click(activity.findViewById(R.id.tab_history));
        // Water was translated first, so it sits below book at position 1.
        View water = row(activity, R.id.rv_history, 1);
        water.performLongClick();
        click(water.findViewById(R.id.iv_trash));
        waitFor(() -> history().size() == 1);
        assertEquals("book", text(row(activity, R.id.rv_history, 0), R.id.tv_input_translate));

        click(activity.findViewById(R.id.tab_favorite));
        View favorite = row(activity, R.id.rv_favorite, 0);
        assertEquals("water", text(favorite, R.id.tv_input_translate));
        favorite.performLongClick();
        click(favorite.findViewById(R.id.iv_trash));
        // Deleting water from favourites leaves history alone, which still holds book.
        waitFor(() -> favorites().isEmpty());
        assertEquals(1, history().size());
    }

    @Test
    public void storeKeepsARowWhileHistoryOrFavoriteHoldsIt() throws Exception {
        // The text "a" is put in history and then marked favourite.
        call(h -> RealmController.updateTranslate(new TranslateModel("a", "g", "y", "m"), h));
        call(h -> RealmController.setFavoriteTranslate("a", h));
        // Removing it from history alone keeps the row, since favourites still holds it.
        call(h -> RealmController.removeHistoryTranslate("a", h));
        assertTrue(history().isEmpty());
        assertEquals("a", favorites().get(0).textTranslate);
        call(h -> RealmController.removeFavoriteTranslate("a", h));
        // Once neither list holds "a", looking it up returns no data.
        assertNull(call(h -> RealmController.getItemTranslate("a", h)).data);

        call(h -> RealmController.updateTranslate(new TranslateModel("b", "g", "y", "m"), h));
        // Removing from favourites a text that was never favourite leaves its history entry in
        // place.
        call(h -> RealmController.removeFavoriteTranslate("b", h));
        assertEquals("b", history().get(0).textTranslate);
        call(h -> RealmController.removeHistoryTranslate("b", h));
        assertNull(call(h -> RealmController.getItemTranslate("b", h)).data);
    }

    @Test
    public void updateMovesToTheTopAndSaveRefusesATextAlreadySaved() throws Exception {
        // Updating "a" a second time moves it back above "b" instead of adding another row.
        for (String text : new String[]{"a", "b", "a"}) {
            call(h -> RealmController.updateTranslate(new TranslateModel(text, "g", "y", "m"), h));
        }
        assertEquals("a", history().get(0).textTranslate);
        assertEquals("b", history().get(1).textTranslate);
        assertEquals(RealmResult.STATUS_SUCCESS,
                call(h -> RealmController.saveTranslate(new TranslateModel("c", "g", "y", "m"), h)).status);
        // Saving the same text again answers STATUS_FAIL.
        assertEquals(RealmResult.STATUS_FAIL,
                call(h -> RealmController.saveTranslate(new TranslateModel("c", "g", "y", "m"), h)).status);
        // The newly saved text is on top and not favourite.
        assertFalse(history().get(0).isFavorite);
        assertEquals("c", history().get(0).textTranslate);
    }

    private static List<TranslateModel> history() throws Exception {
        return (List<TranslateModel>) call(h -> RealmController.getHistoryTranslate(h)).data;
    }

    private static List<TranslateModel> favorites() throws Exception {
        return (List<TranslateModel>) call(h -> RealmController.getFavoriteTranslate(h)).data;
    }

    private static RealmResult call(Consumer<Handler> request) throws Exception {
        final List<RealmResult> answers = new ArrayList<>();
        // The callback records msg.obj and returns add's true, so the message counts as handled;
        // only the first answer is returned.
        request.accept(new Handler(Looper.getMainLooper(), msg -> answers.add((RealmResult) msg.obj)));
        waitFor(() -> !answers.isEmpty());
        return answers.get(0);
    }
}
