/*
 * Builds the favourites screen: when AppConfig.isLoggedIn is set it wires a ViewPager to two text
 * tabs, otherwise it shows a login message and hides the tab strip. The pager pages come from the
 * inner FavouritePagerAdapter, whose page count is the tabCount field. setupViewPager may lower
 * tabCount, and it does so before the adapter is attached. Swipes and tab clicks both go through
 * selectTab, so the tab styling follows the current page.
 */
package app.gifs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannero.narotothemes.R;
import com.lannero.utils.AppConfig;

public class FavouriteFragment extends Fragment {
    LinearLayout favLayout;
    private TextView wallTab;
    private TextView gifTab;
    /**
     * Read by FavouritePagerAdapter.getCount; lowered to 1 when GIFs are disabled, which leaves
     * only the wallpaper page reachable.
     */
    private int tabCount = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favourite, container, false);
        favLayout = (LinearLayout) view.findViewById(R.id.ll_fav);

        // When logged out, no adapter is ever attached to the pager, so neither favourites page is
        // created.
        if (AppConfig.isLoggedIn) {
            setupViewPager(view);
        } else {
            TextView loginMessage = (TextView) view.findViewById(R.id.tv_fav_log);
            loginMessage.setVisibility(View.VISIBLE);
            favLayout.setVisibility(View.GONE);
            favLayout.setVisibility(View.GONE);
        }
        return view;
    }

    private void setupViewPager(View view) {
        // With GIFs off, the tab strip is hidden and the count becomes 1 before the adapter is
        // built, so getCount never reports the GIF page.
        if(!AppConfig.isGifEnabled){
            tabCount=1;
            favLayout.setVisibility(View.GONE);
        }
        FavouritePagerAdapter adapter = new FavouritePagerAdapter(getChildFragmentManager());
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.container_fav);
        viewPager.setAdapter(adapter);
        // Keeps neighbouring pages alive, so swiping back and forth does not rebuild them and
        // re-run their loading.
        viewPager.setOffscreenPageLimit(3);

        wallTab = (TextView) view.findViewById(R.id.tv_tab_wall);
        gifTab = (TextView) view.findViewById(R.id.tv_tabs_gif);

        // Only onPageSelected matters here; it restyles the tabs when the user swipes instead of
        // tapping.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A click styles the tab first and then moves the pager; onPageSelected then fires only if
        // the page actually changed, so a repeat tap does no extra work.
        wallTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
                viewPager.setCurrentItem(0);
            }
        });

        gifTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
                viewPager.setCurrentItem(1);
            }
        });
    }

    /**
     * Position 0 highlights the wallpaper tab and any other position highlights the GIF tab. It
     * needs an attached activity for the colour lookups.
     */
    private void selectTab(int position) {
        if (position == 0) {
            wallTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            gifTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            wallTab.setBackgroundResource(R.drawable.bg_tab_fav_selected);
            gifTab.setBackgroundResource(R.drawable.bg_tab_fav_unselected);
        } else {
            gifTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            wallTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            gifTab.setBackgroundResource(R.drawable.bg_tab_fav_selected);
            wallTab.setBackgroundResource(R.drawable.bg_tab_fav_unselected);
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when a page is first needed, so each position builds
     * a new fragment once; any unexpected position falls back to the wallpaper favourites.
     */
    public class FavouritePagerAdapter extends FragmentPagerAdapter {
        FavouritePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new FavouriteWallpaperFragment();
                case 1:
                    return new WallpaperFragment2();

                default:
                    return new FavouriteWallpaperFragment();
            }
        }

        @Override
        public int getCount() {
            return tabCount;

        }
    }
}
