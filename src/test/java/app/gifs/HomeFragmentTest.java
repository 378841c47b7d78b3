/*
 * Drives MainActivity's home screen under Robolectric against the ApiServer that StandIn.start
 * returns, and checks four things: the get_home request, the sizes of the featured pager and the
 * four home rows, the buttons that switch tabs or open other screens, and the featured heart. Each
 * test reaches the screen through Main.home, which sets the static login state and waits for the
 * latest row to fill. The sent helper reads one field of the newest recorded request, and tearDown
 * logs out so the static AppConfig login does not carry into the next test.
 */
package app.gifs;

import static app.gifs.Main.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.lannero.narotothemes.MainActivity;
import com.lannero.narotothemes.R;
import com.lannero.narotothemes.SearchWallActivity;
import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;
import com.lannero.utils.Database;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiServer;
import app.wallpaper.item.Wallpaper;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Rebuilt before each test; its request list is what sent and the request-count asserts read.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        // AppConfig keeps the login flag and user in static fields, so without this reset a
        // logged-in test would leak into the next one.
        Main.logIn(false);
    }

    /**
     * Gives null when the newest request has no such key, and throws IndexOutOfBoundsException
     * when no request has been recorded yet, because Main.last indexes size minus one.
     */
    private String sent(String key) {
        return Main.last(server).get(key);
    }

    /**
     * Builds a space-separated count string: featured pages first, then the recent, latest,
     * popular and category rows; for example, "3 2 10 10 4" is 3 featured pages, 2 recent, 10
     * latest, 10 popular and 4 categories.
     */
    private String rows(MainActivity main) {
        String rows = "" + ((ViewPager) main.findViewById(R.id.infinitViewPager)).getAdapter().getCount();
        for (int id : new int[]{R.id.rv_home_recent, R.id.rv_home_latest, R.id.rv_home_popular, R.id.rv_home_cat}) {
            rows += " " + count(main.findViewById(id));
        }
        return rows;
    }

    @Test
    public void getHomeFillsTheRowsAndTheDatabaseFillsThemOffline() {
        // Saves wallpaper 5 and then 9 under "recent" before the activity starts, so the home
        // request carries both ids, newest first, as "9,5".
        for (String id : new String[]{"5", "9"}) {
            new Database(RuntimeEnvironment.getApplication()).saveWallpaper(
                    new Wallpaper(id, "1", "Nature", "wall_" + id + ".png", "", "", "0", "0", "0", "", "", "Portrait", false), "recent");
        }
        MainActivity main = Main.home(false);
        assertEquals("get_home Portrait 9,5", sent("method_name") + " " + sent("type") + " " + sent("id"));
        assertEquals("3 2 10 10 4", rows(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_recent).getVisibility());

        // With the active network cleared, a freshly started activity sends no request (the count
        // stays at the one get_home), and its rows are filled from the database instead.
        Main.offline(main);
        MainActivity offline = Main.start(false);
        assertEquals(1, server.requests().size());
        assertEquals("3 2 12 12 4", rows(offline));
    }

    @Test
    public void wallTypeButtonCyclesTheTypesAndReloads() {
        MainActivity main = Main.home(false);
        // Each click moves to the next wall type, Portrait to Landscape to Square and back to
        // Portrait, and the number after the type is the latest row's expected size for that type.
        for (String type : new String[]{"Landscape 4", "Square 3", "Portrait 10"}) {
            main.findViewById(R.id.fab_wallType).performClick();
            // Waits until the latest row has the size the entry ends with, so the assert below
            // reads the reply for this click and not the one before.
            StandIn.waitUntil(() -> type.endsWith(" " + count(main.findViewById(R.id.rv_home_latest))));
            assertEquals(type, sent("type") + " " + count(main.findViewById(R.id.rv_home_latest)));
        }
        // One get_home from Main.home plus one reload for each of the three clicks.
        assertEquals(4, server.requests().size());
    }

    @Test
    public void buttonsSwitchTabsAndOpenCategoryRecentAndSearch() {
        MainActivity main = Main.home(false);
        // Each pair is a home button id and the TabsFragment tab index that button should select.
        int[][] buttons = {{R.id.button_latest_all, 1}, {R.id.button_popular_all, 3}, {R.id.button_cat_all, 2}};
        for (int[] button : buttons) {
            // Returns to the home tab first, so that each click is made on the home page and the
            // tab change it causes can be seen.
            Main.page(0);
            main.findViewById(button[0]).performClick();
            assertEquals(button[1], TabsFragment.viewPager.getCurrentItem());
        }
        Main.page(0);
        main.findViewById(R.id.button_recent_all).performClick();
        // Lets the fragment transaction that swaps RecentFragment into frame_layout run on the
        // main looper.
        Main.idle(600);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof RecentFragment);
        main.onBackPressed();
        Main.idle(100);

        // Position 1 of the category row is the category "City" with id "2"; the fragment is
        // looked up by that name as its tag.
        Main.tap(main.findViewById(R.id.rv_home_cat), 1);
        CategoryFragment category = (CategoryFragment) main.getSupportFragmentManager().findFragmentByTag("City");
        assertEquals("2", category.getArguments().getString("cid"));
        StandIn.waitUntil(() -> "get_wallpaper".equals(sent("method_name")));
        assertEquals("2", sent("cat_id"));
        main.onBackPressed();
        Main.idle(100);

        // Submitting the query stores it in AppConfig.searchQuery and starts SearchWallActivity,
        // which Robolectric records instead of launching.
        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search).getActionView();
        search.setQuery("sunset", true);
        assertEquals("sunset", AppConfig.searchQuery);
        assertEquals(SearchWallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void featuredHeartAsksToLogInOrTogglesTheFavourite() {
        MainActivity main = Main.home(false);
        // The featured pager tags each page with its position; the logged-out heart only opens a
        // dialog, so the request count stays at the single get_home.
        main.findViewById(R.id.infinitViewPager).findViewWithTag("ENCHANTED_VIEWPAGER_POSITION0").findViewById(R.id.button_pager_fav).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.requests().size());

        main = Main.home(true);
        View page = main.findViewById(R.id.infinitViewPager).findViewWithTag("ENCHANTED_VIEWPAGER_POSITION0");
        page.findViewById(R.id.button_pager_fav).performClick();
        StandIn.waitUntil(() -> "favorite_post".equals(sent("method_name")));
        // The favourite request carries the wallpaper id 4, the user id 1 that Main.logIn(true)
        // sets, and the post type.
        assertEquals("4 1 wallpaper", sent("id") + " " + sent("user_id") + " " + sent("post_type"));
        // the featured wallpaper now counts as a favourite: the details screen gets it so
        StandIn.waitUntil(() -> {
            // The click is repeated on every check, so the details screen is opened again until
            // the favourite reply has been applied to the first item of AppConfig.wallpaperList.
            page.findViewById(R.id.rl).performClick();
            return AppConfig.wallpaperList.get(0).isFavourite();
        });
    }
}
