/*
 * Exercises Database on a Robolectric application. setUp fills the latest and featured lists. The
 * tests check filtering by list, wall type and colour ids, and sorting by views or rating. They
 * also check that saving an id again does not duplicate it, the recent list's order and limit, and
 * that GIF details and favourites survive a second save.
 */
package com.lannero.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.wallpaper.item.ImageItem;
import app.wallpaper.item.Wallpaper;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private Database database;

    private static Wallpaper wall(String id, String type, String colors, String views, String rate) {
        return new Wallpaper(id, "1", "Nature", id + ".jpg", id + "_t.jpg", colors, views, "3", rate, "", "tag", type, false);
    }

    /**
     * Joins ids with commas in list order; an empty list gives the empty string asserted after
     * clearCache.
     */
    private static String ids(ArrayList<Wallpaper> list) {
        StringBuilder s = new StringBuilder();
        for (Wallpaper w : list) s.append(s.length() == 0 ? "" : ",").append(w.getId());
        return s.toString();
    }

    @Before
    public void setUp() {
        database = new Database(RuntimeEnvironment.getApplication());
        database.saveWallpaper(wall("1", "Portrait", "1,2", "5", "4.5"), "latest");
        database.saveWallpaper(wall("2", "Portrait", "3", "50", "2.0"), "latest");
        database.saveWallpaper(wall("3", "Landscape", "2", "500", "5.0"), "latest");
        database.saveWallpaper(wall("4", "Portrait", "12", "9", "3.5"), "latest");
        database.saveWallpaper(wall("2", "Portrait", "3", "50", "2.0"), "featured");
        // Saves wallpaper 1 again with 6 views instead of 5; later results hold it only once.
        database.saveWallpaper(wall("1", "Portrait", "1,2", "6", "4.5"), "latest");
    }

    @Test
    public void wallpapersByListWallTypeColoursAndSort() {
        // Unsorted Portrait results are 1,2,4: Landscape wallpaper 3 is excluded and wallpaper 1
        // appears once.
        assertEquals("1,2,4", ids(database.getWallpapers("latest", "", "Portrait", "")));
        // Views sort descending: wallpaper 2 has 50, wallpaper 4 has 9, and wallpaper 1 has fewer
        // with either of its counts.
        assertEquals("2,4,1", ids(database.getWallpapers("latest", "views", "Portrait", "")));
        assertEquals("1,4,2", ids(database.getWallpapers("latest", "rate", "Portrait", "")));
        // Colour ids match whole entries: 1 ("1,2") and 2 ("3") qualify, while 4 ("12") does not,
        // although its text holds both digits.
        assertEquals("1,2", ids(database.getWallpapers("latest", "", "Portrait", "2,3")));
        assertEquals("3", ids(database.getWallpapers("latest", "", "Landscape", "")));
        assertEquals("2", ids(database.getWallpapers("featured", "", "Portrait", "")));
        // Clearing latest empties only that list; featured still returns wallpaper 2.
        database.clearCache("latest");
        assertEquals("", ids(database.getWallpapers("latest", "", "Portrait", "")));
        assertEquals("2", ids(database.getWallpapers("featured", "", "Portrait", "")));
    }

    @Test
    public void recentWallpapersNewestFirstWithLimit() {
        database.saveWallpaper(wall("1", "Portrait", "1", "5", "4.5"), "recent");
        database.saveWallpaper(wall("2", "Portrait", "3", "5", "4.5"), "recent");
        database.saveWallpaper(wall("3", "Landscape", "1", "5", "4.5"), "recent");
        // Saving 1 again moves it to the front without a duplicate, so Portrait gives 1,2 rather
        // than 2,1.
        database.saveWallpaper(wall("1", "Portrait", "1", "5", "4.5"), "recent");
        assertEquals("1,2", ids(database.getRecentWallpapers("Portrait", "", "10")));
        // The limit is passed as a string; "1" keeps only the newest entry.
        assertEquals("1", ids(database.getRecentWallpapers("Portrait", "", "1")));
        assertEquals("2", ids(database.getRecentWallpapers("Portrait", "3", "10")));
        assertEquals("1,2", database.getIds("Portrait", ""));
    }

    @Test
    public void gifsKeepDetailsAndFavourites() {
        database.saveGif(new ImageItem("7", "http://x/7.gif", "Fun", "a,b", "10", "2", "4.0", true));
        database.saveGif(new ImageItem("8", "http://x/8.gif", "Fun", "c", "1", "0", "0", false));
        // Resolution and size set here must outlive the next save, which carries neither. Views
        // move on to that save's 12.
        database.updateGifDetails("7", "11", "3", "200X100", "12 KB");
        database.saveGif(new ImageItem("7", "http://x/7.gif", "Fun", "a,b", "12", "3", "4.0", true));

        ArrayList<ImageItem> gifs = database.getGifs();
        assertEquals(2, gifs.size());
        assertEquals("12", gifs.get(0).getTotalViews());
        assertEquals("200X100", gifs.get(0).getResolution());
        assertEquals("12 KB", gifs.get(0).getSize());
        assertEquals(1, database.getFavouriteGifs().size());
        assertTrue(database.isFavourite("7"));
        assertFalse(database.isFavourite("8"));
    }
}
