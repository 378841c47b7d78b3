/*
 * Hosts the three GIF tabs: a ViewPager whose pages are GifGridFragment instances for positions 0
 * to 2, and three TextView tabs that both drive the pager and follow it. Tapping a tab highlights
 * it and moves the pager, and swiping fires onPageSelected, which highlights the matching tab. A
 * search action in the options menu stores the submitted query in AppConfig.searchQuery and opens
 * SearchGIFActivity; the intent carries no extras, so the query travels only through that static
 * field.
 */
package app.gifs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannero.narotothemes.R;
import com.lannero.narotothemes.SearchGIFActivity;
import com.lannero.utils.AppConfig;

import androidx.core.content.ContextCompat;

public class GifTabFragment extends Fragment {

    private TextView latestTab, popularTab, ratedTab;
    private ViewPager viewPager;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes any items already in the menu, so only the search action shows.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        // COLLAPSE_ACTION_VIEW lets the search field expand from its icon and collapse back.
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private SearchView.OnQueryTextListener queryListener =
            new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    AppConfig.searchQuery = query;
                    Intent intent = new Intent(getActivity(), SearchGIFActivity.class);
                    startActivity(intent);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gif, container, false);
        // The child fragment manager makes the tab pages belong to this fragment rather than to
        // the activity.
        final GifPagerAdapter pagerAdapter = new GifPagerAdapter(getChildFragmentManager());

        latestTab = (TextView) view.findViewById(R.id.tv_gif_latest);
        popularTab = (TextView) view.findViewById(R.id.tv_gif_popular);
        ratedTab = (TextView) view.findViewById(R.id.tv_gif_rated);
        viewPager = (ViewPager) view.findViewById(R.id.container_gifs);

        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page alive, so each GifGridFragment keeps its
        // loaded list across tab switches.
        viewPager.setOffscreenPageLimit(3);
        // The page-change listener is only added below and the pager starts on page 0, so the
        // first tab is highlighted directly here.
        selectTab(0);

        latestTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentItem also triggers onPageSelected when the page actually changes,
                // which applies the same highlight again.
                selectTab(0);
                viewPager.setCurrentItem(0);
            }
        });

        popularTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
                viewPager.setCurrentItem(1);
            }
        });

        ratedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
                viewPager.setCurrentItem(2);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        // Without this, onCreateOptionsMenu is not called for this fragment and the search action
        // never appears.
        setHasOptionsMenu(true);
        return view;
    }

    public class GifPagerAdapter extends FragmentPagerAdapter {

        GifPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position becomes the grid's "pos" argument, which picks the list it requests.
            return GifGridFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Must match the three tabs and the three positions GifGridFragment handles.
            return 3;
        }
    }

    /**
     * Gives the chosen tab the accent text color and the selected background and resets the other
     * two; any pos other than 0 or 1 selects the third tab.
     */
    private void selectTab(int pos) {
        if (pos == 0) {
            latestTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            popularTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            ratedTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

            latestTab.setBackgroundResource(R.drawable.bg_tab_gifs_selected);
            popularTab.setBackgroundResource(R.drawable.bg_tab_gifs);
            ratedTab.setBackgroundResource(R.drawable.bg_tab_gifs);

        } else if (pos == 1) {
            popularTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            latestTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            ratedTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

            popularTab.setBackgroundResource(R.drawable.bg_tab_gifs_selected);
            latestTab.setBackgroundResource(R.drawable.bg_tab_gifs);
            ratedTab.setBackgroundResource(R.drawable.bg_tab_gifs);

        } else {
            ratedTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            popularTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            latestTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

            ratedTab.setBackgroundResource(R.drawable.bg_tab_gifs_selected);
            popularTab.setBackgroundResource(R.drawable.bg_tab_gifs);
            latestTab.setBackgroundResource(R.drawable.bg_tab_gifs);

        }
    }
}
