/*
 * Tests WallpaperFragment's tabs in TabsFragment's pager: paging on scroll and the scroll-to-top
 * button, the colour filter, and the most-viewed and most-rated tabs both online and from the
 * cache. open moves to a tab and waits for its grid, and tapped taps an item and reads back what
 * the details screen was given. Every request is checked through sent, which reads the ApiServer's
 * newest recorded request.
 */
package app.gifs;

import static app.gifs.Main.count;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannero.narotothemes.MainActivity;
import com.lannero.narotothemes.R;
import com.lannero.narotothemes.WallPaperDetailsActivity;
import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;
import com.lannero.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperFragmentTest {

    private ApiServer server;
    /**
     * Set by each test through Main.home or Main.start; tapped reads the started activity from it,
     * so it must be the activity shown.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = StandIn.start();
    }

    private String sent(String key) {
        return Main.last(server).get(key);
    }

    /**
     * Waits for one grid entry more than the wallpaper count: open(1, 10) waits for 11.
     */
    private RecyclerView open(int page, int items) {
        RecyclerView grid = Main.<WallpaperFragment>page(page).getView().findViewById(R.id.rv_wall);
        StandIn.waitUntil(() -> count(grid) == items + 1);
        return grid;
    }

    /**
     * Gives "size id": the size of AppConfig.wallpaperList and the id at the "pos" extra; a
     * missing extra gives -1 and makes get throw.
     */
    private String tapped(RecyclerView grid, int position) {
        Main.tap(grid, position);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(WallPaperDetailsActivity.class.getName(), details.getComponent().getClassName());
        return AppConfig.wallpaperList.size() + " " + AppConfig.wallpaperList.get(details.getIntExtra("pos", -1)).getId();
    }

    @Test
    public void pagesLoadOnScrollWithAScrollToTopButton() {
        main = Main.home(false);
        RecyclerView grid = open(1, 10);
        assertEquals("get_latest 1 Portrait", sent("method_name") + " " + sent("page") + " " + sent("type"));
        // Scrolling to the last loaded position asks for page 2, which brings the grid to 14
        // entries.
        grid.scrollToPosition(10);
        Main.idle(1500);
        StandIn.waitUntil(() -> count(grid) == 14);
        assertEquals("2", sent("page"));
        grid.scrollToPosition(13);
        Main.idle(1100);
        // The next scroll asks for page 3; the wait also needs the progress bar at position 13 to
        // be hidden once that reply is handled.
        StandIn.waitUntil(() -> "3".equals(sent("page"))
                && grid.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        View fab = Main.<WallpaperFragment>page(1).getView().findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        Main.idle(2000);
        // After the button scrolls to the top, the first visible item is 0 and the button hides
        // again.
        assertEquals(0, ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, fab.getVisibility());
        // The list handed to the details screen holds 13 wallpapers, and position 2 is wallpaper
        // 11.
        assertEquals("13 11", tapped(grid, 2));
    }

    @Test
    public void colourFilterSendsTheSelectedColoursAndShowsWhatMatches() {
        // Stored before the activity starts, so the latest tab loads Square wallpapers, three of
        // them.
        new AppPreferences(RuntimeEnvironment.getApplication()).setWallType("Square");
        main = Main.home(false);
        RecyclerView grid = open(1, 3);
        View root = Main.<WallpaperFragment>page(1).getView(), colours = root.findViewById(R.id.rv_wall_colors);
        Main.tap(colours, 0);
        root.findViewById(R.id.button_colors_go).performClick();
        // One colour sends id "1" and leaves two matches in the grid.
        StandIn.waitUntil(() -> "1".equals(sent("id")) && count(grid) == 2);
        assertEquals("1 19", tapped(grid, 0));

        Main.tap(colours, 0);
        Main.tap(colours, 3);
        root.findViewById(R.id.button_colors_go).performClick();
        // These taps make the request send id "4", which matches nothing: the empty view shows and
        // the grid is hidden.
        StandIn.waitUntil(() -> "4".equals(sent("id")) && root.findViewById(R.id.tv_empty_wall).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getVisibility());

        // a wall-type change renews the colour row: no colour filters the reload, and one tap picks a colour
        Main.page(0);
        main.findViewById(R.id.fab_wallType).performClick();
        StandIn.waitUntil(() -> !AppConfig.colorList.isEmpty());
        open(1, 10);
        // The reload after the type change sends Portrait with an empty colour id.
        assertEquals("Portrait ", sent("type") + " " + sent("id"));
        Main.tap(colours, 0);
        root.findViewById(R.id.button_colors_go).performClick();
        StandIn.waitUntil(() -> "get_latest".equals(sent("method_name")) && "1".equals(sent("id")));
    }

    @Test
    public void mostViewedAndMostRatedOnlineAndFromTheCacheOffline() {
        main = Main.home(false);
        // Tab 3 is most viewed and tab 4 is most rated; each starts with 10 wallpapers, and their
        // first items are 8 and 4.
        assertEquals("10 8", tapped(open(3, 10), 0));
        assertEquals("get_wallpaper_most_viewed", sent("method_name"));
        assertEquals("10 4", tapped(open(4, 10), 0));
        assertEquals("get_wallpaper_most_rated", sent("method_name"));

        int requests = server.requests().size();
        // The current network info is kept so that it can be put back after the offline part.
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        Main.offline(main);
        main = Main.start(false);
        Main.idle(100);
        // Offline, a restarted activity fills both tabs from the cache with 12 wallpapers each;
        // the request count below proves none was sent.
        assertEquals("12 8", tapped(open(3, 12), 0));
        assertEquals("12 4", tapped(open(4, 12), 0));
        Main.page(2);
        assertEquals(requests, server.requests().size());

        // back online, a wall-type change reloads the tabs that were loaded offline
        shadowOf(connectivity).setActiveNetworkInfo(network);
        Main.page(0);
        main.findViewById(R.id.fab_wallType).performClick();
        Main.page(2);
        // After the type change with the network back, the category tab reloads as Landscape
        // first, and then the most-viewed tab reloads with 4 wallpapers.
        StandIn.waitUntil(() -> "get_category Landscape".equals(sent("method_name") + " " + sent("type")));
        open(3, 4);
        assertEquals("get_wallpaper_most_viewed Landscape", sent("method_name") + " " + sent("type"));
    }
}
