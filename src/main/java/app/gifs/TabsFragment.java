/*
 * Hosts a five-page ViewPager and a bottom navigation bar and keeps them in step in both
 * directions. Choosing a menu item moves the pager and sets the host's action bar title. Swiping
 * the pager selects the matching menu item, which in turn runs the same item handler. The pager
 * and the bar are public static fields, so they always point to the views of the most recently
 * created instance. The pages, in order, are home, latest, featured, popular and rated.
 */
package app.gifs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannero.narotothemes.MainActivity;
import com.lannero.narotothemes.R;
import com.lannero.utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class TabsFragment extends Fragment {

    /**
     * Static, so they are shared by every instance; each onCreateView replaces them.
     */
    public static ViewPager viewPager;
    public static BottomNavigationView bottomNavigation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        new AppUtils(getActivity());
        getParentFragmentManager();
        // The child fragment manager ties the page fragments to this fragment's lifecycle, not to
        // the activity's.
        DashboardPagerAdapter dashboardAdapter = new DashboardPagerAdapter(getChildFragmentManager());
        viewPager = (ViewPager) view.findViewById(R.id.vp_bottom);
        viewPager.setAdapter(dashboardAdapter);
        // With 5 pages, a limit of 4 or more keeps every page alive, so switching tabs does not
        // recreate a page or reload its data.
        viewPager.setOffscreenPageLimit(5);
        // The listener reads bottomNavigation, which is assigned below; it is set before this
        // method returns, and no page change is triggered before then.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
        
            }
        
            @Override
            public void onPageScrollStateChanged(int i) {
        
            }
        
            @Override
            public void onPageSelected(int i) {
                // Selecting the item also calls navListener, which sets the title; the pager is
                // already on that page, so it does not move.
                switch (i) {
                    case 0:
                        bottomNavigation.setSelectedItemId(R.id.nav_bottom_home);
                        break;
                    case 1:
                        bottomNavigation.setSelectedItemId(R.id.nav_bottom_latest);
                        break;
                    case 2:
                        bottomNavigation.setSelectedItemId(R.id.nav_bottom_cat);
                        break;
                    case 3:
                        bottomNavigation.setSelectedItemId(R.id.nav_bottom_popular);
                        break;
                    case 4:
                        bottomNavigation.setSelectedItemId(R.id.nav_bottom_rated);
                        break;
                }
            }
        });
        bottomNavigation = (BottomNavigationView) view.findViewById(R.id.navigation_bottom);
        // navListener is initialised with its field declaration, so it is non-null when this runs.
        bottomNavigation.setOnNavigationItemSelectedListener(navListener);
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Maps each menu id to a page index and a title; returning true shows the item as selected,
     * and false for an unknown id leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.nav_bottom_home:
                    // The title line under each case casts the host to MainActivity, so this
                    // fragment must be hosted by one or a ClassCastException is thrown.
                    viewPager.setCurrentItem(0);
                    ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.home));
                    return true;
                case R.id.nav_bottom_latest:
                    viewPager.setCurrentItem(1);
                    ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.latest));
                    return true;
                case R.id.nav_bottom_cat:
                    viewPager.setCurrentItem(2);
                    ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.categories));
                    return true;
                case R.id.nav_bottom_popular:
                    viewPager.setCurrentItem(3);
                    ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.popular));
                    return true;
                case R.id.nav_bottom_rated:
                    viewPager.setCurrentItem(4);
                    ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.rated));
                    return true;
            }
            return false;
        }
    };

    /**
     * FragmentPagerAdapter calls getItem only when a page has no fragment yet, then reuses the
     * instance it has kept.
     */
    public class DashboardPagerAdapter extends FragmentPagerAdapter{
        DashboardPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
    
        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return new HomeFragment();
                case 1:
                    return WallpaperFragment.newInstance(0);
                case 2:
                    return new FeaturedFragment();
                case 3:
                    return WallpaperFragment.newInstance(1);
                case 4:
                    return WallpaperFragment.newInstance(2);
            }
            // Fallback for an index outside 0 to 4, which getCount never produces.
            return new HomeFragment();
        }
    
        @Override
        public int getCount() {
            // Must stay equal to the number of getItem cases and the number of bottom menu items
            // handled.
            return 5;
        }
    }
}
