/*
 * Shows one paged grid of GIF items, and the tab position picks which server list it fetches.
 * loadContent builds a request for the current page and runs LoadGifTask. Its onEnd callback
 * appends results to items (with null slots for ads) and to loadedItems, saves each one to the
 * local Database, then calls refreshAdapter, which either builds a new adapter or notifies the
 * existing one. The first load runs once the fragment is both visible and has its view, whichever
 * of setUserVisibleHint or onCreateView comes last; later pages come from the endless scroll
 * listener. Without a network connection, cached GIFs from the Database replace the list and
 * paging stops.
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

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

import app.wallpaper.adapter.ImageWallAdapter;
import app.wallpaper.item.ImageItem;
import app.wallpaper.listener.CategoryClickListener;
import app.wallpaper.listeners.GifListListener;
import app.wallpaper.interfaces.ItemClickListener;
import app.wallpaper.tasks.LoadGifTask;

import com.lannero.narotothemes.GIFsDetailsActivity;
import com.lannero.narotothemes.R;
import com.lannero.utils.AppConfig;
import com.lannero.utils.AppUtils;
import com.lannero.utils.Database;
import com.lannero.utils.EndlessScrollListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class GifGridFragment extends Fragment {

    private RecyclerView wallList;
    private GridLayoutManager gridLayoutManager;
    private TextView emptyView;
    private ProgressBar progressBar;
    private Database localStore;
    private AppUtils apiClient;
    /**
     * Grid contents as the adapter sees them: real items plus null placeholder slots between them.
     */
    private ArrayList<ImageItem> items;
    /**
     * Only the real items, in load order, with no placeholders; used to find a tapped item's index
     * and handed to the details screen.
     */
    private ArrayList<ImageItem> loadedItems;
    private ImageWallAdapter adapter;
    private FloatingActionButton scrollTopFab;
    /**
     * Next page number to request; starts at 1 and advances only after a non-empty batch.
     */
    private int page = 1;
    /**
     * Tab index from the "pos" argument: 0, 1 or 2 picks the latest, most-viewed or most-rated
     * request.
     */
    private int position;
    private RelativeLayout colorsLayout;
    /**
     * Number of real items between placeholder slots; onCreateView replaces it from AppConfig when
     * an ad network is enabled.
     */
    private int adInterval = 12;
    /**
     * False means refreshAdapter builds a fresh adapter; true means it only notifies the existing
     * one about appended items.
     */
    private Boolean loadMore = false;
    /**
     * Makes the first load run once, whichever of setUserVisibleHint or onCreateView reaches it.
     */
    private Boolean dataRequested = false;
    private Boolean visibleToUser = false;
    /**
     * Set when a batch comes back empty or when working offline; stops the endless scroll listener
     * from requesting more.
     */
    public Boolean noMoreItems = false;

    public GifGridFragment() {
    }

    /**
     * Stores the tab index in the arguments bundle, which onCreateView reads back as position.
     */
    static GifGridFragment newInstance(int position) {
        GifGridFragment f = new GifGridFragment();
        Bundle args = new Bundle();
        args.putInt("pos", position);
        f.setArguments(args);
        return f;
    }

    private void loadContent() {
        if (apiClient.isNetworkAvailable()) {
            RequestBody callRequested = null;
            if (position == 0) {
                callRequested = apiClient.getRequestBody("get_latest_gif", page, "", "", "", "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "");
            } else if (position == 1) {
                callRequested = apiClient.getRequestBody("get_gif_wallpaper_most_viewed", page, "", "", "", "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "");
            } else if (position == 2) {
                callRequested = apiClient.getRequestBody("get_gif_wallpaper_most_rated", page, "", "", "", "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "");
            }

            new LoadGifTask(new GifListListener() {
                @Override
                public void onEnd(String success, String message, String _errorMessage, ArrayList<ImageItem> postList, int total) {
                    if (getActivity() != null) {
                        // Only a success of "1" counts as a reply, and a message of "-1" inside it
                        // means the request was refused; any other success value just refreshes
                        // the empty view.
                        if (success.equals("1")) {
                            if (message.equals("-1")) {
                                apiClient.showError(getString(R.string.error_unauth_access), _errorMessage);
                            } else {
                                if (postList.size() != 0) {
                                    for (int i = 0; i < postList.size(); i++) {
                                        items.add(postList.get(i));
                                        localStore.saveGif(postList.get(i));
                                        // after every adInterval items since the last null, insert a null placeholder slot
                                        if (AppConfig.admobEnabled || AppConfig.facebookEnabled) {
                                            // Worked example with adInterval 12 and no null yet:
                                            // idx is -1, so the 12th item gives (12 - 0) % 12 == 0
                                            // and a null goes at index 12. Counting then restarts
                                            // from index 13, so the 24th real item (size 25, 25 -
                                            // 13 = 12) gets the next slot.
                                            int idx = items.lastIndexOf(null);
                                            if ((items.size() - (idx + 1)) % adInterval == 0) {
                                                // Skips the slot only when this is the batch's last
                                                // item and it completes the total. loadedItems has
                                                // not been extended yet, so its size plus the batch
                                                // size is the count after this batch.
                                                if ((postList.size() - 1 != i) || (loadedItems.size() + postList.size() != total)) {
                                                    items.add(null);
                                                }
                                            }
                                        }
                                    }
                                    // Placed after the loop so the total check above sees the
                                    // count from before this batch.
                                    loadedItems.addAll(postList);
                                    page = page + 1;
                                    refreshAdapter();
                                } else {
                                    // An empty batch ends paging and hideProgress drops the
                                    // adapter's loading footer; adapter can still be null if the
                                    // very first page was empty.
                                    noMoreItems = true;
                                    if (adapter != null) {
                                        adapter.hideProgress();
                                    }
                                    updateEmptyView();
                                }
                            }
                        } else {
                            updateEmptyView();
                        }
                        // Runs for every outcome while attached, so the spinner shown in onStart
                        // is always hidden again.
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onStart() {
                    // The spinner shows only for the first page; later pages leave it hidden.
                    if (items.size() == 0) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }, callRequested).execute();
        } else {
            // Offline, cached GIFs replace the list wholesale. loadMore is reset so refreshAdapter
            // builds a new adapter, and noMoreItems stops the scroll listener from paging.
            items = localStore.getGifs();
            loadedItems = new ArrayList<>(items);
            loadMore = false;
            refreshAdapter();
            noMoreItems = true;
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Chooses between the grid and the empty message based on items, which also counts placeholder
     * slots.
     */
    private void updateEmptyView() {
        if (items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            wallList.setVisibility(View.GONE);
        } else {
            wallList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        // Loads only once the fragment is resumed; if it is not resumed yet, onCreateView reads
        // visibleToUser and starts the load there.
        if (isVisibleToUser && isResumed() && !dataRequested) {
            loadContent();
            dataRequested = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void refreshAdapter() {
        if (!loadMore) {
            // The adapter is given items itself, so later in-place appends only need
            // notifyDataSetChanged.
            adapter = new ImageWallAdapter(getActivity(), items, new ItemClickListener() {
                @Override
                public void onClick(int position) {
                    apiClient.handleItemClick(position, "");
                }
            });

            AnimationAdapter animAdapter = new AlphaInAnimationAdapter(adapter);
            // setFirstOnly makes the fade run only the first time each position appears, not when
            // scrolling back.
            animAdapter.setFirstOnly(true);
            animAdapter.setDuration(500);
            animAdapter.setInterpolator(new OvershootInterpolator(.9f));
            wallList.setAdapter(animAdapter);

            updateEmptyView();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);

        // AdMob takes priority when both are enabled; with neither, the default of 12 stays and
        // the insertion loop never runs.
        if (AppConfig.admobEnabled) {
            adInterval = AppConfig.primaryAdInterval;
        } else if (AppConfig.facebookEnabled) {
            adInterval = AppConfig.secondaryAdInterval;
        }

        // Must be read before any load, since loadContent picks its request by it.
        position = getArguments().getInt("pos");

        CategoryClickListener clickListener = new CategoryClickListener() {
            @Override
            public void onClick(int gifsid, String categoryid) {
                // The index is looked up among loadedItems, which has no placeholders, so it lines
                // up with the list copied into AppConfig.categories for the details screen.
                int pos = adapter.indexInImages(gifsid, loadedItems);
                Intent intent = new Intent(getActivity(), GIFsDetailsActivity.class);
                intent.putExtra("pos", pos);
                // AppConfig.categories is shared static state, cleared and refilled on every tap.
                AppConfig.categories.clear();
                AppConfig.categories.addAll(loadedItems);
                startActivity(intent);
            }
        };

        localStore = new Database(getActivity());
        apiClient = new AppUtils(getActivity(), clickListener);
        items = new ArrayList<>();
        loadedItems = new ArrayList<ImageItem>();

        colorsLayout = (RelativeLayout) view.findViewById(R.id.layout_colors);
        colorsLayout.setVisibility(View.GONE);

        progressBar = view.findViewById(R.id.pb_wall);
        emptyView = (TextView) view.findViewById(R.id.tv_empty_wall);
        scrollTopFab = (FloatingActionButton) view.findViewById(R.id.fab);
        wallList = (RecyclerView) view.findViewById(R.id.rv_wall);
        wallList.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        // regular items take one column, other view types span the whole row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return ((adapter.getItemViewType(position) < 1000) && (adapter.isAdPosition(position) != true)) ? 1 : gridLayoutManager.getSpanCount();
            }
        });

        wallList.setLayoutManager(gridLayoutManager);
        wallList.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (noMoreItems == false) {
                    // The load runs 500 ms later through a Handler; loadMore is set first so
                    // refreshAdapter appends to the current adapter instead of replacing it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadMore = true;
                            loadContent();
                        }
                    }, 500);
                } else {
                    adapter.hideProgress();
                }
            }
        });

        wallList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button to jump back to the top appears once the first visible position is
                // past 6.
                if (gridLayoutManager.findFirstVisibleItemPosition() > 6) {
                    scrollTopFab.show();
                } else {
                    scrollTopFab.hide();
                }
            }
        });

        scrollTopFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallList.smoothScrollToPosition(0);
            }
        });

        // Covers the case where the tab became visible before its view existed.
        if (visibleToUser && !dataRequested) {
            loadContent();
            dataRequested = true;
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // The adapter exists only after the first load; destroyAdmobAds releases its ads.
        if (adapter != null) adapter.destroyAdmobAds();
        super.onDestroy();
    }
}
