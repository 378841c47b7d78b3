/*
 * Checks that wallpapers opened in the details screen show up in RecentFragment and that tapping
 * one opens the details screen again. It taps the first latest wallpaper and launches the details
 * activity by hand from the recorded intent, then swipes to page 2. Opening the recent screen
 * should then show three entries and pass a list that starts with ids 11 and 13.
 */
package app.gifs;

import static app.gifs.Main.count;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lannero.narotothemes.MainActivity;
import com.lannero.narotothemes.R;
import com.lannero.narotothemes.WallPaperDetailsActivity;
import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecentFragmentTest {

    @Test
    public void wallpapersViewedInTheDetailsAreListedNewestFirst() {
        StandIn.start();
        MainActivity main = Main.home(false);
        // Robolectric only records the started intent, so the next two lines take it and build the
        // details activity from it.
        Main.tap(main.findViewById(R.id.rv_home_latest), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        WallPaperDetailsActivity details = Robolectric.buildActivity(WallPaperDetailsActivity.class, intent).setup().get();
        ((ViewPager) details.findViewById(R.id.vp_wallpaper)).setCurrentItem(2);

        main.findViewById(R.id.button_recent_all).performClick();
        // A long idle lets the fragment transaction and the recent list's load finish before the
        // fragment is read.
        Main.idle(1000);
        RecentFragment recent = (RecentFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        View grid = recent.getView().findViewById(R.id.rv_wall);
        assertEquals(3, count(grid));
        Main.tap(grid, 0);
        assertEquals(WallPaperDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The list handed to the details screen holds the recent entries, newest first: the page-2
        // wallpaper 11 comes before 13.
        assertEquals("11 13", AppConfig.wallpaperList.get(0).getId() + " " + AppConfig.wallpaperList.get(1).getId());
    }
}
