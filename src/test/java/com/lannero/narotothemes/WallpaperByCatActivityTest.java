/*
 * Opens WallpaperByCatActivity with cid, cname and from extras, then checks the get_wallpaper
 * request for category 4, page 1, and the title. Tapping grid position 2 must start details whose
 * pos picks id 4 from a three-entry AppConfig.wallpaperList. A back press with from set to noti
 * must start MainActivity.
 */
package com.lannero.narotothemes;

import static app.gifs.Main.count;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import apistub.ApiServer;
import app.gifs.Main;

@RunWith(RobolectricTestRunner.class)
public class WallpaperByCatActivityTest {

    @Test
    public void showsTheCategoryOfItsExtras() {
        ApiServer server = StandIn.start();
        AppConfig.interstitialEnabled = false;
        Intent intent = new Intent().putExtra("cid", "4").putExtra("cname", "Animals").putExtra("from", "noti");
        WallpaperByCatActivity activity = Robolectric.buildActivity(WallpaperByCatActivity.class, intent).setup().get();
        View grid = activity.findViewById(R.id.rv_wall);
        // Waits for four grid children, one more than the three wallpapers the list ends up
        // holding.
        StandIn.waitUntil(() -> count(grid) == 4);
        Map<String, String> request = server.requests().get(0);
        assertEquals("get_wallpaper 4 1", request.get("method_name") + " " + request.get("cat_id") + " " + request.get("page"));
        assertEquals("Animals", activity.getSupportActionBar().getTitle());
        Main.tap(grid, 2);
        Intent details = shadowOf(activity).getNextStartedActivity();
        // Joins the list size and the id at pos so that a mismatch shows both.
        assertEquals("3 4", AppConfig.wallpaperList.size() + " " + AppConfig.wallpaperList.get(details.getIntExtra("pos", 0)).getId());
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
