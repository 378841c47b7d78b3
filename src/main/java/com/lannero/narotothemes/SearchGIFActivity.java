/*
 * Each response appends to gifList and advances page. An EndlessScrollListener asks for the next
 * page while neither loading nor reachedEnd is set. Tapping a tile goes through
 * AppUtils.handleItemClick, which may show an interstitial first. The listener then copies gifList
 * into AppConfig.categories and opens GIFsDetailsActivity at the matching index.
 */
package com.lannero.narotothemes;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannero.utils.AppConfig;
import com.lannero.utils.AppUtils;
import com.lannero.utils.EndlessScrollListener;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import app.wallpaper.adapter.ImageWallAdapter;
import app.wallpaper.interfaces.ItemClickListener;
import app.wallpaper.item.ImageItem;
import app.wallpaper.listener.CategoryClickListener;
import app.wallpaper.listeners.GifListListener;
import app.wallpaper.tasks.LoadGifTask;

import java.util.ArrayList;

// The GIFs found for AppConfig.searchQuery (a search or a tag), paged in a grid.
public class SearchGIFActivity extends AppCompatActivity {
    /**
     * Next page to request, starting at 1; it advances after every response, even one with no
     * items.
     */
    private int page = 1;
    /**
     * loading keeps scroll events from starting a second request while one is running; reachedEnd
     * stops paging for good.
     */
    private Boolean reachedEnd = false, loading = false;
    private AppUtils appUtils;
    private ArrayList<ImageItem> gifList;
    private ImageWallAdapter adapter;
    private CircularProgressBar progressBar;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(AppConfig.searchQuery);

        getLayoutInflater().inflate(R.layout.fragment_wallpaper, (ViewGroup) findViewById(R.id.frame_layout));
        findViewById(R.id.layout_colors).setVisibility(View.GONE);
        progressBar = (CircularProgressBar) findViewById(R.id.pb_wall);
        emptyText = (TextView) findViewById(R.id.tv_empty_wall);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_wall);

        // This AppUtils holds the listener; handleItemClick calls it once the interstitial closes,
        // fails to load or is turned off.
        appUtils = new AppUtils(this, new CategoryClickListener() {
            @Override
            public void onClick(int position, String tag) {
                Intent intent = new Intent(SearchGIFActivity.this, GIFsDetailsActivity.class);
                // The adapter position goes through adapter.indexInImages, since the adapter also
                // has rows that isAdPosition reports, before being sent as extra pos.
                intent.putExtra("pos", adapter.indexInImages(position, gifList));
                // AppConfig.categories is replaced with the current results before the details
                // screen starts.
                AppConfig.categories.clear();
                AppConfig.categories.addAll(gifList);
                startActivity(intent);
            }
        });

        gifList = new ArrayList<>();
        adapter = new ImageWallAdapter(this, gifList, new ItemClickListener() {
            @Override
            public void onClick(int position) {
                appUtils.handleItemClick(position, "");
            }
        });

        final GridLayoutManager gridManager = new GridLayoutManager(this, 3);
        // the load-more footer spans the full row
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isAdPosition(position) ? gridManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(gridManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener(gridManager) {
            @Override
            public void onLoadMore(int p, int totalItemsCount) {
                // The listener's own page argument is ignored and the page field is used instead;
                // calls during a load or after the end are dropped.
                if (!reachedEnd && !loading) {
                    loadGifs();
                }
            }
        });

        loadGifs();
    }

    private void loadGifs() {
        loading = true;
        // The request sends the current page, the query as search text and
        // AppConfig.ApiKeyProvider's api key as user id.
        new LoadGifTask(new GifListListener() {
            @Override
            public void onStart() {
                // The spinner appears only for the first page, when nothing is on screen yet.
                if (gifList.size() == 0) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEnd(String success, String statusCode, String message, ArrayList<ImageItem> list, int total) {
                loading = false;
                progressBar.setVisibility(View.GONE);
                // Status -1 on an answered request shows an unauthorised-access dialog, but any
                // items received are still added.
                if (success.equals("1") && statusCode.equals("-1")) {
                    appUtils.showError(getString(R.string.error_unauth_access), message);
                }
                gifList.addAll(list);
                page++;
                // Paging stops on an empty page or once the list reaches the server's total: with
                // total 45, 30 loaded keeps going and 45 loaded stops it.
                if (list.size() == 0 || gifList.size() >= total) {
                    reachedEnd = true;
                    adapter.hideProgress();
                }
                adapter.notifyDataSetChanged();
                // The empty text shows only when no GIFs have arrived at all.
                emptyText.setVisibility(gifList.size() == 0 ? View.VISIBLE : View.GONE);
            }
        }, appUtils.getRequestBody("search_gif", page, "", "", "", "", "", "", AppConfig.searchQuery, "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "")).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Lets the adapter destroy its ads before the activity is destroyed.
        adapter.destroyAdmobAds();
        super.onDestroy();
    }
}
