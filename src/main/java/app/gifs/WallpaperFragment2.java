/*
 * Shows favourite GIFs in a three-column grid. Pages come from the server through LoadGifTask with
 * a "get_favorite_post" request, and when there is no network it falls back to favourites stored
 * in the local Database. The first fetch happens once, when the view exists and the fragment is
 * visible; EndlessScrollListener requests later pages. Each page is appended to items with null ad
 * slots mixed in, while loadedItems keeps only real entries. loadedItems is used to map taps to
 * detail positions. The refreshing flag decides whether setupAdapter builds a new adapter or only
 * notifies the existing one.
 */
package app.gifs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannero.narotothemes.GIFsDetailsActivity;
import com.lannero.narotothemes.R;
import com.lannero.utils.AppConfig;
import com.lannero.utils.AppUtils;
import com.lannero.utils.Database;
import com.lannero.utils.EndlessScrollListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.wallpaper.listener.CategoryClickListener;
import app.wallpaper.interfaces.ItemClickListener;
import app.wallpaper.listeners.GifListListener;
import app.wallpaper.item.ImageItem;
import app.wallpaper.tasks.LoadGifTask;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import app.wallpaper.adapter.ImageWallAdapter;

import java.util.ArrayList;

public class WallpaperFragment2 extends Fragment {
    /**
     * Set once a server page comes back empty or the offline list is shown; after that, load-more
     * only hides the footer progress.
     */
    public Boolean endReached = false;
    /**
     * Stays false until the first load-more, so only the first result builds an adapter; later
     * pages just notify it.
     */
    private Boolean refreshing = false;
    private Database favouriteStore;
    private ImageWallAdapter wallAdapter;
    private AppUtils wallpaperService;
    /**
     * Adapter data: real items plus null entries marking ad rows.
     */
    private ArrayList<ImageItem> items;
    /**
     * Real items only, in order; the detail screen's "pos" extra indexes into this list.
     */
    private ArrayList<ImageItem> loadedItems;
    private GridLayoutManager gridManager;
    private ProgressBar loadingBar;
    private TextView emptyView;
    private RelativeLayout colorsLayout;
    private RecyclerView wallRecycler;
    private FloatingActionButton scrollFab;
    private Boolean initialLoadDone = false;
    private Boolean visibleToUser = false;
    /**
     * Sent with each request and incremented only after a non-empty page, so an empty or failed
     * response asks for the same page again.
     */
    private int pageNumber = 1;
    private int adInterval = 12;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        // AdMob takes precedence; with neither network enabled, the default of 12 stays but no ad
        // slots are inserted.
        if (AppConfig.admobEnabled) {
            adInterval = AppConfig.primaryAdInterval;
        } else if (AppConfig.facebookEnabled) {
            adInterval = AppConfig.secondaryAdInterval;
        }

        CategoryClickListener categoryClickListener = new CategoryClickListener() {
            @Override
            public void onClick(int adapterPos, String act) {
                // Adapter positions count ad rows, so indexInImages converts the tapped position
                // into an index in loadedItems.
                int itemPos = wallAdapter.indexInImages(adapterPos, loadedItems);

                Intent intent = new Intent(getActivity(), GIFsDetailsActivity.class);
                intent.putExtra("pos", itemPos);
                // The shared static list is replaced with this fragment's items so that
                // GIFsDetailsActivity can read the one at "pos".
                AppConfig.categories.clear();
                AppConfig.categories.addAll(loadedItems);

                startActivity(intent);
            }
        };

        favouriteStore = new Database(getActivity());
        wallpaperService = new AppUtils(getActivity(), categoryClickListener);
        items = new ArrayList<>();
        loadedItems = new ArrayList<>();

        colorsLayout = (RelativeLayout) view.findViewById(R.id.layout_colors);
        colorsLayout.setVisibility(View.GONE);

        loadingBar = (ProgressBar) view.findViewById(R.id.pb_wall);
        emptyView = (TextView) view.findViewById(R.id.tv_empty_wall);
        scrollFab = (FloatingActionButton) view.findViewById(R.id.fab);
        wallRecycler = (RecyclerView) view.findViewById(R.id.rv_wall);

