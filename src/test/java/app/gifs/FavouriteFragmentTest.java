/*
 * Checks the favourites screen: logged out it shows a message and sends no favourites request,
 * logged in it loads each tab's favourites from the API server when the tab is first shown, and
 * offline it lists GIFs saved as favourites in the local Database and opens them in details.
 * Requests are read back from the server's log and compared as short text.
 */
package app.gifs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.lannero.narotothemes.MainActivity;
import com.lannero.narotothemes.R;
import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;
import com.lannero.utils.AppUtils;
import com.lannero.utils.Database;
import com.lannero.utils.HttpUtils;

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
public class FavouriteFragmentTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        // Logs out after each test so the next one does not start logged in.
        Main.logIn(false);
    }

    private MainActivity favourites(boolean loggedIn) {
        MainActivity main = Main.start(loggedIn);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_favourites, 0);
        Main.idle(100);
        return main;
    }

    private View grid(MainActivity main, int tab) {
        Fragment favourite = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the given tab's page and its grid.
        return favourite.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.container_fav + ":" + tab).getView().findViewById(R.id.rv_wall);
    }

    private String favouriteRequests() {
        return server.requests().stream().filter(r -> r.get("method_name").equals("get_favorite_post"))
                .map(r -> r.get("post_type") + " " + r.get("page") + " " + r.get("user_id")).collect(Collectors.joining(", "));
    }

    @Test
    public void loggedOutItsMessageLoggedInTheUsersFavouritesByTab() {
        MainActivity loggedOut = favourites(false);
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.tv_fav_log).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.ll_fav).getVisibility());
        assertEquals("", favouriteRequests());

        AppUtils utils = new AppUtils(RuntimeEnvironment.getApplication());
        for (String id : new String[]{"4", "13", "104"}) {
            // IDs shorter than three characters are posted as wallpapers: "4" and "13" as
            // wallpaper, "104" as gif.
            HttpUtils.postRequest(AppConfig.SERVER_URL, utils.getRequestBody("favorite_post", 0, id, "", "", "", "", "", "", "", "", "", "1", id.length() < 3 ? "wallpaper" : "gif"));
        }
        MainActivity main = favourites(true);
        StandIn.waitUntil(() -> Main.count(grid(main, 0)) == 3);
        // Only the first tab's request is sent until the GIF tab is shown.
        assertEquals("wallpaper 1 1", favouriteRequests());
        main.findViewById(R.id.tv_tabs_gif).performClick();
        StandIn.waitUntil(() -> Main.count(grid(main, 1)) == 2);
        assertEquals("wallpaper 1 1, gif 1 1", favouriteRequests());
    }

    @Test
    public void offlineTheSavedFavouriteGifsShowAndOpen() {
        for (String id : new String[]{"101", "102"}) {
            // The last argument saves each GIF as a favourite, which the offline favourites list
            // reads.
            new Database(RuntimeEnvironment.getApplication()).saveGif(new ImageItem(id, AppConfig.imagesUrl + "gif_" + id + ".gif", "Nature", "", "0", "0", "0", true));
        }
        Main.offline(RuntimeEnvironment.getApplication());
        MainActivity main = favourites(true);
        main.findViewById(R.id.tv_tabs_gif).performClick();
        Main.idle(600);
        assertEquals(3, Main.count(grid(main, 1)));
        Main.tap(grid(main, 1), 1);
        // The tapped position reaches the details screen as the "pos" extra.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("pos", -1));
        assertEquals(2, AppConfig.categories.size());
    }
}
