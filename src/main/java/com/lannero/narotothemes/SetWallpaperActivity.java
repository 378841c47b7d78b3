/*
 * Shows a crop view for the image at a configured URI and sets the cropped result as the device
 * wallpaper. The floating button opens a bottom sheet with home, lock and both choices, and each
 * choice starts a WallpaperSetTask with a target string. The task crops on the UI thread in
 * onPreExecute and stores the bitmap in a field. It then applies the bitmap in doInBackground and
 * hands a "1" or "0" string to onPostExecute, which shows a toast and, on success, closes the
 * sheet and the activity. The progress dialog and the sheet are fields so that the task can reach
 * them.
 */
package com.lannero.narotothemes;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannero.utils.AppConfig;
import com.lannero.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SetWallpaperActivity extends AppCompatActivity {

    CropImageView cropView;
    FloatingActionButton setButton;
    AppUtils wallpaperHelper;
    /**
     * Written in onPreExecute and read in doInBackground; AsyncTask runs these in that order, so
     * the background step sees the fresh crop.
     */
    Bitmap croppedBitmap;
    ProgressDialog progressDialog;
    /**
     * Replaced each time showSetOptions runs; onPostExecute dismisses whichever sheet was shown
     * last.
     */
    BottomSheetDialog bottomSheet;

    private class WallpaperSetTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            try {
                wallpaperManager.setWallpaperOffsetSteps(0.0f, 0.0f);
                // Target flags exist only from API 24; below that, every target goes to the
                // single-argument setBitmap.
                if (Build.VERSION.SDK_INT >= 24) {
                    // 0 = home screen, 1 = lock screen, 2 = both
                    int c;
                    String str = strings[0];
                    if (str.equals("home")) {
                        c = 0;
                    } else if (str.equals("lock")) {
                        c = 1;
                    } else if (str.equals("all")) {
                        c = 2;
                    } else {
                        c = -1;
                    }
                    if (c == 0) {
                        // A null crop hint uses the whole bitmap, and true allows the wallpaper to
                        // be backed up.
                        wallpaperManager.setBitmap(croppedBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                        return "1";
                    } else if (c == 1) {
                        wallpaperManager.setBitmap(croppedBitmap, null, true, WallpaperManager.FLAG_LOCK);
                        return "1";
                    } else if (c != 2) {
                        return "1";
                    }
                }
                // Reached for "all" on API 24 and above, and for every target below it; this call
                // sets the bitmap without a target flag.
                wallpaperManager.setBitmap(croppedBitmap);
                return "1";
            } catch (Exception e) {
                e.printStackTrace();
                return "0";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            if (s.equals("1")) {
                Toast.makeText(SetWallpaperActivity.this, getString(R.string.wallpaper_set), Toast.LENGTH_SHORT).show();
                bottomSheet.dismiss();
                // On failure the sheet stays open, so the user can try another target.
                finish();
            } else {
                Toast.makeText(SetWallpaperActivity.this, getString(R.string.err_set_wall), Toast.LENGTH_SHORT).show();
            }
            // Dismissed in both branches so the dialog never outlives the task.
            progressDialog.dismiss();
            super.onPostExecute(s);
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            // Cropping happens here, on the UI thread, before the background work starts.
            croppedBitmap = cropView.getCroppedImage();
            super.onPreExecute();
        }
    }

    public void showSetOptions() {
        View view = getLayoutInflater().inflate(R.layout.layout_set_wall_op, null);
        bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setContentView(view);
        // Clears the sheet container's background so only the inflated layout's own background
        // shows.
        bottomSheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheet.show();
        TextView textView = (TextView) bottomSheet.findViewById(R.id.tv_set_home);
        TextView textView2 = (TextView) bottomSheet.findViewById(R.id.tv_set_lock);
        TextView textView3 = (TextView) bottomSheet.findViewById(R.id.tv_set_all);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WallpaperSetTask().execute("home");
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WallpaperSetTask().execute("lock");
            }

        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WallpaperSetTask().execute("all");
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump library take part in view inflation for this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setwallpaper);
        wallpaperHelper = new AppUtils(this);
        wallpaperHelper.setupWindow(getWindow());
        wallpaperHelper.styleWindow(getWindow());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        ImageView imageView = (ImageView) findViewById(R.id.iv_back_crop);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cropView = (CropImageView) findViewById(R.id.iv_crop);
        setButton = (FloatingActionButton) findViewById(R.id.button_setwallpaper);
        // Loads the image asynchronously, so a crop taken before loading finishes has no image to
        // work from.
        cropView.setImageUriAsync(AppConfig.imageUri);
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSetOptions();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up item is handled here; every other item goes to the default
        // handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Up behaves exactly like the back button.
        onBackPressed();
        return true;
    }
}