        wallRecycler.setHasFixedSize(true);
        gridManager = new GridLayoutManager(getActivity(), 3);

        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View types of 1000 and above and ad rows take all 3 spans, a full row; normal
                // items take one cell.
                if (wallAdapter.getItemViewType(position) >= 1000 || wallAdapter.isAdPosition(position)) {
                    return gridManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        wallRecycler.setLayoutManager(gridManager);
        wallRecycler.addOnScrollListener(new EndlessScrollListener(gridManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (endReached == false) {
                    // The 500 ms delay posts to the main thread; refreshing is set first so the
                    // result only notifies the current adapter.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshing = true;
                            fetchPosts();
                        }
                    }, 500);

                } else {
                    wallAdapter.hideProgress();
                }
            }
        });

        wallRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 3 columns, position 7 onward means the user is past the first two rows, so
                // the jump-to-top button appears.
                if (gridManager.findFirstVisibleItemPosition() > 6) {
                    scrollFab.show();
                } else {
                    scrollFab.hide();
                }
            }
        });

        scrollFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallRecycler.smoothScrollToPosition(0);
            }
        });

        // Covers the case where the visibility hint arrived before the view existed;
        // initialLoadDone keeps this to a single initial fetch.
        if (visibleToUser && !initialLoadDone) {
            fetchPosts();
            initialLoadDone = true;
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored first so that onCreateView can start the load if the view has not been created
        // yet.
        this.visibleToUser = isVisibleToUser;
        if (visibleToUser) {
            // isResumed ensures the views exist; otherwise onCreateView starts the load.
            if (isResumed() && !initialLoadDone) {
                fetchPosts();
                initialLoadDone = true;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void fetchPosts() {
        if (wallpaperService.isNetworkAvailable()) {

            LoadGifTask fetchPostTask = new LoadGifTask(new GifListListener() {

                @Override
                public void onStart() {
                    // The full-screen spinner is shown only for the first page; later pages rely
                    // on the adapter's footer.
                    if (items.size() == 0) {
                        loadingBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onEnd(String status, String error, String error_msg, ArrayList<ImageItem> result, int totalItems) {
                    // A detached fragment drops the result, since getString and the views need an
                    // activity.
                    if (getActivity() != null) {
                        if (status.equals("1")) {
                            // Status "1" with error "-1" shows the unauthorized message along with
                            // the server's text; nothing is appended.
                            if (error.equals("-1")) {
                                wallpaperService.showError(
                                        getString(R.string.error_unauth_access), error_msg
                                );
                            } else {
                                if (result.size() != 0) {
                                    for (int i = 0; i < result.size(); i++) {
                                        items.add(result.get(i));
                                        if (AppConfig.admobEnabled || AppConfig.facebookEnabled) {
                                            // a null entry is inserted after every adInterval items
                                            int start = items.lastIndexOf(null);
                                            // lastIndexOf(null) is -1 when there are no ad slots
                                            // yet, so counting starts from index 0. With
                                            // adInterval 12, the 12th item gives 12 % 12 == 0 and
                                            // a null is placed at index 12; the count then
                                            // restarts after that slot.
                                            int position = start + 1;
                                            int sizeOfNewlyAdded = items.size() - position;
                                            // No slot is added after the very last item of the
                                            // whole list: that is when this is the page's last
                                            // item and loadedItems plus this page equals
                                            // totalItems. loadedItems is not yet updated here, so
                                            // the sum counts this page once.
                                            if ((sizeOfNewlyAdded % adInterval) == 0 && ((result.size() - 1) != i || (loadedItems.size() + result.size() != totalItems))) {
                                                items.add(null);
                                            }
                                        }
                                    }
                                    loadedItems.addAll(result);
                                    pageNumber++;
                                    // The first page builds the adapter; later pages arrive with
                                    // refreshing set and only notify.
                                    setupAdapter();
                                } else {
                                    endReached = true;
                                    try {
                                        // Guarded because wallAdapter is still null when the very
                                        // first page is already empty.
                                        wallAdapter.hideProgress();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    updateEmptyState();
                                }
                            }
                        } else {
                            // Any other status only refreshes the empty view; the page number is
                            // kept.
                            updateEmptyState();
                        }
                        loadingBar.setVisibility(View.GONE);
                    }
                }
            }, wallpaperService.getRequestBody(
                    "get_favorite_post", pageNumber, "", "", "", "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "gif"
            ));

            fetchPostTask.execute();
        } else {
            // Offline, both lists are replaced by the stored favourites, with no ad slots.
            // Clearing refreshing forces a new adapter, and endReached stops further load-more
            // requests.
            items = favouriteStore.getFavouriteGifs();
            loadedItems = new ArrayList<>(items);
            refreshing = false;
            setupAdapter();
            endReached = true;
            loadingBar.setVisibility(View.INVISIBLE);
        }
    }

    private void updateEmptyState() {
        // The null ad slots count toward the size, but slots are only added alongside real items.
        if (items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            wallRecycler.setVisibility(View.GONE);
        } else {
            wallRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public void setupAdapter() {
        if (!refreshing) {

            // Each adapter click is forwarded with an empty extra string to
            // AppUtils.handleItemClick.
            wallAdapter = new ImageWallAdapter(getActivity(), items, new ItemClickListener() {
                @Override
                public void onClick(int position) {
                    wallpaperService.handleItemClick(position, "");
                }
            });

            AnimationAdapter animAdapter = new AlphaInAnimationAdapter(wallAdapter);
            // Rows fade in only the first time they appear, over 500 ms with a mild overshoot.
            animAdapter.setFirstOnly(true);
            animAdapter.setDuration(500);
            animAdapter.setInterpolator(new OvershootInterpolator(.9f));

            wallRecycler.setAdapter(animAdapter);
            updateEmptyState();
        } else {
            wallAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // wallAdapter is null if no load ever completed; otherwise its AdMob ads are released
        // before the fragment goes away.
        if (wallAdapter != null) wallAdapter.destroyAdmobAds();
        super.onDestroy();
    }
}
