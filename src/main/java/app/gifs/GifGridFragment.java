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

import anim.recycler.view.adapters.AnimatingAdapter;
import anim.recycler.view.adapters.EntryAnimatingAdapter;

import app.wallpaper.adapter.ImageWallAdapter;
import app.wallpaper.items.ImageItem;
import app.wallpaper.listeners.CategoryClickListener;
import app.wallpaper.listeners.GifListListener;
import app.wallpaper.listeners.ItemClickListener;
import app.wallpaper.tasks.LoadGifTask;

import com.lannero.narotothemes.GIFsDetailsActivity;
import com.lannero.narotothemes.R;
import com.lannero.utils.AppConfig;
import com.lannero.utils.AppUtils;
import com.lannero.utils.Database;
import com.lannero.utils.EndlessScrollListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import net.RequestPayload;

public class GifGridFragment extends Fragment {

    private RecyclerView wallList;
    private GridLayoutManager gridLayoutManager;
    private TextView emptyView;
    private ProgressBar progressBar;
    private Database localStore;
    private AppUtils apiClient;
    private ArrayList<ImageItem> items;
    private ArrayList<ImageItem> loadedItems;
    private ImageWallAdapter adapter;
    private FloatingActionButton scrollTopFab;
    private int page = 1;
    private int position;
    private RelativeLayout colorsLayout;
    private int adInterval = 12;
    private Boolean loadMore = false;
    private Boolean dataRequested = false;
    private Boolean visibleToUser = false;
    public static Boolean noMoreItems = false;

    public GifGridFragment() {
    }

    static GifGridFragment newInstance(int position) {
        GifGridFragment f = new GifGridFragment();
        Bundle args = new Bundle();
        args.putInt("pos", position);
        f.x1(args);
        return f;
    }

    private void loadContent() {
        if (apiClient.isNetworkAvailable()) {
            RequestPayload callRequested = null;
            if (position == 0) {
                callRequested = apiClient.buildRequest("get_latest_gif", page, "", "", "", "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getKey(), "");
            } else if (position == 1) {
                callRequested = apiClient.buildRequest("get_gif_wallpaper_most_viewed", page, "", "", "", "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getKey(), "");
            } else if (position == 2) {
                callRequested = apiClient.buildRequest("get_gif_wallpaper_most_rated", page, "", "", "", "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getKey(), "");
            }

            new LoadGifTask(new GifListListener() {
                @Override
                public void onEnd(String success, String message, String _errorMessage, ArrayList<ImageItem> postList, int total) {
                    if (k() != null) {
                        if (success.equals("1")) {
                            if (message.equals("-1")) {
                                apiClient.showError(getString(R.string.error_unauth_access), _errorMessage);
                            } else {
                                if (postList.size() != 0) {
                                    for (int i = 0; i < postList.size(); i++) {
                                        items.add(postList.get(i));
                                        // after every adInterval items since the last null, insert a null placeholder slot
                                        if (AppConfig.primaryAdsEnabled || AppConfig.secondaryAdsEnabled) {
                                            int idx = items.lastIndexOf(null);
                                            if ((items.size() - (idx + 1)) % adInterval == 0) {
                                                if ((postList.size() - 1 != i) || (loadedItems.size() != total)) {
                                                    items.add(null);
                                                }
                                            }
                                        }
                                    }
                                    loadedItems.addAll(postList);
                                    page = page + 1;
                                    refreshAdapter();
                                } else {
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
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onStart() {
                    if (items.size() == 0) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }, callRequested).execute();
        } else {
            items = localStore.getGifs();
            refreshAdapter();
            noMoreItems = true;
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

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
    public void I1(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser && Y() && !dataRequested) {
            loadContent();
            dataRequested = true;
        }
        super.I1(isVisibleToUser);
    }

    public void refreshAdapter() {
        if (!loadMore) {
            adapter = new ImageWallAdapter(k(), items, new ItemClickListener() {
                @Override
                public void onClick(int position) {
                    apiClient.onItemClick(position, "");
                }
            });

            AnimatingAdapter animAdapter = new EntryAnimatingAdapter(adapter);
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

        if (AppConfig.primaryAdsEnabled) {
            adInterval = AppConfig.primaryAdInterval;
        } else if (AppConfig.secondaryAdsEnabled) {
            adInterval = AppConfig.secondaryAdInterval;
        }

        position = q().getInt("pos");

        CategoryClickListener clickListener = new CategoryClickListener() {
            @Override
            public void onClick(int gifsid, String categoryid) {
                int pos = adapter.indexInImages(gifsid, loadedItems);
                Intent intent = new Intent(k(), GIFsDetailsActivity.class);
                intent.putExtra("pos", pos);
                AppConfig.gifList.clear();
                AppConfig.gifList.addAll(loadedItems);
                startActivity(intent);
            }
        };

        localStore = new Database(k());
        apiClient = new AppUtils(k(), clickListener);
        items = new ArrayList<>();
        loadedItems = new ArrayList<ImageItem>();

        colorsLayout = (RelativeLayout) view.findViewById(R.id.layout_colors);
        colorsLayout.setVisibility(View.GONE);

        progressBar = view.findViewById(R.id.pb_wall);
        emptyView = (TextView) view.findViewById(R.id.tv_empty_wall);
        scrollTopFab = (FloatingActionButton) view.findViewById(R.id.fab);
        wallList = (RecyclerView) view.findViewById(R.id.rv_wall);
        wallList.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(k(), 3);

        // regular items take one column, other view types span the whole row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return ((adapter.getItemViewType(position) < 1000) && (adapter.isAdPosition(position) != true)) ? 1 : gridLayoutManager.T2();
            }
        });

        wallList.setLayoutManager(gridLayoutManager);
        wallList.k(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (noMoreItems == false) {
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

        wallList.k(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (gridLayoutManager.Y1() > 6) {
                    scrollTopFab.t();
                } else {
                    scrollTopFab.l();
                }
            }
        });

        scrollTopFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallList.r1(0);
            }
        });

        if (visibleToUser && !dataRequested) {
            loadContent();
            dataRequested = true;
        }
        return view;
    }

    @Override
    public void v0() {
        if (adapter != null) adapter.destroy();
        super.v0();
    }
}
