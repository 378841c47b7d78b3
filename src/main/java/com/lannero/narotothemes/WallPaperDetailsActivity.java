/*
 * Each page's image is loaded with Picasso from a URL built for the wall type saved in
 * preferences. The set-wallpaper menu item downloads the current image on a worker thread and
 * stores its file URI in AppConfig.imageUri. It then opens SetWallpaperActivity, or shows a retry
 * toast on failure. The list must be filled before this screen starts, since its size and entries
 * are read directly.
 */
package com.lannero.narotothemes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannero.utils.AppConfig;
import com.lannero.utils.AppPreferences;
import com.lannero.utils.AppUtils;
import com.lannero.utils.Database;
import com.squareup.picasso.Picasso;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.net.URL;

// Pages over AppConfig.wallpaperList from extra "pos"; the shown wallpaper joins the recent ones.
public class WallPaperDetailsActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private AppUtils appUtils;
    private Database database;
    private String wallType;
    private ProgressDialog progressDialog;

    /**
     * Builds pages on demand: instantiateItem inflates an ImageView, adds it to the container and
     * returns it as the page key, which isViewFromObject compares by identity and destroyItem
     * removes.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return AppConfig.wallpaperList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.layout_wallpaper_page, container, false);
            Picasso.get().load(getImageUrl(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    // fetches the shown image into the cache folder for SetWallpaperActivity
    private class ImageFetchTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The file is named after the URL's last path segment, so fetching the same image
                // again overwrites the earlier copy.
                File file = new File(getCacheDir(), Uri.parse(strings[0]).getLastPathSegment());
                FileUtils.copyURLToFile(new URL(strings[0]), file);
                // Set only after the copy succeeds; on an exception the earlier value is left as
                // it was.
                AppConfig.imageUri = Uri.fromFile(file);
                return "1";
            } catch (Exception e) {
                e.printStackTrace();
                return "0";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            // Runs on the UI thread; "1" means the file is in place.
            if (s.equals("1")) {
                startActivity(new Intent(WallPaperDetailsActivity.this, SetWallpaperActivity.class));
            } else {
                Toast.makeText(WallPaperDetailsActivity.this, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_details);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        appUtils = new AppUtils(this);
        database = new Database(this);
        // Read once here, so a wall type changed while this screen is open is not picked up until
        // the screen is created again.
        wallType = new AppPreferences(this).getWallType();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));

        viewPager = (ViewPager) findViewById(R.id.vp_wallpaper);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each newly selected page is recorded, so swiping through saves every wallpaper
                // viewed.
                database.saveWallpaper(AppConfig.wallpaperList.get(position), "recent");
            }
        });
        // pos is 0 when no extra is given, and it must be a valid index of the list.
        int pos = getIntent().getIntExtra("pos", 0);
        viewPager.setCurrentItem(pos);
        // setCurrentItem(0) leaves the current item unchanged and reports no selection, so the
        // starting page is saved here directly.
        database.saveWallpaper(AppConfig.wallpaperList.get(pos), "recent");
    }

    private String getImageUrl(int position) {
        return appUtils.getImageUrl(AppConfig.wallpaperList.get(position).getImage(), wallType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallpaper, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.menu_setwall) {
            // Downloads whatever page is showing at the moment of the tap.
            new ImageFetchTask().execute(getImageUrl(viewPager.getCurrentItem()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
