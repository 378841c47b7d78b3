package com.lannero.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lannero.utils.AppConfig;

import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/** Starts the web service's stand-in once for the test run and points the app at it. */
public final class StandIn {

    private static ApiServer server;

    private StandIn() {
    }

    /** The stand-in, back at its shipped data; the app's AppConfig points at it. */
    public static synchronized ApiServer start() {
        if (server == null) {
            // the build gives the URL (a free port it reserved); elsewhere any free port will do
            String url = System.getProperty("api.url");
            server = ApiServer.start(url == null ? 0 : java.net.URI.create(url).getPort());
            System.setProperty("api.url", server.apiUrl());
        }
        assertEquals("AppConfig was loaded before the stand-in started", server.apiUrl(), AppConfig.SERVER_URL);
        server.reset();
        return server;
    }

    /** Runs the main looper (and so the tasks' onPostExecute) until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
