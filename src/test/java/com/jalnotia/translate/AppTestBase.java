package com.jalnotia.translate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
    private static HttpServer server;
    private static int port;

    @Before
    public void setUpStandInAndStore() throws Exception {
        startStandIn();
        Field store = Realm.class.getDeclaredField("STORE");
        store.setAccessible(true);
        synchronized (store.get(null)) {
            ((Map<?, ?>) store.get(null)).clear();
        }
    }

    @After
    public void leaveStandInRunning() throws Exception {
        startStandIn();
    }

    protected static void startStandIn() throws Exception {
        if (server != null) {
            return;
        }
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
        server = null;
    }

    /**
     * Runs the main looper, letting background answers arrive, until the condition holds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static MainActivity launchMain(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }
}
