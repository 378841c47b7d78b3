/*
 * Runs SplashActivity through its start paths: first open, a later open from saved data, offline
 * and server errors with retry, an unauthorised reply, saved logins and social logins. Most tests
 * use the ApiServer from StandIn.start. serve() instead points AppConfig.SERVER_URL at a local
 * HttpServer that answers every request with a fixed body. next() waits for a started activity,
 * and dialog() waits for a showing AlertDialog with the given title.
 */
package com.lannero.narotothemes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;
import com.lannero.utils.AppPreferences;
import com.lannero.utils.Database;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import apistub.ApiServer;
import app.wallpaper.item.User;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private ApiServer server;
    private AppPreferences prefs;
    private HttpServer replies;
    private String reply;

    @Before
    public void setUp() {
        server = StandIn.start();
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        AppConfig.isLoggedIn = false;
        // Resets the static login state: logged out, with a User of type normal and empty fields.
        AppConfig.ApiKeyProvider = new User("", "", "", "", "", "normal");
    }

    @After
    public void tearDown() {
        // serve changes the static URL, so it is set back to the api.url property for the next
        // test.
        AppConfig.SERVER_URL = System.getProperty("api.url");
        AppConfig.isUpdateEnabled = false;
        if (replies != null) {
            replies.stop(0);
        }
    }

    /**
     * The server is created once per test; later calls only swap reply, so the next request to the
     * same URL gets the new body.
     */
    private void serve(String body) throws Exception {
        reply = body;
        if (replies == null) {
            // Port 0 lets the system pick a free port, and the URL takes whichever port was bound.
            replies = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            replies.createContext("/", exchange -> {
                byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            replies.start();
            AppConfig.SERVER_URL = "http://127.0.0.1:" + replies.getAddress().getPort() + "/api.php";
        }
    }

    private SplashActivity start(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent.setAction(Intent.ACTION_MAIN)).setup().get();
    }

    private Intent next(SplashActivity splash) {
        // peek leaves the intent in place so that getNextStartedActivity can still take it.
        StandIn.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    private AlertDialog dialog(String title) {
        StandIn.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        return dialog;
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the main looper so that the tasks the click queued finish before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstOpenLoadsAppDetailsAndOpensLoginLaterMain() {
        AppConfig.itemAbout = null;
        // A first open requests get_app_details, saves the privacy text in the app_details table,
        // clears the first-open flag and goes to LoginActivity.
        assertEquals(LoginActivity.class, shadowOf(next(start(new Intent()))).getIntentClass());
        assertEquals("get_app_details", server.requests().get(0).get("method_name"));
        assertEquals(AppConfig.itemAbout.getPrivacy(), DatabaseUtils.stringForQuery(new Database(RuntimeEnvironment.getApplication())
                .getReadableDatabase(), "SELECT value FROM app_details WHERE name = ?", new String[]{"privacy"}));
        assertFalse(prefs.isFirstOpen());

        // a later start (a new process: AppConfig at its defaults) takes the saved details
        String privacy = AppConfig.itemAbout.getPrivacy();
        AppConfig.itemAbout = null;
        AppConfig.colorsEnabled = false;
        SplashActivity again = start(new Intent());
        // Advances the main looper's clock by 2 s so that timed tasks become due.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class, shadowOf(next(again)).getIntentClass());
        // Still one request: the second start takes its details from the database, which restores
        // itemAbout and colorsEnabled.
        assertEquals(1, server.requests().size());
        assertEquals(privacy, AppConfig.itemAbout.getPrivacy());
        assertTrue(AppConfig.colorsEnabled);
    }

    @Test
    public void errorDialogsTryAgainUntilTheUpdateAlert() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = start(new Intent());
        AlertDialog offline = dialog("No internet connection");
        assertEquals("Exit", offline.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // A non-JSON body makes the retry end in the Server error dialog.
        serve("<html>down</html>");
        click(offline, DialogInterface.BUTTON_POSITIVE);
        AlertDialog error = dialog("Server error");
        JsonObject details = JsonParser.parseString(new String(getClass().getResourceAsStream("/api/data.json").readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("app_details");
        details.addProperty("app_update_status", "true");
        details.addProperty("app_new_version", "2");
        details.addProperty("app_update_desc", "Get version 2");
        // Wraps the modified app details in the HD_WALLPAPER array, so that the next retry sees an
        // update.
        serve("{\"HD_WALLPAPER\":[" + details + "]}");
        click(error, DialogInterface.BUTTON_POSITIVE);
        AlertDialog update = dialog("Update available");
        assertEquals("Get version 2", ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        // While the update alert shows, no activity is started and the first-open flag stays set.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(prefs.isFirstOpen());
        click(update, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.lannero.narotothemes", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void unauthorisedReplyOffersOnlyExit() throws Exception {
        // A reply with success -1 shows its MSG under the Unauthorised access title, and the
        // positive button is hidden.
        serve("{\"HD_WALLPAPER\":[{\"success\":\"-1\",\"MSG\":\"Bad key\"}]}");
        SplashActivity splash = start(new Intent());
        AlertDialog dialog = dialog("Unauthorised access");
        assertEquals("Bad key", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedLoginLogsInAgain() {
        prefs.setFirstOpen(false);
        prefs.setLoggedIn(true);
        prefs.setLoginType("normal");
        prefs.setEmail("user@example.com");
        prefs.setPassword("wrong");
        // A wrong password still opens MainActivity, but the user stays logged out.
        assertEquals(MainActivity.class, shadowOf(next(start(new Intent()))).getIntentClass());
        assertFalse(AppConfig.isLoggedIn);

        prefs.setPassword("secret123");
        assertEquals(MainActivity.class, shadowOf(next(start(new Intent()))).getIntentClass());
        // Index 1 is the second start's login, since the first start sent one request.
        Map<String, String> request = server.requests().get(1);
        assertEquals("normal", request.get("type"));
        assertEquals("secret123", request.get("password"));
        assertTrue(AppConfig.isLoggedIn);
        // The API key comes from the login reply.
        assertEquals("1", AppConfig.ApiKeyProvider.getApiKey());

        // offline the saved login is not sent, and the app opens all the same
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(MainActivity.class, shadowOf(next(start(new Intent()))).getIntentClass());
        // Still two requests: the offline start sent nothing.
        assertEquals(2, server.requests().size());
    }

    @Test
    public void socialLoginWithoutSessionLogsOutAndOpensCategory() {
        // For each social type, the saved login is dropped and no request is sent. The cid and
        // cname extras pass through to WallpaperByCatActivity.
        for (String type : new String[]{"google", "facebook"}) {
            prefs.setFirstOpen(false);
            prefs.setLoggedIn(true);
            prefs.setLoginType(type);
            Intent opened = next(start(new Intent().putExtra("cid", "2").putExtra("cname", "City")));
            assertEquals(WallpaperByCatActivity.class, shadowOf(opened).getIntentClass());
            assertEquals("2", opened.getStringExtra("cid"));
            assertEquals("City", opened.getStringExtra("cname"));
            assertFalse(prefs.isLoggedIn());
        }
        assertTrue(server.requests().isEmpty());
    }
}
