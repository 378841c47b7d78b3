/*
 * Exercises GIFsDetailsActivity against the StandIn web service: loading details, download, share,
 * set as live wallpaper, favourite, rating, report and tag search. setUp fills
 * AppConfig.categories and the Database with three GIFs. open then shows the second GIF (pos 1)
 * with a chosen login state and waits until that GIF's size has been filled in by the details
 * request. Assertions read the service's recorded requests through last and sent, and read screen
 * texts through text. tearDown resets the static login, user, search query and category list so
 * tests do not see each other's state.
 */
package com.lannero.narotothemes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import apistub.ApiServer;
import app.wallpaper.item.ImageItem;
import app.wallpaper.item.User;

@RunWith(RobolectricTestRunner.class)
public class GIFsDetailsActivityTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        AppConfig.interstitialEnabled = AppConfig.adsEnabled = false;
        AppConfig.categories.clear();
        // Each row is id, comma-separated tags, total views, downloads and average rating, in the
        // order the ImageItem constructor takes them after the URL and category.
        String[][] gifs = {{"101", "rain,clouds", "150", "20", "4.2"}, {"102", "dance,party", "320", "45", "4.6"}, {"103", "loop,colors", "80", "10", "3.3"}};
        for (String[] g : gifs) {
            ImageItem gif = new ImageItem(g[0], AppConfig.imagesUrl + "gif_" + g[0] + ".gif", "Nature", g[1], g[2], g[3], g[4], false);
            AppConfig.categories.add(gif);
            // Each GIF is also saved to the Database so a later read can show what the details
            // request changed in the stored row.
            new Database(app).saveGif(gif);
        }
    }

    @After
    public void tearDown() {
        AppConfig.isLoggedIn = false;
        // An empty first field stands for the logged-out user, and open puts "1" there when
        // logging in.
        AppConfig.ApiKeyProvider = new User("", "", "", "", "", "normal");
        AppConfig.searchQuery = "";
        AppConfig.categories.clear();
    }

    private GIFsDetailsActivity open(boolean loggedIn) {
        AppConfig.isLoggedIn = loggedIn;
        AppConfig.ApiKeyProvider = new User(loggedIn ? "1" : "", "", "", "", "", "normal");
        GIFsDetailsActivity details = Robolectric.buildActivity(GIFsDetailsActivity.class, new Intent(app, GIFsDetailsActivity.class).putExtra("pos", 1)).setup().get();
        // getSize stays empty until the details reply has been applied, so waiting on it ensures
        // the screen shows fetched data.
        StandIn.waitUntil(() -> AppConfig.categories.get(1).getSize().length() > 0);
        return details;
    }

    private String last(String... keys) {
        // Joins the listed fields of the newest request with spaces so that one assertEquals can
        // check several of them; a missing key is joined as the text null.
        Map<String, String> request = server.requests().get(server.requests().size() - 1);
        return Arrays.stream(keys).map(request::get).collect(Collectors.joining(" "));
    }

    private long sent(String method) {
        // Counts matching requests over the whole test, not only since the previous check.
        return server.requests().stream().filter(r -> r.get("method_name").equals(method)).count();
    }

    private String text(Activity activity, int... ids) {
        return Arrays.stream(ids).mapToObj(id -> ((TextView) activity.findViewById(id)).getText()).collect(Collectors.joining(" "));
    }

    @Test
    public void detailsThenSaveShareAndSetAsLiveWallpaper() {
        GIFsDetailsActivity details = open(false);
        // Opening at pos 1 asks for GIF 102, the second entry from setUp.
        assertEquals("get_single_gif 102", last("method_name", "post_id"));
        // Downloads show 45 from setUp while resolution and size come from the fetched details,
        // and the stored row's views went from 320 to 321.
        assertEquals("45 60X100 492 B", text(details, R.id.tv_wall_details_downloads, R.id.tv_details_resolution, R.id.tv_details_size));
        ImageItem row = new Database(app).getGifs().get(1);
        assertEquals("321 60X100 492 B", row.getTotalViews() + " " + row.getResolution() + " " + row.getSize());

        // The download writes to external storage, so the permission is granted before the click.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.findViewById(R.id.ll_download).performClick();
        // Downloads go from 45 to 46 once download_gif has been sent.
        StandIn.waitUntil(() -> sent("download_gif") == 1 && text(details, R.id.tv_wall_details_downloads).equals("46"));
        File folder = new File(Environment.getExternalStorageDirectory(), "Wallpapers/GIFs");
        // The saved file's 492 bytes match the 492 B size shown on screen.
        assertEquals(492, new File(folder, "gif_102.gif").length());

        details.findViewById(R.id.ll_share).performClick();
        StandIn.waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(details).getNextStartedActivity(), share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share goes through a chooser, and the intent it wraps carries the GIF MIME type.
        assertEquals(Intent.ACTION_CHOOSER + " image/gif", chooser.getAction() + " " + share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Wallpapers/GIFs/gif_102.gif"));
        // a file:// stream would throw on Android 7 and later: the GIF goes as content the receiver may read
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.lannero.narotothemes.fileprovider/"));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        details.findViewById(R.id.ll_setas).performClick();
        StandIn.waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent live = shadowOf(details).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, live.getAction());
        assertEquals(SetGIFAsWallpaperService.class.getName(), ((ComponentName) live.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
        // Set as leaves the saved file's folder and name in AppConfig's static fields.
        assertEquals(folder.getPath() + " gif_102.gif", AppConfig.gifFolder + " " + AppConfig.gifFileName);
    }

    @Test
    public void aDownloadCutOffIsNotKeptSoTheRetryFetchesTheGif() throws Exception {
        // the connection drops after the first bytes of the GIF
        HttpServer cut = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A declared length of 0 makes the JDK server send a chunked body; the handler writes the
        // GIF header bytes and then throws, so the client gets a body that is cut short.
        cut.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("GIF89a".getBytes());
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        cut.start();
        // The original entry is kept so it can be put back later; the replacement points the same
        // id 102 at the local server and has an empty tags field.
        ImageItem gif = AppConfig.categories.get(1);
        AppConfig.categories.set(1, new ImageItem("102", "http://127.0.0.1:" + cut.getAddress().getPort() + "/gif_102.gif", "Nature", "", "320", "45", "4.6", false));
        GIFsDetailsActivity details = open(false);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.findViewById(R.id.ll_download).performClick();
        // The dialog shown by the click is captured now, and its closing marks the end of the
        // failed attempt.
        Dialog progress = ShadowDialog.getLatestDialog();
        StandIn.waitUntil(() -> !progress.isShowing());
        File saved = new File(Environment.getExternalStorageDirectory(), "Wallpapers/GIFs/gif_102.gif");
        // No partial file may remain, so the retry below has to fetch the GIF again.
        assertFalse(saved.exists());
        cut.stop(0);

        // Once the original URL is back, the second click saves all 492 bytes; since sent counts
        // the whole test, download_gif being 1 shows that the failed attempt sent none.
        AppConfig.categories.set(1, gif);
        details.findViewById(R.id.ll_download).performClick();
        StandIn.waitUntil(() -> sent("download_gif") == 1);
        assertEquals(492, saved.length());
    }

    @Test
    public void favouriteAndRatingAskToLogInThenRateOnce() {
        // When logged out, favourite opens a dialog and does not call the service.
        open(false).findViewById(R.id.button_wall_fav).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, sent("favorite_post"));

        // This builds a second activity on the same data, this time with the static login set and
        // user id 1.
        GIFsDetailsActivity details = open(true);
        details.findViewById(R.id.button_wall_fav).performClick();
        StandIn.waitUntil(() -> AppConfig.categories.get(1).isFavourite());
        assertEquals("favorite_post 102 1 gif", last("method_name", "id", "user_id", "post_type"));
        assertTrue(new Database(app).isFavourite("102"));

        // Rates twice, with 4 and then 1 stars; waiting for each dialog to close keeps
        // getLatestDialog from returning the old one in the next round.
        for (float stars : new float[]{4, 1}) {
            details.findViewById(R.id.ll_rate).performClick();
            Dialog rating = ShadowDialog.getLatestDialog();
            ((RatingBar) rating.findViewById(R.id.rating_add)).setRating(stars);
            rating.findViewById(R.id.button_submit_rating).performClick();
            StandIn.waitUntil(() -> !rating.isShowing());
        }
        // The existing rating is asked for once, while a rating is sent twice, and the last one
        // sent is 1.0.
        assertEquals("1 2", sent("get_gif_rate") + " " + sent("gif_rate"));
        // The user and average ratings of 4.5 come from the service's reply, not from the 1 star
        // just sent.
        assertEquals("1.0 4.5 4.5 4.5", last("rate") + " " + AppConfig.categories.get(1).getUserRating() + " " + AppConfig.categories.get(1).getAverageRating()
                + " " + ((RatingBar) details.findViewById(R.id.rating_wall_details)).getRating());
    }

    @Test
    public void reportGoesForTheShownGifATagOpensSearch() {
        GIFsDetailsActivity details = open(true);
        // Submitting with an empty text shows the enter_report toast and sends nothing.
        details.findViewById(R.id.fav_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.button_report_submit).performClick();
        assertEquals(details.getString(R.string.enter_report), ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent("user_report"));

        ((ViewPager) details.findViewById(R.id.vp_wall_details)).setCurrentItem(2);
        StandIn.waitUntil(() -> AppConfig.categories.get(2).getSize().length() > 0);
        ((EditText) report.findViewById(R.id.et_report)).setText("broken");
        report.findViewById(R.id.button_report_submit).performClick();
        StandIn.waitUntil(() -> !report.isShowing());
        assertEquals("user_report 103 broken 1 gif", last("method_name", "post_id", "text", "user_id", "post_type"));

        // A tap is sent as raw down and up events one pixel inside the first tag, and that tag
        // holds "loop", the first of GIF 103's tags.
        RecyclerView tags = details.findViewById(R.id.rv_tags);
        View tag = tags.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            tags.dispatchTouchEvent(MotionEvent.obtain(now, now, action, tag.getX() + 1, tag.getY() + 1, 0));
        }
        assertEquals(SearchGIFActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertEquals("loop", AppConfig.searchQuery);
    }
}
