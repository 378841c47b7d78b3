/*
 * Shows one tab of a wallpaper grid whose source depends on the "pos" argument: positions 0 to 2
 * request pages from the server through WallpaperLoadTask and fall back to the local database when
 * offline, while position 3 reads recent items from the database. Loading starts the first time
 * the fragment becomes visible, which sets up the color filter, resets paging and posts
 * loadWallpapers; later pages come from the endless scroll listener. Results go into wallList,
 * which also holds null entries as ad slots, while loadedWallpapers keeps only real wallpapers for
 * the details screen. Search and item taps hand data to other activities through static fields in
 * AppConfig.
 */
package app.gifs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannero.narotothemes.R;
import com.lannero.narotothemes.SearchWallActivity;
import com.lannero.narotothemes.WallPaperDetailsActivity;
import com.lannero.utils.AppConfig;
import com.lannero.utils.AppPreferences;
import com.lannero.utils.AppUtils;
import com.lannero.utils.Database;
import com.lannero.utils.EndlessScrollListener;
import com.lannero.utils.RecyclerItemClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;


import app.wallpaper.adapter.ColorAdapter;
import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.listener.CategoryClickListener;
import app.wallpaper.interfaces.ItemClickListener;
import app.listener.WallpaperLoadListener;
import app.wallpaper.item.Wallpaper;
import app.task.WallpaperLoadTask;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class WallpaperFragment extends Fragment {
    /**
     * Next server page to request: it starts at 1, grows by one after each non-empty response and
     * returns to 1 when the filter is reapplied, except in position 3.
     */
    private int page = 1;
    /**
     * When refreshing is true, setupAdapter only notifies the current adapter instead of replacing
     * it; reachedEnd stops load-more requests; loading blocks a second initial load while one is
     * running.
     */
    private Boolean refreshing = false, reachedEnd = false, loading = false;
    private WallpaperAdapter wallpaperAdapter;
    private Database wallpaperDb;
    private AppUtils wallpaperApi;
    private RecyclerView wallRecyclerView, colorRecyclerView;
    private RelativeLayout colorsLayout;
    private CircularProgressBar progressBar;
    private Button colorsButton;
    /**
     * wallList backs the adapter and contains null ad slots; loadedWallpapers holds the same
     * wallpapers without nulls, so adapter positions must be mapped through findPosition before
     * indexing it.
     */
    private ArrayList<Wallpaper> wallList, loadedWallpapers;
    private AppPreferences appPrefs;
    private FloatingActionButton scrollFab;
    private TextView emptyText;
    private int contentPosition;
    /**
     * colorIds is taken from the color picker's selection and sent with every server request and
     * database query; setupColorPicker resets it.
     */
    private String wallType, colorIds = "";
    private ColorAdapter colorAdapter;
    /**
     * Default spacing of ad slots in wallpapers, replaced in onCreateView by the primary or
     * secondary interval when ads are enabled.
     */
    private int adInterval = 12;
    private GridLayoutManager gridManager;

    /**
     * Stores the tab position under "pos"; onCreateView reads it back into contentPosition, which
     * chooses the data source.
     */
    static WallpaperFragment newInstance(int pos) {
        WallpaperFragment f = new WallpaperFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first removes any items already in the menu, so only the search item remains
        // after inflating.
        menu.clear();
        menuInflater.inflate(R.menu.menu_search, menu);
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        SearchView sv = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        sv.setOnQueryTextListener(queryListener);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Returning false on text change leaves typing to the SearchView; on submit the query goes
     * into the static AppConfig.searchQuery rather than into the Intent, and true marks the submit
     * handled.
     */
    SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            AppConfig.searchQuery = query;
            Intent i = new Intent(getActivity(), SearchWallActivity.class);
            startActivity(i);
            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // If both ad networks are enabled, the primary interval wins because it is checked first.
        if (AppConfig.admobEnabled) {
            adInterval = AppConfig.primaryAdInterval;
        } else if (AppConfig.facebookEnabled) {
            adInterval = AppConfig.secondaryAdInterval;
        }

        View rootView = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        appPrefs = new AppPreferences(getActivity());

        colorsButton = (Button)rootView.findViewById(R.id.button_colors_go);
        colorRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_wall_colors);

        // Starts with three columns; setUserVisibleHint switches to two when the saved wall type
        // is landscape.
        gridManager = new GridLayoutManager(getActivity(), 3);

        if (getArguments() != null) {
            contentPosition = getArguments().getInt("pos");
        }

        // Translates the tapped adapter position into an index in loadedWallpapers, copies that
        // list into the shared AppConfig.wallpaperList and passes page, type and color filter so
        // the details screen gets the same list and query state.
        CategoryClickListener categoryClickListener = new CategoryClickListener() {
            @Override
            public void onClick(int position, String categoryName) {
                Intent i = new Intent(getActivity(), WallPaperDetailsActivity.class);
                i.putExtra("pos", wallpaperAdapter.findPosition(position, loadedWallpapers));
                i.putExtra("pos_type", contentPosition);
                i.putExtra("page", page);
                i.putExtra("wallType", wallType);
                i.putExtra("color_ids", colorIds);
                AppConfig.wallpaperList.clear();
                AppConfig.wallpaperList.addAll(loadedWallpapers);
                startActivity(i);
            }
        };

        wallpaperDb = new Database(getActivity());
        wallpaperApi = new AppUtils(getActivity(), categoryClickListener);

        wallList = new ArrayList<>();
        loadedWallpapers = new ArrayList<>();
        scrollFab = (FloatingActionButton)rootView.findViewById(R.id.fab);

        progressBar = (CircularProgressBar) rootView.findViewById(R.id.pb_wall);
        emptyText = (TextView)rootView.findViewById(R.id.tv_empty_wall);
        colorsLayout = (RelativeLayout)rootView.findViewById(R.id.layout_colors);

        wallRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_wall);
        wallRecyclerView.setHasFixedSize(true);

        // Regular items take one cell, everything else spans the full row
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Reads wallpaperAdapter, which setupAdapter assigns before attaching it, so the
            // lookup only runs once an adapter exists; with three columns an ad slot or view type
            // of 1000 or more fills all three cells.
            @Override
            public int getSpanSize(int position) {
                long key = wallpaperAdapter.getItemViewType(position);
                return key < 1000 && !wallpaperAdapter.isAdSlot(position) ? 1 : gridManager.getSpanCount();
            }
        });

        wallRecyclerView.setLayoutManager(gridManager);
        wallRecyclerView.setNestedScrollingEnabled(false);

        // If the end is not reached, waits one second, then sets refreshing so the next page is
        // appended to the current adapter instead of rebuilding it; otherwise hides the adapter's
        // load-more footer.
        wallRecyclerView.addOnScrollListener(new EndlessScrollListener(gridManager) {
            @Override
            public void onLoadMore(final int p, int totalItemsCount) {
                if (!reachedEnd) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshing = true;
                            loadWallpapers();
                        }
                    }, 1000);
                } else {
                    wallpaperAdapter.hideLoadMore();
                }
            }
        });

        wallRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The jump-to-top button appears once the first visible item is position 7 or
                // later, which is the third row in a three-column grid.
                if (gridManager.findFirstVisibleItemPosition() > 6) {
                    scrollFab.show();
                } else {
                    scrollFab.hide();
                }
            }
        });

        scrollFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wallRecyclerView.smoothScrollToPosition(0);
            }
        });

        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

        return rootView;
    }

    /**
     * Shows the color filter only when colors are enabled and the list is non-empty, otherwise
     * hides its layout. A new ColorAdapter is built on each call, which clears any earlier
     * selection and colorIds.
     */
    private void setupColorPicker() {
        if (AppConfig.colorsEnabled && AppConfig.colorList.size() > 0) {
            colorRecyclerView.setHasFixedSize(true);

            LinearLayoutManager l = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            colorRecyclerView.setLayoutManager(l);
            colorRecyclerView.setNestedScrollingEnabled(false);

            // Must be read before setAdapter below, after which the adapter is never null; it
            // keeps the touch listener from being added twice, which would toggle a color twice
            // per tap.
            boolean firstSetup = colorRecyclerView.getAdapter() == null;
            colorAdapter = new ColorAdapter(getActivity(), AppConfig.colorList);
            colorIds = "";
            colorRecyclerView.setAdapter(colorAdapter);

            colorsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Applying the filter empties both lists and notifies the old adapter so stale
                    // items vanish before the new query's results arrive.
                    colorIds = colorAdapter.getSelectedColors();
                    wallList.clear();
                    // the details page over the new list only
                    loadedWallpapers.clear();
                    if (wallpaperAdapter != null) {
                        wallpaperAdapter.notifyDataSetChanged();
                    }

                    // Position 3 is read from the database without paging, so its paging state is
                    // left as it is.
                    if (contentPosition != 3) {
                        page = 1;
                        refreshing = false;
                        reachedEnd = false;
                    }

                    loadWallpapers();
                }
            });

            if (firstSetup) colorRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.ItemClickCallback() {
                @Override
                public void onItemClick(View view, int position) {
                    colorAdapter.toggleColor(position);
                }
            }));

        } else {
            colorsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True until the first visible-to-user initialization; nothing here sets it back, so that
     * setup runs once per fragment instance.
     */
    Boolean needsInit = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (isVisibleToUser && needsInit && !loading) {

            setupColorPicker();
            loading = true;
            needsInit = false;
            wallList.clear();
            loadedWallpapers.clear();
            if (wallpaperAdapter != null)  wallpaperAdapter.notifyDataSetChanged();

            if (contentPosition != 3) {
                page = 1;
                reachedEnd = false;
                refreshing = false;
            }

            // The saved wall type sets the column count and is sent with every request and
            // adapter.
            wallType = appPrefs.getWallType();

            if (wallType.equals(getString(R.string.landscape))) {
                gridManager.setSpanCount(2);
            } else {
                gridManager.setSpanCount(3);
            }

            // The first load is posted half a second later rather than run at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadWallpapers();
                }
            }, 500);
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadWallpapers() {
        // Position 3 loads at most "30" recent wallpapers from the database in one step, so
        // reachedEnd is set to stop the scroll listener from asking for more; errors from
        // hideLoadMore are only printed.
        if (contentPosition == 3) {
            wallList.addAll(wallpaperDb.getRecentWallpapers(appPrefs.getWallType(), colorIds, "30"));
            loadedWallpapers = new ArrayList<>(wallList);
            setupAdapter();

            reachedEnd = true;
            progressBar.setVisibility(View.INVISIBLE);

            try {
                wallpaperAdapter.hideLoadMore();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (wallpaperApi.isNetworkAvailable()) {
                RequestBody params = null;

                // The server action is chosen by position: 0 latest, 1 most viewed, 2 most rated;
                // colorIds, wallType and page go into the same request body.
                if (contentPosition == 0) {
                    params = wallpaperApi.getRequestBody("get_latest", page, colorIds, wallType, "", "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "");
                } else if (contentPosition == 1) {
                    params = wallpaperApi.getRequestBody("get_wallpaper_most_viewed", page, colorIds, wallType, "", "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "");
                } else if (contentPosition == 2) {
                    params = wallpaperApi.getRequestBody("get_wallpaper_most_rated", page, colorIds, wallType, "", "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "");
                }

                new WallpaperLoadTask(new WallpaperLoadListener() {
                    @Override
                    public void onStart() {
                        // Only on the first page, when the list is empty, does this show the
                        // spinner and, for position 0, clear the "latest" cache before new items
                        // are saved.
                        if (wallList.size() == 0) {
                            if (contentPosition == 0)  {
                                wallpaperDb.clearCache("latest");
                            }
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onEnd(String success, String errorType, String errorMsg, final ArrayList<Wallpaper> wallpapers, final int count) {
                        // Skips all UI work when the fragment is no longer attached to an
                        // activity.
                        if (getActivity() != null) {
                            if (success.equals("1")) {
                                // A successful call with error type "-1" is shown as an
                                // unauthorized-access error and adds nothing to the list.
                                if (errorType.equals("-1")) {
                                    wallpaperApi.showError(getString(R.string.error_unauth_access), errorMsg);
                                } else {
                                    if (wallpapers.size() != 0) {
                                        getActivity().runOnUiThread(new Runnable() {
                                               public void run(){
                                                   // Each new wallpaper is cached under "latest" and
                                                   // appended to wallList, with ad slots inserted
                                                   // between them.
                                                   loadedWallpapers.addAll(wallpapers);

                                                   for (int i = 0; i < wallpapers.size(); i++) {
                                                       wallpaperDb.saveWallpaper(wallpapers.get(i), "latest");
                                                       wallList.add(wallpapers.get(i));

                                                       if (AppConfig.admobEnabled || AppConfig.facebookEnabled) {
                                                           // Counts wallpapers after the last null and adds a
                                                           // null when that count is a multiple of adInterval.
                                                           // With interval 12: after 12 items lastIndex is -1,
                                                           // 12 % 12 == 0, so a null goes at index 12; after 12
                                                           // more, size 25 minus 13 gives 12 again. The second
                                                           // condition skips the slot after the final item once
                                                           // loadedWallpapers reaches the reported count.
                                                           int lastIndex = wallList.lastIndexOf(null);
                                                           if ((wallList.size() - (lastIndex + 1)) % adInterval == 0
                                                                   && !(((wallpapers.size() - 1) == i) && (loadedWallpapers.size() == count))) {
                                                               wallList.add(null);
                                                           }
                                                       }
                                                   }

                                                   // Advances the page only after a non-empty result,
                                                   // then either rebuilds the adapter or notifies it
                                                   // according to refreshing.
                                                   page++;
                                                   setupAdapter();
                                               }
                                        });

                                    } else {
                                        // An empty page marks the end of the list and hides the
                                        // footer.
                                        reachedEnd = true;
                                        try {
                                            wallpaperAdapter.hideLoadMore();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        updateEmptyState();
                                    }
                                }
                            } else {
                                updateEmptyState();
                            }

                            // Runs for every response while attached, including errors, so the
                            // spinner is hidden and loading is cleared.
                            progressBar.setVisibility(View.GONE);
                            loading = false;
                        }
                    }
                }, params).execute();

            } else {
                // Offline, the cached "latest" items are read sorted by "", "views" or "rate" and
                // replace wallList without ad slots; reachedEnd is set, so no more pages are
                // requested.
                if (contentPosition == 0) {
                    wallList = wallpaperDb.getWallpapers("latest", "", wallType, colorIds);
                } else if (contentPosition == 1) {
                    wallList = wallpaperDb.getWallpapers("latest", "views", wallType, colorIds);
                } else if (contentPosition == 2) {
                    wallList = wallpaperDb.getWallpapers("latest", "rate", wallType, colorIds);
                }
                loadedWallpapers = new ArrayList<>(wallList);
                refreshing = false;

                setupAdapter();

                reachedEnd = true;
                progressBar.setVisibility(View.INVISIBLE);
                loading = false;
            }
        }
    }

    /**
     * Shows the empty text in place of the grid when wallList has no entries, ad slots included.
     */
    private void updateEmptyState() {
        progressBar.setVisibility(View.INVISIBLE);
        if (wallList.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            wallRecyclerView.setVisibility(View.GONE);
        } else {
            wallRecyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * When not refreshing, builds a new WallpaperAdapter over wallList wrapped in a 500 ms alpha
     * fade-in with overshoot that animates each item only the first time it appears; when
     * refreshing, it just notifies the existing adapter of the appended items.
     */
    public void setupAdapter() {
        if (!refreshing) {
            wallpaperAdapter = new WallpaperAdapter(getActivity(), wallType, wallList, new ItemClickListener() {
                @Override
                public void onClick(int position) {
                    wallpaperApi.handleItemClick(position, "");
                }
            });

            AnimationAdapter animationAdapter = new AlphaInAnimationAdapter(wallpaperAdapter);
            animationAdapter.setFirstOnly(true);
            animationAdapter.setDuration(500);
            animationAdapter.setInterpolator(new OvershootInterpolator(.9f));

            wallRecyclerView.setAdapter(animationAdapter);

            updateEmptyState();
        } else {
            wallpaperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {

        // Releases the adapter only if one was created, since no load may have run before
        // destruction.
        if (wallpaperAdapter != null) {
            wallpaperAdapter.release();
        }

        super.onDestroy();
    }
}
