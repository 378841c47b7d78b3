/*
 * Exercises the GIFs screen: its three tabs each load page one when first shown, a tap opens
 * details, the heart stores a favourite in the Database, scrolling loads the next page, and a
 * submitted search opens the GIF search screen. The offline test reads GIFs saved in the Database
 * instead of the server. Requests are read back from the server's log.
 */
package app.gifs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.lannero.narotothemes.GIFsDetailsActivity;
import com.lannero.narotothemes.MainActivity;
import com.lannero.narotothemes.R;
import com.lannero.narotothemes.SearchGIFActivity;
import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;
import com.lannero.utils.Database;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.stream.Collectors;

import apistub.ApiServer;
import app.wallpaper.item.ImageItem;

@RunWith(RobolectricTestRunner.class)
public class GifTabFragmentTest {

    private ApiServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        // Search stores its query in static AppConfig, so it is cleared for later tests.
        AppConfig.searchQuery = "";
        Main.logIn(false);
    }

    private View grid(int tab) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container_gifs + ":" + tab).getView().findViewById(R.id.rv_wall);
    }

    private String gifRequests() {
        return server.requests().stream().filter(r -> r.get("method_name").contains("gif"))
                .map(r -> r.get("method_name") + " " + r.get("page") + " " + r.get("user_id")).collect(Collectors.joining(", "));
    }

    @Test
    public void tabsPagesSearchAndTap() {
        main = Main.home(true);
        // home is left before its wall-type hint is due
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_gifs, 0);
        Main.idle(2000);
        StandIn.waitUntil(() -> Main.count(grid(0)) == 11);
        main.findViewById(R.id.tv_gif_popular).performClick();
        StandIn.waitUntil(() -> Main.count(grid(1)) == 11);
        main.findViewById(R.id.tv_gif_rated).performClick();
        StandIn.waitUntil(() -> Main.count(grid(2)) == 11);
        // Each tab sends its first request only when selected, all for page 1 as user 1.
        assertEquals("get_latest_gif 1 1, get_gif_wallpaper_most_viewed 1 1, get_gif_wallpaper_most_rated 1 1", gifRequests());

        Main.tap(grid(2), 1);
        Intent details = shadowOf(main).getNextStartedActivity();
        // The tapped position is passed as the "pos" extra, and AppConfig.categories is filled
        // before the details screen starts.
        assertEquals(GIFsDetailsActivity.class.getName() + " 1", details.getComponent().getClassName() + " " + details.getIntExtra("pos", -1));
        assertEquals("10 104", AppConfig.categories.size() + " " + AppConfig.categories.get(0).getId());
        // the grid's heart keeps the favourite in the database too, where the details and the offline favourites read it
        ((RecyclerView) grid(2)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_wall_fav).performClick();
        StandIn.waitUntil(() -> new Database(main).isFavourite("104"));

        // Scrolling to the end asks for page 2 of the same tab, and the list then grows from 11 to
        // 13 items.
        grid(2).scrollBy(0, 3000);
        Main.idle(600);
        StandIn.waitUntil(() -> Main.count(grid(2)) == 13);
        // The greedy ".*, " strips every request but the last.
        assertEquals("get_gif_wallpaper_most_rated 2 1", gifRequests().replaceAll(".*, ", ""));

        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search).getActionView();
        // true submits the query, which stores it and starts the search screen.
        search.setQuery("funny", true);
        assertEquals(SearchGIFActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("funny", AppConfig.searchQuery);
    }

    @Test
    public void offlineTheSavedGifsShowAndOpen() {
        for (String id : new String[]{"101", "102"}) {
            // Saved with favourite false, so these show in the GIFs tab offline without being
            // favourites.
            new Database(RuntimeEnvironment.getApplication()).saveGif(new ImageItem(id, AppConfig.imagesUrl + "gif_" + id + ".gif", "Nature", "", "0", "0", "0", false));
        }
        Main.offline(RuntimeEnvironment.getApplication());
        main = Main.start(false);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_gifs, 0);
        Main.idle(100);
        assertEquals(3, Main.count(grid(0)));
        Main.tap(grid(0), 1);
        // Tapping the second item passes pos 1, with the two saved GIFs in AppConfig.categories.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("pos", -1));
        assertEquals(2, AppConfig.categories.size());
    }
}
