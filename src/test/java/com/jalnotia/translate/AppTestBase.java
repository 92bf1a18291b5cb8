/*
 * Base for the Robolectric tests. Before each test it makes sure the HTTP server from
 * TranslateStandIn is running, points the app's URL system properties at it, and empties the map
 * in Realm's STORE field. After each test it restarts that server if the test stopped it. The
 * static helpers drive the UI on the main looper: waitFor polls for answers that arrive from
 * background threads, and click idles the looper so posted work runs before the next assertion.
 */
package com.jalnotia.translate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.translate.fragment.FragmentHome;
import com.jalnotia.translate.model.TranslateModel;

import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.TranslateStandIn;

/**
 * Runs each test with the translation stand-in serving on this machine, the app's settings
 * pointing at it, and an empty store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so the running server outlives each test instance; null means it is stopped.
     */
    private static HttpServer server;
    /**
     * Zero until the first start; from then on it holds the bound port, and every restart reuses
     * it so the URLs already written to the system properties stay valid.
     */
    private static int port;

    @Before
    public void setUpStandInAndStore() throws Exception {
        startStandIn();
        // Realm's private static STORE map is reached by reflection and cleared while holding its
        // monitor, so no saved translation carries over from an earlier test.
        Field store = Realm.class.getDeclaredField("STORE");
        store.setAccessible(true);
        synchronized (store.get(null)) {
            ((Map<?, ?>) store.get(null)).clear();
        }
    }

    @After
    public void leaveStandInRunning() throws Exception {
        // Brings the server back for the next test when this one called stopStandIn; returns at
        // once if it is still up.
        startStandIn();
    }

    protected static void startStandIn() throws Exception {
        if (server != null) {
            return;
        }
        // The first call passes port 0, and the port actually bound is read back below; later
        // calls pass that saved port.
        server = TranslateStandIn.start(port, Paths.get("stubs/server"));
        if (port == 0) {
            port = server.getAddress().getPort();
            String base = "http://127.0.0.1:" + port;
            for (String setting : new String[]{"baseUrlGoogle", "baseUrlYandex", "baseUrlGetTokenBing"}) {
                System.setProperty(setting, base);
            }
            System.setProperty("baseUrlBing", base + "/v2/Http.svc/Translate");
            System.setProperty("urlListApp", base + "/apps");
        }
    }

    protected static void stopStandIn() {
        server.stop(0);
        // Clearing the field lets the next startStandIn create a new server.
        server = null;
    }

    /**
     * Runs the main looper, letting background answers arrive, until the condition holds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second wall-clock deadline for the whole wait.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each pass advances the main looper clock by 10 ms so delivered messages and delayed
            // tasks run before the check, so even a condition that is already true, such as the
            // constant true, idles the looper once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            // Fails the test with "timed out" when the condition is still false after the
            // deadline.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // A real sleep gives background threads time to finish their network work between
            // passes.
            Thread.sleep(10);
        }
    }

    protected static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static MainActivity launchMain(Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    protected static MainActivity launchMain() {
        return launchMain(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    protected static FragmentHome home(MainActivity activity) {
        return (FragmentHome) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Translates the text on the Translate tab and waits until it is saved to history.
     */
    protected static TranslateModel translate(final MainActivity activity, final String text) throws Exception {
        click(activity.findViewById(R.id.tab_translate));
        ((TextView) activity.findViewById(R.id.edt_translate)).setText(text);
        click(activity.findViewById(R.id.iv_edit));
        waitFor(() -> home(activity).getTranslateModel() != null);
        return home(activity).getTranslateModel();
    }

    /**
     * Translates the text and marks it favourite with the toolbar star.
     */
    protected static void addFavorite(MainActivity activity, String text) throws Exception {
        final TranslateModel model = translate(activity, text);
        click(activity.findViewById(R.id.iv_favorite));
        // Polls the same model object that translate returned, so this relies on the star updating
        // it in place.
        waitFor(() -> model.isFavorite);
    }

    /**
     * The list's rows, once it shows count of them.
     */
    protected static View row(MainActivity activity, int listId, int position) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // A holder exists for the position only after the row has been laid out, so this also
        // waits for the list's data to arrive.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
