/*
 * Hosts the drawer and swaps the content fragment between the home tabs, GIFs and favourites,
 * resetting the back stack each time. Settings opens as its own activity. The GIFs entry is hidden
 * unless AppConfig.isGifEnabled is set. Back closes the drawer first, then pops one stacked page
 * and restores the title from TabsFragment's bottom navigation, and otherwise leaves.
 */
package com.lannero.narotothemes;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.lannero.utils.ApiClient;
import com.lannero.utils.AppConfig;

import app.core.interfaces.AdConsentListener;
import app.gifs.FavouriteFragment;
import app.gifs.GifTabFragment;
import app.gifs.TabsFragment;

public class MainActivity extends AppCompatActivity {
    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle draws the drawer icon on the toolbar and opens the drawer; syncState matches
        // the icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.open_drawer, R.string.close_drawer);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.getMenu().findItem(R.id.nav_gifs).setVisible(AppConfig.isGifEnabled);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Returning true marks the item as selected; settings returns false so the
                // previous section stays checked.
                drawer.closeDrawer(GravityCompat.START);
                switch (menuItem.getItemId()) {
                    case R.id.nav_home:
                        showFragment(new TabsFragment(), getString(R.string.home));
                        return true;
                    case R.id.nav_gifs:
                        showFragment(new GifTabFragment(), getString(R.string.gifs));
                        return true;
                    case R.id.nav_favourites:
                        showFragment(new FavouriteFragment(), getString(R.string.favourites));
                        return true;
                    case R.id.nav_settings:
                        startActivity(new Intent(MainActivity.this, SettingActivity.class));
                        return false;
                }
                return false;
            }
        });

        // On recreation the fragment manager restores the shown fragment itself, so a new one is
        // added only on first launch.
        if (savedInstanceState == null) {
            showFragment(new TabsFragment(), getString(R.string.home));
        }

        // Asks for ad consent on each creation; the listener does nothing with an update.
        new ApiClient(this, new AdConsentListener() {
            @Override
            public void onConsentUpdate() {
            }
        }).requestConsent();
    }

    // the category and recent pages on the back stack go first
    private void showFragment(Fragment fragment, String title) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A null name with INCLUSIVE pops every entry on the stack.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).commit();
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous, so the stacked page is removed after this handler
            // returns.
            getSupportFragmentManager().popBackStack();
            // back on the tabs: the title of the selected tab
            getSupportActionBar().setTitle(TabsFragment.bottomNavigation.getMenu().findItem(TabsFragment.bottomNavigation.getSelectedItemId()).getTitle());
        } else {
            // With the drawer closed and nothing stacked, back finishes the activity as usual.
            super.onBackPressed();
        }
    }
}
