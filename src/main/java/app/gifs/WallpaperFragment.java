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

import app.wallpaper.adapter.ColorAdapter;
import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.listener.CategoryClickListener;
import app.wallpaper.listener.ItemClickListener;
import app.wallpaper.listener.WallpaperLoadListener;
import app.wallpaper.model.Wallpaper;
import app.wallpaper.task.WallpaperLoadTask;

import java.util.ArrayList;

import m.e0;

public class WallpaperFragment extends Fragment {
    private int page = 1;
    private Boolean refreshing = false, reachedEnd = false, loading = false;
    private WallpaperAdapter wallpaperAdapter;
    private Database wallpaperDb;
    private AppUtils wallpaperApi;
    private RecyclerView wallRecyclerView, colorRecyclerView;
    private RelativeLayout colorsLayout;
    private CircularProgressBar progressBar;
    private Button colorsButton;
    private ArrayList<Wallpaper> wallList, loadedWallpapers;
    private AppPreferences appPrefs;
    private FloatingActionButton scrollFab;
    private TextView emptyText;
    private int contentPosition;
    private String wallType, colorIds = "";
    private ColorAdapter colorAdapter;
    private int spanCount = 12;
    private GridLayoutManager gridManager;

    static WallpaperFragment newInstance(int pos) {
        WallpaperFragment f = new WallpaperFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        f.x1(args);
        return f;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        menuInflater.inflate(R.menu.menu_search, menu);
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        SearchView sv = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        sv.setOnQueryTextListener(queryListener);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    SearchView.l_2 queryListener = new SearchView.l_2() {
        @Override
        public boolean a(String query) {
            return false;
        }

        @Override
        public boolean b(String query) {
            AppConfig.searchQuery = query;
            Intent i = new Intent(k(), SearchWallActivity.class);
            J1(i);
            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (AppConfig.isTablet) {
            spanCount = AppConfig.tabletSpan;
        } else if (AppConfig.isLargeScreen) {
            spanCount = AppConfig.largeScreenSpan;
        }

        View rootView = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        appPrefs = new AppPreferences(k());

        colorsButton = (Button)rootView.findViewById(R.id.button_colors_go);
        colorRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_wall_colors);

        gridManager = new GridLayoutManager(k(), 3);

        if (q() != null) {
            contentPosition = q().getInt("pos");
        }

        CategoryClickListener categoryClickListener = new CategoryClickListener() {
            @Override
            public void onCategoryClick(int position, String categoryName) {
                Intent i = new Intent(k(), WallPaperDetailsActivity.class);
                i.putExtra("pos", wallpaperAdapter.findPosition(position, loadedWallpapers));
                i.putExtra("pos_type", contentPosition);
                i.putExtra("page", page);
                i.putExtra("wallType", wallType);
                i.putExtra("color_ids", colorIds);
                AppConfig.detailWallpapers.clear();
                AppConfig.detailWallpapers.addAll(loadedWallpapers);
                J1(i);
            }
        };

        wallpaperDb = new Database(k());
        wallpaperApi = new AppUtils(k(), categoryClickListener);

        wallList = new ArrayList<>();
        loadedWallpapers = new ArrayList<>();
        scrollFab = (FloatingActionButton)rootView.findViewById(R.id.fab);

        progressBar = (CircularProgressBar) rootView.findViewById(R.id.pb_wall);
        emptyText = (TextView)rootView.findViewById(R.id.tv_empty_wall);
        colorsLayout = (RelativeLayout)rootView.findViewById(R.id.layout_colors);

        wallRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_wall);
        wallRecyclerView.setHasFixedSize(true);

        // Regular items take one cell, everything else spans the full row
        gridManager.b3(new GridLayoutManager.c() {
            @Override
            public int f(int position) {
                long key = wallpaperAdapter.g(position);
                return key < 1000 && !wallpaperAdapter.isAdSlot(position) ? 1 : gridManager.T2();
            }
        });

        wallRecyclerView.setLayoutManager(gridManager);
        wallRecyclerView.setNestedScrollingEnabled(false);

        wallRecyclerView.k(new EndlessScrollListener(gridManager) {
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

        wallRecyclerView.k(new RecyclerView.u() {
            @Override
            public void b(RecyclerView recyclerView, int dx, int dy) {
                super.b(recyclerView, dx, dy);

                if (gridManager.Y1() > 6) {
                    scrollFab.t();
                } else {
                    scrollFab.l();
                }
            }
        });

        scrollFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wallRecyclerView.r1(0);
            }
        });

        z1(true);

