/*
 * Checks the wallpaper and GIF search screens against the ApiServer that StandIn.start resets.
 * Each search sets AppConfig.searchQuery and builds the activity. It then waits for exactly one
 * request and for the progress bar to hide, and checks the request fields, the grid size and the
 * title. It ends with either the empty view or the details intent that a tap starts. setUp turns
 * the ad flags off before any activity is built.
 */
package com.lannero.narotothemes;

import static app.gifs.Main.count;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import apistub.ApiServer;
import app.gifs.Main;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = StandIn.start();
        AppConfig.interstitialEnabled = AppConfig.admobEnabled = AppConfig.facebookEnabled = false;
    }

    /**
     * Returns null when found is 0; otherwise returns the intent started by tapping grid position
     * 1. The grid is expected to hold one more child than there are results, so 2 results means 3
     * children.
     */
    private Intent search(Class<? extends AppCompatActivity> type, String text, int found, String method) {
        AppConfig.searchQuery = text;
        AppCompatActivity activity = Robolectric.buildActivity(type).setup().get();
        View grid = activity.findViewById(R.id.rv_wall);
        // The condition needs exactly one request, so a second load would keep it false until
        // waitUntil fails after 10 s.
        StandIn.waitUntil(() -> server.requests().size() == 1 && activity.findViewById(R.id.pb_wall).getVisibility() == View.GONE);
        Map<String, String> request = server.requests().get(0);
        // Joins the three fields into one string so that a mismatch shows all of them, for example
        // "search_wallpaper sunset 1".
        assertEquals(method + " " + text + " 1", request.get("method_name") + " " + request.get("search_text") + " " + request.get("page"));
        assertEquals(found + 1, count(grid));
        assertEquals(text, activity.getSupportActionBar().getTitle());
        if (found == 0) {
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty_wall).getVisibility());
            return null;
        }
        Main.tap(grid, 1);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void wallpapersFoundForTheTextOpenTheDetails() {
        Intent details = search(SearchWallActivity.class, "sunset", 2, "search_wallpaper");
        assertEquals(WallPaperDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The intent's pos indexes AppConfig.wallpaperList, so the list must hold the results in
        // the server's order: id 13 first, and id 10 at the tapped entry.
        assertEquals("13 10", AppConfig.wallpaperList.get(0).getId() + " " + AppConfig.wallpaperList.get(details.getIntExtra("pos", 0)).getId());
        // Clears the recorded requests so that the second search again sees a single request at
        // index 0.
        server.reset();
        search(SearchWallActivity.class, "nothing", 0, "search_wallpaper");
    }

    @Test
    public void gifsFoundForTheTagOpenTheDetails() {
        Intent details = search(SearchGIFActivity.class, "funny", 3, "search_gif");
        assertEquals(GIFsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The GIF results go into AppConfig.categories, and pos is expected to pick id 106 among
        // the three entries.
        assertEquals("3 106", AppConfig.categories.size() + " " + AppConfig.categories.get(details.getIntExtra("pos", 0)).getId());
    }
}
