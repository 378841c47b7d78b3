/*
 * Checks that the categories page loads portrait categories, that the toolbar search narrows them
 * by name, and that tapping the one match opens its wallpapers with the category id and title.
 */
package app.gifs;

import static app.gifs.Main.count;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.lannero.narotothemes.MainActivity;
import com.lannero.narotothemes.R;
import com.lannero.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FeaturedFragmentTest {

    @Test
    public void categoriesFilteredByTheSearchOpenTheirWallpapers() {
        ApiServer server = StandIn.start();
        MainActivity main = Main.start(false);
        View grid = Main.<FeaturedFragment>page(2).getView().findViewById(R.id.rv_cat);
        StandIn.waitUntil(() -> count(grid) == 4);
        Map<String, String> request = Main.last(server);
        assertEquals("get_category Portrait", request.get("method_name") + " " + request.get("type"));

        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search).getActionView();
        // Expanding the search view first lets the query text be set.
        search.setIconified(false);
        // false sets the text without submitting; the grid filters on the text alone, here down to
        // the City category.
        search.setQuery("ci", false);
        StandIn.waitUntil(() -> count(grid) == 1);
        Main.tap(grid, 0);
        CategoryFragment category = (CategoryFragment) main.getSupportFragmentManager().findFragmentByTag("City");
        // The category fragment is found by its name tag and carries the category id as an
        // argument.
        assertEquals("2", category.getArguments().getString("cid"));
        assertEquals("City", main.getSupportActionBar().getTitle());
        StandIn.waitUntil(() -> count(category.getView().findViewById(R.id.rv_wall)) == 4);
        request = Main.last(server);
        // The wallpaper request uses the tapped category's id and the same portrait type as the
        // category request.
        assertEquals("get_wallpaper 2 Portrait", request.get("method_name") + " " + request.get("cat_id") + " " + request.get("type"));
    }
}
