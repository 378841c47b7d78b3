/*
 * Checks MainActivity's navigation, meaning which fragment fills frame_layout and which action-bar
 * title goes with it, for bottom tabs, drawer items and the back button. setUp starts StandIn,
 * switches the GIF section on and the interstitial off, then builds the activity with an empty
 * from extra and CLEAR_TOP. assertShown idles the main looper first, so fragment transactions
 * committed by a click have run before the check.
 */
package com.lannero.narotothemes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gifs.CategoryFragment;
import app.gifs.FavouriteFragment;
import app.gifs.GifTabFragment;
import app.gifs.RecentFragment;
import app.gifs.TabsFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void setUp() {
        StandIn.start();
        AppConfig.isGifEnabled = true;
        AppConfig.interstitialEnabled = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("from", "").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private void assertShown(Class<?> fragment, String title) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fragment, main.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getClass());
        assertEquals(title, main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void tabsAndTheDrawerSetTheScreenAndItsTitle() {
        assertShown(TabsFragment.class, "Home");
        // The bottom bar has five tabs, and selecting Latest moves the pager to page 1 and
        // retitles the bar without any looper idle.
        assertEquals(5, TabsFragment.bottomNavigation.getMenu().size());
        TabsFragment.bottomNavigation.setSelectedItemId(R.id.nav_bottom_latest);
        assertEquals(1, TabsFragment.viewPager.getCurrentItem());
        assertEquals("Latest", main.getSupportActionBar().getTitle().toString());

        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        drawer.performIdentifierAction(R.id.nav_gifs, 0);
        assertShown(GifTabFragment.class, "GIFs");
        drawer.performIdentifierAction(R.id.nav_favourites, 0);
        assertShown(FavouriteFragment.class, "Favourites");
        // Settings opens an activity rather than a fragment, so only the started intent is
        // checked.
        drawer.performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(SettingActivity.class, shadowOf(shadowOf(main).getNextStartedActivity()).getIntentClass());
        drawer.performIdentifierAction(R.id.nav_home, 0);
        assertShown(TabsFragment.class, "Home");
    }

    @Test
    public void backPopsTheCategoryAndRecentPages() {
        RecyclerView categories = main.findViewById(R.id.rv_home_cat);
        StandIn.waitUntil(() -> categories.getChildCount() > 0);
        View first = categories.getChildAt(0);
        // A tap is sent as raw down and up events at the centre of the first category cell, 50 ms
        // apart.
        float x = first.getX() + first.getWidth() / 2f, y = first.getY() + first.getHeight() / 2f;
        categories.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        categories.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        assertShown(CategoryFragment.class, "Nature");
        // Back from the category returns to the tabs, and the bottom pager is visible again.
        main.onBackPressed();
        assertShown(TabsFragment.class, "Home");
        assertTrue(main.findViewById(R.id.vp_bottom).isShown());

        main.findViewById(R.id.button_recent_all).performClick();
        assertShown(RecentFragment.class, "Recent wallpapers");
        main.onBackPressed();
        assertShown(TabsFragment.class, "Home");
        // With only the tabs left, back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
