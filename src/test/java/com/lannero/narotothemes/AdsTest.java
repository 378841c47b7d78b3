/*
 * Checks how AppConfig's static ad switches shape two screens: the banner container on
 * SettingActivity and the wallpaper grid on MainActivity's latest tab. The switches outlive a
 * test, so tearDown turns each one off and puts the interval back to 10. The grid test uses
 * StandIn for data, sets the native-ad interval to 3, then checks where the ad slots fall, how
 * wide they are, and that a tap opens the details screen only after the main looper runs.
 */
package com.lannero.narotothemes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.gifs.TabsFragment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void tearDown() {
        // These fields are static, so a value set in one test would otherwise still be in force in
        // the next.
        AppConfig.adsEnabled = false;
        AppConfig.interstitialEnabled = false;
        AppConfig.admobEnabled = false;
        AppConfig.primaryAdInterval = 10;
    }

    /**
     * Builds and sets up a new SettingActivity on every call, so the banner reflects whatever
     * adsEnabled holds at that moment.
     */
    private LinearLayout settingsBanner() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class))
                .setup().get().findViewById(R.id.ll_adView);
    }

    @Test
    public void bannerIsShownOnlyWhenSwitchedOn() {
        AppConfig.adsEnabled = true;
        assertTrue(settingsBanner().getChildAt(0) instanceof AdView);
        // The second activity is built after the switch is turned off, so its container must have
        // no child at all.
        AppConfig.adsEnabled = false;
        assertEquals(0, settingsBanner().getChildCount());
    }

    @Test
    public void gridHasNativeSlotsAndTapWaitsForInterstitial() {
        StandIn.start();
        AppConfig.admobEnabled = true;
        AppConfig.primaryAdInterval = 3;
        AppConfig.interstitialEnabled = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        TabsFragment.bottomNavigation.setSelectedItemId(R.id.nav_bottom_latest);
        Fragment latest = (Fragment) TabsFragment.viewPager.getAdapter().instantiateItem(TabsFragment.viewPager, 1);
        // Runs 600 ms of queued main-looper work so that the page's view exists before rv_wall is
        // looked up in it.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        RecyclerView grid = latest.getView().findViewById(R.id.rv_wall);
        // The tap below needs the holder at position 4, so the wait lasts until that holder is
        // bound.
        StandIn.waitUntil(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(4) != null);

        // With an interval of 3, positions 3, 7 and 11 among the first 13 must be the only ones
        // whose view type is 1000 or more.
        assertEquals(14, grid.getAdapter().getItemCount());
        for (int position = 0; position < 13; position++) {
            assertEquals(position % 4 == 3, grid.getAdapter().getItemViewType(position) >= 1000);
        }
        View slot = grid.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(R.id.rl_native_ad, slot.getId());
        // A span size of 3 makes the ad slot take three grid columns.
        assertEquals(3, ((GridLayoutManager.LayoutParams) slot.getLayoutParams()).getSpanSize());

        // Position 4 is the first wallpaper after the slot at 3, and right after the tap no
        // activity has been started yet.
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_home_latest).performClick();
        assertNull(shadowOf(main).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(WallPaperDetailsActivity.class, shadowOf(details).getIntentClass());
        // Adapter position 4 maps to wallpaper index 3 because one ad slot comes before it, and
        // the wallpaper at that index has id 10.
        assertEquals(3, details.getIntExtra("pos", -1));
        assertEquals("10", AppConfig.wallpaperList.get(3).getId());
    }
}