        return rootView;
    }

    private void setupColorPicker() {
        if (AppConfig.colorsEnabled && AppConfig.colorList.size() > 0) {
            colorRecyclerView.setHasFixedSize(true);

            LinearLayoutManager l = new LinearLayoutManager(k(), LinearLayoutManager.HORIZONTAL, false);
            colorRecyclerView.setLayoutManager(l);
            colorRecyclerView.setNestedScrollingEnabled(false);

            colorAdapter = new ColorAdapter(k(), AppConfig.colorList);
            colorRecyclerView.setAdapter(colorAdapter);

            colorsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    colorIds = colorAdapter.getSelectedColors();
                    wallList.clear();
                    if (wallpaperAdapter != null) {
                        wallpaperAdapter.j();
                    }

                    if (contentPosition != 3) {
                        page = 1;
                        refreshing = false;
                        reachedEnd = false;
                    }

                    loadWallpapers();
                }
            });

            colorRecyclerView.j(new RecyclerItemClickListener(k(), new RecyclerItemClickListener.ItemClickCallback() {
                @Override
                public void onItemClick(View view, int position) {
                    colorAdapter.toggleColor(position);
                }
            }));

        } else {
            colorsLayout.setVisibility(View.GONE);
        }
    }

    Boolean needsInit = true;

    @Override
    public void I1(boolean isVisibleToUser) {

        if (isVisibleToUser && needsInit && !loading) {

            setupColorPicker();
            loading = true;
            needsInit = false;
            wallList.clear();
            if (wallpaperAdapter != null)  wallpaperAdapter.j();

            if (contentPosition != 3) {
                page = 1;
                reachedEnd = false;
                refreshing = false;
            }

            wallType = appPrefs.getOrientation();

            if (wallType.equals(Q(R.string.landscape))) {
                gridManager.a3(2);
            } else {
                gridManager.a3(3);
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadWallpapers();
                }
            }, 500);
        }

        super.I1(isVisibleToUser);
    }

    private void loadWallpapers() {
        if (contentPosition == 3) {
            wallList.addAll(wallpaperDb.queryWallpapers(appPrefs.getOrientation(), colorIds, "30"));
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
                e0 params = null;

                if (contentPosition == 0) {
                    params = wallpaperApi.buildRequestBody("get_latest", page, colorIds, wallType, "", "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "");
                } else if (contentPosition == 1) {
                    params = wallpaperApi.buildRequestBody("get_wallpaper_most_viewed", page, colorIds, wallType, "", "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "");
                } else if (contentPosition == 2) {
                    params = wallpaperApi.buildRequestBody("get_wallpaper_most_rated", page, colorIds, wallType, "", "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "");
                }

                new WallpaperLoadTask(new WallpaperLoadListener() {
                    @Override
                    public void onStart() {
                        if (wallList.size() == 0) {
                            if (contentPosition == 0)  {
                                wallpaperDb.clearCache("latest");
                            }
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onEnd(String success, String errorType, String errorMsg, final ArrayList<Wallpaper> wallpapers, final int count) {
                        if (k() != null) {
                            if (success.equals("1")) {
                                if (errorType.equals("-1")) {
                                    wallpaperApi.showError(Q(R.string.error_unauth_access), errorMsg);
                                } else {
                                    if (wallpapers.size() != 0) {
                                        k().runOnUiThread(new Runnable() {
                                               public void run(){
                                                   loadedWallpapers.addAll(wallpapers);

                                                   for (int i = 0; i < wallpapers.size(); i++) {
                                                       wallpaperDb.saveWallpaper(wallpapers.get(i), "latest");
                                                       wallList.add(wallpapers.get(i));

                                                       if (AppConfig.isTablet || AppConfig.isLargeScreen) {
                                                           int lastIndex = wallList.lastIndexOf(null);
                                                           if ((wallList.size() - (lastIndex + 1)) % spanCount == 0
                                                                   && !(((wallpapers.size() - 1) == i) && (loadedWallpapers.size() == count))) {
                                                               wallList.add(null);
                                                           }
                                                       }
                                                   }

                                                   page++;
                                                   setupAdapter();
                                               }
                                        });

                                    } else {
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

                            progressBar.setVisibility(View.GONE);
                            loading = false;
                        }
                    }
                }, params).execute();

            } else {
                if (contentPosition == 0) {
                    wallList = wallpaperDb.queryCached("latest", "", wallType, colorIds);
                } else if (contentPosition == 1) {
                    wallList = wallpaperDb.queryCached("latest", "views", wallType, colorIds);
                } else if (contentPosition == 2) {
                    wallList = wallpaperDb.queryCached("latest", "rate", wallType, colorIds);
                }

                setupAdapter();

                reachedEnd = true;
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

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

    public void setupAdapter() {
        if (!refreshing) {
            wallpaperAdapter = new WallpaperAdapter(k(), wallType, wallList, new ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    wallpaperApi.openWallpaper(position, "");
                }
            });

            k.a.a.a.a animationAdapter = new k.a.a.a.b(wallpaperAdapter);
            animationAdapter.z(true);
            animationAdapter.y(500);
            animationAdapter.A(new OvershootInterpolator(.9f));

            wallRecyclerView.setAdapter(animationAdapter);

            updateEmptyState();
        } else {
            wallpaperAdapter.j();
        }
    }

    @Override
    public void v0() {

        if (wallpaperAdapter != null) {
            wallpaperAdapter.release();
        }

        super.v0();
    }
}
