/*
 * Shows a swipeable pager of animated GIFs taken from the shared AppConfig.categories list,
 * starting at the index passed in the "pos" extra, with a details panel for views, downloads,
 * resolution, size, rating and tags that follows the current page. Each page change refreshes the
 * panel from the list entry and starts LoadDetailsTask, which fetches download count, resolution
 * and size from the server and writes them back into the list entry and the local Database. The
 * save, share and set-as rows pass a storage-permission check and AppUtils.handleItemClick, whose
 * callback starts DownloadGifTask to write the GIF to external storage and then act on the file.
 * Favourite, rating and report requests go through StatusTask, RateGifTask and GetGifRateTask with
 * bodies built by AppUtils.getRequestBody. Page positions are used directly as indexes into
 * AppConfig.categories throughout, so the list has to keep its order while this screen is open.
 */
package com.lannero.narotothemes;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannero.utils.AppConfig;
import com.lannero.utils.AppUtils;
import com.lannero.utils.Database;
import com.lannero.utils.HttpUtils;
import com.lannero.utils.RecyclerItemClickListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;

import app.wallpaper.adapter.TagAdapter;
import app.wallpaper.listener.CategoryClickListener;
import app.listener.FavoriteCallback;
import app.wallpaper.listener.GetGifRateCallback;
import app.wallpaper.listener.RateGifCallback;
import app.wallpaper.task.GetGifRateTask;
import app.wallpaper.task.RateGifTask;
import app.task.StatusTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class GIFsDetailsActivity extends AppCompatActivity {

    /**
     * Local store of favourite flags and cached GIF details; read by updateLikeState and written
     * after a favourite toggle and after every LoadDetailsTask.
     */
    private Database database;

    /**
     * Shared helper for network checks, request bodies, snackbars and dialogs; its
     * CategoryClickListener, set in onCreate, is what turns the action rows' clicks into
     * DownloadGifTask runs.
     */
    private AppUtils helper;

    /**
     * Anchor view for every snackbar this screen shows.
     */
    private RelativeLayout rootLayout;

    /**
     * Rebuilt on each showRatingDialog call and dismissed from rateGif's callback, so rateGif
     * depends on showRatingDialog having run first.
     */
    private Dialog ratingDialog;

    /**
     * Shows the current GIF's average rating; parsed from the list entry on creation and page
     * change, and overwritten after a successful rating.
     */
    private RatingBar ratingBar;

    /**
     * Activity-level loading dialog used only by submitReport; DownloadGifTask and rateGif each
     * create their own.
     */
    private ProgressDialog progressDialog;

    private LinearLayout downloadLayout;
    private LinearLayout shareLayout;
    private LinearLayout setAsLayout;
    private LinearLayout rateLayout;
    /**
     * Header of the bottom sheet; setupBottomSheet rotates it as the sheet slides.
     */
    private LinearLayout optionToggleLayout;

    /**
     * Fades in 500 ms after creation, using the fade animation from onCreate.
     */
    ImageView optionToggleIcon;

    /**
     * Fades in 1000 ms after creation, staggered after optionToggleIcon.
     */
    ImageView optionToggleIcon2;

    /**
     * Shows and toggles the favourite state of the current page.
     */
    private LikeButton wallFavButton;
    /**
     * Used here only as a clickable control that opens the report sheet.
     */
    private LikeButton reportFavButton;

    private TextView viewsText;
    private TextView downloadsText;
    private TextView resolutionText;
    private TextView sizeText;

    /**
     * Backs tagsAdapter; page changes clear and refill this same instance so the adapter keeps
     * seeing it, and the tag-tap listener reads from it.
     */
    private ArrayList<String> tags;

    /**
     * Starting index from the "pos" extra, default 0; after onCreate the code reads
     * pager.getCurrentItem() instead.
     */
    private int position;

    /**
     * Kept in a field so submitReport's callback can dismiss it after a successful report.
     */
    private BottomSheetDialog reportDialog;

    /**
     * Device ANDROID_ID, sent as the rater identifier in rateGif.
     */
    private String androidId;

    private Toolbar toolbar;

    /**
     * Its current item is the index into AppConfig.categories that every action on this screen
     * works on.
     */
    private ViewPager pager;

    private TagAdapter tagsAdapter;

    private RecyclerView tagsRecycler;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes view inflation through ViewPump so its interceptors apply to every view of this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Looks up the current page's GIF id in the database; it must run after pager is assigned in
     * onCreate, and onPageSelected calls it on every page change.
     */
    public void updateLikeState() {
        wallFavButton.setLiked(database.isFavourite(AppConfig.categories.get(pager.getCurrentItem()).getId()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gif_details);

        // Read once here; showRatingDialog reads the same value again for its own request.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));

        database = new Database(this);

        // The listener receives the tag passed to handleItemClick; each case reads the current
        // page's image URL at click time and starts a new DownloadGifTask for it.
        helper = new AppUtils(this, new CategoryClickListener() {
            @Override
            public void onClick(int item, String moreApps) {

                switch (moreApps) {
                    case "setas":
                        // The cases "setas", "save" and "share" are the tags passed to
                        // handleItemClick below. "setas" maps to the DownloadGifTask type
                        // "set", which is the case DownloadGifTask.onPostExecute switches on.
                        new DownloadGifTask("set").execute(AppConfig.categories.get(pager.getCurrentItem()).getImage());
                        break;

                    case "save":
                        new DownloadGifTask("save").execute(AppConfig.categories.get(pager.getCurrentItem()).getImage());
                        break;

                    case "share":
                        new DownloadGifTask("share").execute(AppConfig.categories.get(pager.getCurrentItem()).getImage());
                        break;
                }

            }

        });

        // Runs before the Lollipop block below, so the transparent status bar and fullscreen
        // layout flags set there take effect after the helper's setup.
        helper.setupWindow(getWindow());

        toolbar = findViewById(R.id.toolbar_wall_details);

        // On Lollipop and above content is drawn under the transparent status bar, so the toolbar
        // gets a fixed top margin, in pixels, to sit below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 55;
            toolbar.setLayoutParams(layoutParams);
        }

        // Empty title so only the toolbar's icons show; the up arrow is handled by
        // onOptionsItemSelected.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        position = intent.getIntExtra("pos", 0);

        LinearLayout adLayout = findViewById(R.id.ll_adView);
        optionToggleLayout = findViewById(R.id.ll_option_toggle);
        reportFavButton = findViewById(R.id.fav_report);
        rootLayout = findViewById(R.id.rl);
        wallFavButton = findViewById(R.id.button_wall_fav);
        downloadLayout = findViewById(R.id.ll_download);
        shareLayout = findViewById(R.id.ll_share);
        rateLayout = findViewById(R.id.ll_rate);
        setAsLayout = findViewById(R.id.ll_setas);
        viewsText = findViewById(R.id.tv_wall_details_views);
        resolutionText = findViewById(R.id.tv_details_resolution);
        sizeText = findViewById(R.id.tv_details_size);
        downloadsText = findViewById(R.id.tv_wall_details_downloads);
        ratingBar = findViewById(R.id.rating_wall_details);
        optionToggleIcon = findViewById(R.id.iv_option_toggle);
        optionToggleIcon2 = findViewById(R.id.iv_option_toggle2);

        // The page-change listener is added only after setCurrentItem below, so the starting page
        // never triggers onPageSelected; this call, and the views and rating lines further down,
        // fill the panel for it instead.
        loadGifDetails(position);

        helper.showBannerAd(adLayout);

        tagsRecycler = findViewById(R.id.rv_tags);

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        tagsRecycler.setLayoutManager(layoutManager);
        tagsRecycler.setItemAnimator(new DefaultItemAnimator());
        // Splits the comma-separated tag string, so "cat,funny" gives ["cat", "funny"]; copied
        // into an ArrayList because the list from Arrays.asList is fixed-size and could not be
        // cleared on page change.
        tags = new ArrayList<>(Arrays.asList(AppConfig.categories.get(position).getTags().split(",")));
        tagsAdapter = new TagAdapter(tags);
        tagsRecycler.setAdapter(tagsAdapter);

        setViewsText(AppConfig.categories.get(position).getTotalViews());

        // The stored average must be a numeric string such as "3.5"; Float.parseFloat throws on
        // anything else.
        ratingBar.setRating(Float.parseFloat(AppConfig.categories.get(position).getAverageRating()));

        GifPagerAdapter gifPagerAdapter = new GifPagerAdapter();
        pager = findViewById(R.id.vp_wall_details);
        pager.setAdapter(gifPagerAdapter);
        // Resolution and size text are not set here; they appear when the LoadDetailsTask started
        // above returns.
        pager.setCurrentItem(position);

        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On Marshmallow and above without the permission, checkStoragePermission only
                // requests it and returns false, so the action runs only on a later tap once the
                // permission is granted.
                if (checkStoragePermission()) {
                    helper.handleItemClick(0, "save");
                }

            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkStoragePermission()) {
                    helper.handleItemClick(0, "share");
                }

            }
        });

        setAsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkStoragePermission()) {
                    helper.handleItemClick(0, "setas");
                }

            }
        });

        // Login state is read once here, so the listener chosen stays for the activity's lifetime;
        // a logged-out user gets the login dialog on each tap.
        if (AppConfig.isLoggedIn) {
            wallFavButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    try {
                        // Liking and unliking send the same request; favorite takes the resulting
                        // state from the server's "active" reply, not from which callback fired.
                        favorite(pager.getCurrentItem());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    try {
                        favorite(pager.getCurrentItem());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            wallFavButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!AppConfig.isLoggedIn) {
                        helper.showLoginDialog();
                    }
                }
            });
        }

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rating needs a logged-in user; otherwise the login dialog is shown instead of
                // the rating dialog.
                if (AppConfig.isLoggedIn) {
                    showRatingDialog();
                } else {
                    helper.showLoginDialog();
                }

            }
        });

        // Sets the heart for the starting page, which onPageSelected does not cover.
        updateLikeState();

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // Refreshes the panel first from whatever the list entry already holds, then
            // loadGifDetails starts a fetch whose reply replaces downloads, resolution and size
            // and adds one view.
            @Override
            public void onPageSelected(int page) {

                int pos = pager.getCurrentItem();
                updateLikeState();

                ratingBar.setRating(Float.parseFloat(AppConfig.categories.get(pos).getAverageRating()));
                setViewsText(AppConfig.categories.get(pos).getTotalViews());
                resolutionText.setText(AppConfig.categories.get(pos).getResolution());
                sizeText.setText(AppConfig.categories.get(pos).getSize());

                loadGifDetails(pos);

                // Clearing and refilling in place keeps the adapter bound to the same list, so
                // notifyDataSetChanged is enough to redraw the tags.
                tags.clear();

                tags.addAll(Arrays.asList(AppConfig.categories.get(pos).getTags().split(",")));

                tagsAdapter.notifyDataSetChanged();
            }

        });

        tagsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped tag is handed to SearchGIFActivity through AppConfig.searchQuery, not
                // as an intent extra.
                AppConfig.searchQuery = tags.get(position);
                Intent searchIntent = new Intent(GIFsDetailsActivity.this, SearchGIFActivity.class);
                startActivity(searchIntent);
            }
        }));

        reportFavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog();

            }
        });

        setupBottomSheet();

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade);
        // Keeps the icon at the animation's final frame instead of snapping back when it ends.
        animation.setFillAfter(true);
        // Both icons share the fade animation resource but get separate Animation objects, started
        // 500 ms and 1000 ms after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                optionToggleIcon.startAnimation(animation);
            }
        }, 500);

        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.fade);
        animation2.setFillAfter(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                optionToggleIcon2.startAnimation(animation2);
            }
        }, 1000);

    }

    /**
     * Provides one page per entry of AppConfig.categories; each page's image view is sized in a
     * background task and then loads its GIF through Fresco with animation auto-play.
     */
    private class GifPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        GifPagerAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            return AppConfig.categories.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the inflated view itself, as returned by instantiateItem.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * The position is passed to the AsyncTask as a string and parsed back in both callbacks to
         * find the list entry.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View gifLayout = inflater.inflate(R.layout.layout_vp_gif, container, false);

            SimpleDraweeView imageView = gifLayout.findViewById(R.id.imagegif);

            new AsyncTask<String, String, String>() {

                private float aspectRatio;

                @Override
                protected String doInBackground(String... strings) {

                    // Without a stored resolution the aspect ratio is taken from the downloaded image
                    if (AppConfig.categories.get(Integer.parseInt(strings[0])).getResolution().equals("")) {
                        try {
                            // Spaces are encoded as %20 so the URL loads; Picasso's get() is
                            // blocking, which is allowed on this background thread. On an
                            // IOException aspectRatio stays 0.
                            Bitmap bmp = Picasso.get()
                                    .load(AppConfig.categories.get(Integer.parseInt(strings[0])).getImage().replace(" ", "%20")).get();
                            aspectRatio = (float) bmp.getWidth() / (float) bmp.getHeight();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A stored resolution such as "1920X1080" splits on the upper-case X into
                        // 1920 and 1080, giving 1920 / 1080 ≈ 1.78; a value without that separator
                        // makes parseFloat throw.
                        String[] wallpaperSizeParts = AppConfig.categories.get(Integer.parseInt(strings[0])).getResolution().split("X");
                        float wallWidth = Float.parseFloat(wallpaperSizeParts[0]);
                        float wallHeight = Float.parseFloat(wallpaperSizeParts[1]);
                        aspectRatio = wallWidth / wallHeight;
                    }

                    return strings[0];

                }

                @Override
                protected void onPostExecute(String result) {

                    RelativeLayout.LayoutParams layoutParams;

                    // Wider than tall, for example 1.78, fills the width and lets the height
                    // follow; 1.0 or less, including 0 from a failed fetch, fills the height.
                    // setAspectRatio then lets the drawee derive the wrapped side.
                    if (aspectRatio > 1) {
                        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    }

                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setAspectRatio(aspectRatio);

                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(AppConfig.categories.get(Integer.parseInt(result)).getImage()
                            .replace(" ", "%20"))).build();

                    // The same encoded URL is loaded by Fresco, with auto-play so the GIF animates
                    // as soon as it arrives.
                    AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                            .setUri(request.getSourceUri());
                    builder.setControllerListener(listener);

                    ((PipelineDraweeControllerBuilder) builder).setAutoPlayAnimations(true);

                    AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) builder).build();

                    imageView.setController(controller);

                    super.onPostExecute(result);
                }
            }.execute(String.valueOf(position));

            // The view is added before its image is sized, so the page shows at once and is
            // resized when the background task finishes.
            container.addView(gifLayout, 0);

            return gifLayout;

        }

        /**
         * Shared by every page's controller; starts the animation once the final image is set.
         */
        ControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                if (anim != null) {
                    anim.start();
                }
            }
        };
    }

    /**
     * Posts a "get_single_gif" request for the GIF at this index; with no network nothing is
     * fetched and the panel keeps its cached values. An empty action means LoadDetailsTask counts
     * a view.
     */
    private void loadGifDetails(int position) {

        try {

            if (helper.isNetworkAvailable()) {

                new LoadDetailsTask("", position,
                        helper.getRequestBody("get_single_gif", 0, "", "", "",
                                "", AppConfig.categories.get(position).getId(), "", "", "", "",
                                "", AppConfig.ApiKeyProvider.getApiKey(), "")).execute();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one GIF's details in the background and writes them to the list entry, the panel and
     * the database. Fields default to empty strings, so a failed request or parse still writes
     * empties back.
     */
    private class LoadDetailsTask extends AsyncTask<String, Void, String> {

        String totalDownloads = "";
        String action = "";
        int position;
        String resolution = "";
        String size = "";
        RequestBody request;

        LoadDetailsTask(String action, int position, RequestBody requestBody) {
            this.action = action;
            this.position = position;
            request = requestBody;
        }

        @Override
        protected String doInBackground(String... strings) {

            // The response must hold an "HD_WALLPAPER" array; when it has several elements the
            // loop keeps the last one's values.
            String result = HttpUtils.postRequest(AppConfig.SERVER_URL, request);

            try {

                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray;

                jsonArray = jsonObject.getJSONArray("HD_WALLPAPER");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject json = jsonArray.getJSONObject(i);

                    totalDownloads = json.getString("total_download");
                    resolution = json.getString("resolution");
                    size = json.getString("size");

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns the index as a string so onPostExecute can parse it back.
            return String.valueOf(position);

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            int pos = Integer.parseInt(result);

            // An empty downloads value makes setDownloadsText's parse fail, which leaves the text
            // unchanged.
            AppConfig.categories.get(pos).setTotalDownloads(totalDownloads);
            setDownloadsText(totalDownloads);

            // Views are counted locally for every fetch except the one started after a download,
            // so "41" becomes "42"; the stored total must be an integer string for parseInt.
            if (!action.equals("download")) {
                int downloads = Integer.parseInt(AppConfig.categories.get(pos).getTotalViews());
                downloads++;
                AppConfig.categories.get(pos).setTotalViews(downloads + "");
            }

            // The text is only updated if the user is still on this page; the list entry and
            // database below are updated regardless.
            if (position == pager.getCurrentItem()) {
                resolutionText.setText(resolution);
                sizeText.setText(size);
            }

            AppConfig.categories.get(pos).setResolution(resolution);
            AppConfig.categories.get(pos).setSize(size);

            // Persists the merged values so later lookups in the Database see the updated counts.
            database.updateGifDetails(AppConfig.categories.get(pos).getId(), AppConfig.categories.get(pos).getTotalViews(),
                    AppConfig.categories.get(pos).getTotalDownloads(), AppConfig.categories.get(pos).getResolution(),
                    AppConfig.categories.get(pos).getSize());

        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }
    }

    /**
     * The position is captured when the request starts, so the reply updates that entry even if
     * the user has swiped away meanwhile.
     */
    private void favorite(final int position) {

        if (AppConfig.isLoggedIn) {

            if (helper.isNetworkAvailable()) {

                new StatusTask(new FavoriteCallback() {
                    @Override
                    public void onEnd(String success, String active, String message) {

                        // Only a success of "1" changes anything; an "active" of "1" marks the GIF
                        // favourite, any other value unmarks it, and the whole entry is saved to
                        // the database.
                        if (success.equals("1")) {

                            if (active.equals("1")) {
                                AppConfig.categories.get(position).setFavourite(true);
                            } else {
                                AppConfig.categories.get(position).setFavourite(false);
                            }
                            database.saveGif(AppConfig.categories.get(position));

                            Toast.makeText(GIFsDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onStart() {

                    }
                }, helper.getRequestBody("favorite_post", 0,
                        AppConfig.categories.get(position).getId(), "", "", "",
                        "", "", "", "", "", "",
                        AppConfig.ApiKeyProvider.getApiKey(), "gif")).execute();
            } else {
                // Logged-in but offline users only get a toast; nothing is sent.
                Toast.makeText(this, getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
            }
        } else {
            helper.showLoginDialog();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallpaper, menu);

        // Hides the menu_setwall item this screen shares with its menu resource.
        menu.findItem(R.id.menu_setwall).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 102 matches checkStoragePermission's request; the result does not resume
        // the pending action, so the user taps again.
        if (requestCode == 102) {
            if (grantResults.length > 0) {
                int storageResult = grantResults[0];
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns true when the permission is already held, or below Marshmallow where runtime
     * requests do not exist; otherwise it requests the permission and returns false.
     */
    public Boolean checkStoragePermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);

                return false;
            } else {

                return true;

            }

        } else {

            return true;

        }

    }

    /**
     * Downloads the GIF at the given URL into the app's GIFs folder on external storage, then
     * saves, shares or hands it to the live-wallpaper service depending on the action. Results are
     * "1", "2" or "0", as noted on doInBackground.
     */
    public class DownloadGifTask extends AsyncTask<String, String, String> {

        URL url;
        File file;
        String action;
        // the page the task was started on, which the user may swipe away from meanwhile
        int position = pager.getCurrentItem();

        /**
         * "save" and "set" have their own branches in onPostExecute; any other type goes to the
         * share branch.
         */
        DownloadGifTask(String type) {
            action = type;

        }

        /**
         * Separate from the activity's progressDialog field; created in onPreExecute and dismissed
         * in onPostExecute.
         */
        private ProgressDialog progressDialog;

        // Returns "1" when downloaded, "2" when the file already exists and "0" on failure
        @Override
        protected String doInBackground(String... strings) {
            try {
                String path = strings[0];
                url = new URL(path);
                String fileName = url.getPath();
                // Keeps only the last path segment, so "/uploads/a.gif" becomes "a.gif"; files are
                // keyed by that name alone, so two URLs ending in the same name map to one file.
                fileName = fileName.substring(fileName.lastIndexOf('/') + 1);

                File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/GIFs");
                // Creates the folder chain if needed and does nothing when it already exists.
                folder.mkdirs();
                file = new File(folder, fileName);

                if (!file.exists()) {

                    try {
                        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                        urlConnection.setDoInput(true);

                        urlConnection.connect();

                        InputStream inputStream = urlConnection.getInputStream();
                        FileOutputStream fileOutputStream = new FileOutputStream(file);

                        int read;
                        byte[] buffer = new byte[4096];

                        // Copies in 4 KB chunks and checks for cancellation between them; a
                        // cancelled task returns null and AsyncTask then skips onPostExecute.
                        while ((read = inputStream.read(buffer)) != -1) {
                            if (isCancelled()) {
                                inputStream.close();
                                return null;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }

                        fileOutputStream.flush();
                        fileOutputStream.close();
                        fileOutputStream.close();

                        // Only saved files are handed to the media scanner so they show up in
                        // galleries; files for sharing or the wallpaper are not scanned.
                        if (action.equals("save")) {

                            MediaScannerConnection.scanFile(GIFsDetailsActivity.this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {

                                }
                            });

                        }

                        return "1";

                    } catch (Exception e) {
                        e.printStackTrace();
                        // a broken download would otherwise count as already downloaded
                        file.delete();
                        return "0";
                    }

                } else {

                    return "2";

                }

            } catch (Exception e) {

                e.printStackTrace();
                return "0";
            }

        }

        @Override
        protected void onPostExecute(String s) {

            // Both a fresh download and an existing file count as success; "0" falls through to
            // the retry message.
            if (s.equals("1") || s.equals("2")) {

                switch (action) {

                    case "save":

                        // An already-saved file only gets a notice, and no download is reported to
                        // the server.
                        if (s.equals("2")) {

                            helper.showSnackBar(rootLayout, getResources().getString(R.string.gif_already_saved));

                        } else {

                            if (helper.isNetworkAvailable()) {

                                // Reports the download with a "download_gif" request; the
                                // "download" action stops LoadDetailsTask from adding a view, and
                                // its reply refreshes the download count for the page the task
                                // started on.
                                new LoadDetailsTask("download", position,
                                        helper.getRequestBody("download_gif",
                                                0, "", "", "",
                                                "", AppConfig.categories.get(position).getId(), "", "", "", "",
                                                "", "", "")).execute();

                            }

                            helper.showSnackBar(rootLayout, getResources().getString(R.string.gif_saved));

                        }

                        break;

                    case "set":

                        BitmapFactory.decodeFile(file.getAbsolutePath());

                        // The service reads the folder and file name from AppConfig, so both must
                        // be set before setAsLiveWallpaper is called.
                        AppConfig.gifFolder = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/GIFs";
                        AppConfig.gifFileName = file.getName();
                        SetGIFAsWallpaperService.setAsLiveWallpaper(GIFsDetailsActivity.this);

                        break;

                    default:

                        // Shares the file as a content URI from the FileProvider whose authority
                        // is the package name plus ".fileprovider"; the read-grant flag lets the
                        // chosen app open it.
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("image/gif");
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider
                                .getUriForFile(GIFsDetailsActivity.this, getPackageName() + ".fileprovider", file));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.get_more_gif) + "\n" + getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_wallpaper)));

                        progressDialog.dismiss();

                        break;

                }

            } else {

                helper.showSnackBar(rootLayout, getResources().getString(R.string.please_try_again));

            }

            progressDialog.dismiss();

        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // The message depends on the action: a download message for "save", a generic wait
            // message for the other actions.
            progressDialog = new ProgressDialog(GIFsDetailsActivity.this, ProgressDialog.THEME_HOLO_LIGHT);
            if (action.equals("save")) {
                progressDialog.setMessage(getResources().getString(R.string.downloading_gif));
            } else {
                progressDialog.setMessage(getResources().getString(R.string.please_wait));
            }
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }
    }

    /**
     * Sends the user's rating, such as "4.0", with the device id; unlike StatusTask replies here,
     * success is the string "true".
     */
    private void rateGif(String rating) {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        new RateGifTask(new RateGifCallback() {
            @Override
            public void onEnd(String success, String message, float rating) {

                if (success.equals("true")) {

                    helper.showSnackBar(rootLayout, message);

                    // A message containing "already" means the rating was not applied, so the
                    // local average, user rating and bar are left as they were.
                    if (!message.contains("already")) {
                        AppConfig.categories.get(pager.getCurrentItem()).setAverageRating(String.valueOf(rating));
                        AppConfig.categories.get(pager.getCurrentItem()).setUserRating(String.valueOf(rating));
                        ratingBar.setRating(rating);
                    }

                } else {

                    helper.showSnackBar(rootLayout, getResources().getString(R.string.server_no_conn));

                }

                // Closes the dialog from showRatingDialog whether the request succeeded or not.
                ratingDialog.dismiss();

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onStart() {

                // This progress dialog is local to rateGif and shown only once the task reports
                // its start.
                progressDialog.show();

            }

        }, helper.getRequestBody("gif_rate",
                0, androidId,
                "", "",
                "", AppConfig.categories.get(pager.getCurrentItem()).getId(),
                rating, "", "",
                "", "", "", "")).execute();

    }

    /**
     * Builds a fresh rating dialog for the current page, pre-filled with the user's earlier rating
     * if one is known, and submits through rateGif.
     */
    private void showRatingDialog() {

        ratingDialog = new Dialog(this);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.setContentView(R.layout.layout_rating);

        ImageView close = ratingDialog.findViewById(R.id.iv_rate_close);
        final RatingBar ratingBarAdd = ratingDialog.findViewById(R.id.rating_add);
        // Defaults to one star until a known rating replaces it.
        ratingBarAdd.setRating(1.0f);

        Button submit = ratingDialog.findViewById(R.id.button_submit_rating);
        final TextView text = ratingDialog.findViewById(R.id.tv_rate_dialog);

        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // A stored rating of "0" means the user's own rating still has to be fetched
        if (AppConfig.categories.get(pager.getCurrentItem()).getUserRating().equals("0")) {

            new GetGifRateTask(new GetGifRateCallback() {
                @Override
                public void onEnd(String success, String message, float rating) {

                    // A zero rating or a failed request means the user has not rated yet, so the
                    // bar keeps its default and the prompt text is shown.
                    if (rating == 0 || !success.equals("true")) {

                        text.setText(getString(R.string.rate_this_gif));

                    } else {

                        ratingBarAdd.setRating(rating);
                        text.setText(getString(R.string.thanks_for_rating));

                    }

                }

                @Override
                public void onStart() {

                }
            }, helper.getRequestBody("get_gif_rate", 0, id,
                    "", "", "",
                    AppConfig.categories.get(pager.getCurrentItem()).getId(), "", "", "", "",
                    "", "", "")).execute();

        } else {
            text.setText(getString(R.string.thanks_for_rating));
            // A cached rating other than "0" is used directly and must parse as a float.
            ratingBarAdd.setRating(Float.parseFloat(AppConfig.categories.get(pager.getCurrentItem()).getUserRating()));
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ratingDialog.dismiss();

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A zero rating is rejected with a toast and nothing is sent.
                if (ratingBarAdd.getRating() == 0) {
                    Toast.makeText(GIFsDetailsActivity.this, getString(R.string.enter_rating), Toast.LENGTH_SHORT).show();
                } else {

                    if (helper.isNetworkAvailable()) {
                        // The float is sent as text, so 3.5f becomes "3.5".
                        rateGif(String.valueOf(ratingBarAdd.getRating()));
                    } else {
                        helper.showSnackBar(rootLayout, getResources().getString(R.string.internet_not_connected));
                    }

                }

            }
        });

        // Transparent window background so the layout's own shape shows; the window is stretched
        // to full width after show.
        ratingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ratingDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ratingDialog.show();
        ratingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    private void setDownloadsText(String totalDownloads) {
        try {
            // Parses to a double before formatting, so "1500" and "1500.0" behave alike; a
            // non-numeric value, including an empty one, throws, is printed and leaves the text
            // unchanged.
            downloadsText.setText(helper.formatNumber(Double.parseDouble(totalDownloads)));
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private void setViewsText(String totalViews) {

        try {
            // Same parse-and-format path as setDownloadsText, for the views count.
            viewsText.setText(helper.formatNumber(Double.parseDouble(totalViews)));
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private void setupBottomSheet() {

        LinearLayout layoutBottomSheet = findViewById(R.id.ll_hideshow);

        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float v) {
                // The slide offset runs from 0 collapsed to 1 expanded, so the header turns from 0
                // to 180 degrees, for example 90 degrees at half open.
                optionToggleLayout.setRotation(v * 180);
            }

            @Override
            public void onStateChanged(View view, int newState) {

            }
        });

    }

    private void showReportDialog() {

        View view = null;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.layout_report, null);

        reportDialog = new BottomSheetDialog(this);
        reportDialog.setContentView(view);
        // Clears the sheet container's background so the report layout's own background shows.
        View bottomSheetInternal = reportDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheetInternal.setBackgroundResource(android.R.color.transparent);
        reportDialog.show();

        Button submit = reportDialog.findViewById(R.id.button_report_submit);
        final EditText report = reportDialog.findViewById(R.id.et_report);
        TextView reportView = reportDialog.findViewById(R.id.tv_report);
        reportView.setText(getString(R.string.report_gif_));

        submit.setBackground(helper.getRoundDrawable(getResources().getColor(R.color.colorPrimary)));

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whitespace-only text counts as empty; login is checked on submit, not when the
                // sheet opens, and the untrimmed text is sent.
                if (report.getText().toString().trim().isEmpty()) {
                    Toast.makeText(GIFsDetailsActivity.this, getString(R.string.enter_report), Toast.LENGTH_SHORT).show();
                } else {

                    if (AppConfig.isLoggedIn) {
                        submitReport(report.getText().toString());
                    } else {
                        helper.showLoginDialog();
                    }

                }

            }
        });

    }

    /**
     * Posts the report text for the current page's GIF through StatusTask, using the
     * activity-level progress dialog.
     */
    public void submitReport(String msg) {

        if (helper.isNetworkAvailable()) {

            new StatusTask(new FavoriteCallback() {
                @Override
                public void onEnd(String success, String active, String message) {

                    progressDialog.dismiss();

                    // Only an "active" of "1" closes the sheet and shows the server message; a
                    // success with any other value just hides the progress dialog and leaves the
                    // sheet open.
                    if (success.equals("1")) {

                        switch (active) {
                            case "1":

                                reportDialog.dismiss();

                                Toast.makeText(GIFsDetailsActivity.this, message, Toast.LENGTH_SHORT).show();

                                break;
                        }

                    } else {

                        Toast.makeText(GIFsDetailsActivity.this, getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();

                    }

                }

                @Override
                public void onStart() {

                    progressDialog.show();
                }

            }, helper.getRequestBody("user_report", 0, "", "", "",
                    msg, AppConfig.categories.get(pager.getCurrentItem()).getId(), "",
                    "", "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "gif")).execute();
        } else {
            Toast.makeText(this, getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

}
