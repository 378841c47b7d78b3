/*
 * Opens WallPaperDetailsActivity on a three-entry AppConfig.wallpaperList at pos 1 and checks the
 * pager, the ids recorded in Database, and the set-wallpaper menu. A successful fetch writes the
 * image file, points AppConfig.imageUri at it and starts SetWallpaperActivity. For id 99 the test
 * expects the fetch to fail with a toast.
 */
package com.lannero.narotothemes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;
import com.lannero.utils.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.wallpaper.item.Wallpaper;

@RunWith(RobolectricTestRunner.class)
public class WallPaperDetailsActivityTest {

    @Test
    public void pagesFromPosAndSetWallpaperFetchesTheImage() {
        StandIn.start();
        AppConfig.wallpaperList.clear();
        for (String id : new String[]{"1", "2", "99"}) {
            // Each entry's image name is built from its id, so the entry at pos 1 asks for
            // wall_2.png.
            AppConfig.wallpaperList.add(new Wallpaper(id, "1", "Nature", "wall_" + id + ".png", "", "", "0", "0", "0", "", "", "Portrait", false));
        }
        WallPaperDetailsActivity details = Robolectric.buildActivity(WallPaperDetailsActivity.class,
                new Intent().putExtra("pos", 1)).setup().get();
        ViewPager pager = details.findViewById(R.id.vp_wallpaper);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Opening at pos 1 records id 2 under Portrait; getIds returns the ids comma-joined,
        // newest first.
        assertEquals("2", new Database(details).getIds("Portrait", ""));

        shadowOf(details).clickMenuItem(R.id.menu_setwall);
        StandIn.waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(SetWallpaperActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // AppConfig.imageUri points at the downloaded file, which must not be empty.
        File file = new File(AppConfig.imageUri.getPath());
        assertEquals("wall_2.png", file.getName());
        assertTrue(file.length() > 0);

        pager.setCurrentItem(2);
        shadowOf(details).clickMenuItem(R.id.menu_setwall);
        StandIn.waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The failed fetch shows please_try_again and starts nothing, yet id 99 is still recorded
        // ahead of 2.
        assertEquals(details.getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals("99,2", new Database(details).getIds("Portrait", ""));
    }
}
