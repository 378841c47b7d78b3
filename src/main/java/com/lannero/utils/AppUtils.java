/*
 * Gathers helpers that need a Context: building the encoded form request that server calls send,
 * reading screen metrics for grid sizing, showing dialogs and ads, and styling windows by the
 * saved theme. The two-argument constructor stores a CategoryClickListener that handleItemClick
 * calls later, possibly after an interstitial; the one-argument constructor leaves it unset. Theme
 * checks read AppPreferences on each call, so a change in Settings applies at the next call.
 */
package com.lannero.utils;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannero.narotothemes.LoginActivity;
import com.lannero.narotothemes.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.wallpaper.listener.CategoryClickListener;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class AppUtils {

    private Context context;
    /**
     * Set only by the two-argument constructor; null otherwise.
     */
    private CategoryClickListener clickListener;

    public AppUtils(Context context) {
        this.context = context;
    }

    public AppUtils(Context context, CategoryClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public RequestBody getRequestBody(String method, int page, String id, String type, String catId, String text, String postId,
                                      String rate, String searchText, String email, String password, String name, String userId, String postType) {
        // Starts from the fields of a new RequestSigner serialised by Gson, then adds all fourteen
        // arguments; addProperty replaces any field of the same name.
        JsonObject json = new Gson().toJsonTree(new RequestSigner()).getAsJsonObject();
        // Every property is always sent, so callers pass empty strings for the ones a method does
        // not use.
        json.addProperty("method_name", method);
        json.addProperty("page", page);
        json.addProperty("id", id);
        json.addProperty("type", type);
        json.addProperty("cat_id", catId);
        json.addProperty("text", text);
        json.addProperty("post_id", postId);
        json.addProperty("rate", rate);
        json.addProperty("search_text", searchText);
        json.addProperty("email", email);
        json.addProperty("password", password);
        json.addProperty("name", name);
        json.addProperty("user_id", userId);
        json.addProperty("post_type", postType);
        // The JSON text goes through RequestSigner.base64Encode and is sent as the single form
        // field data.
        return new FormBody.Builder().add("data", RequestSigner.base64Encode(json.toString())).build();
    }

    public String getImageUrl(String path, String type) {
        // An empty path gives an empty URL instead of the bare base address.
        if (path.equals("")) {
            return "";
        }
        return AppConfig.imagesUrl + path;
    }

    // width of one of the columns when (columns + 1) gaps of spacing dp surround them
    public int getColumnWidth(int columns, int spacing) {
        // Example: a screen 1080 px wide at density 3, with three columns and 4 dp spacing, gives
        // a 12 px gap and (1080 - 4 x 12) / 3 = 344 px.
        float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, getDisplayMetrics());
        return (int) ((getScreenWidth() - (columns + 1) * gap) / columns);
    }

    public int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    private DisplayMetrics getDisplayMetrics() {
        return context.getResources().getDisplayMetrics();
    }

    public void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ThemeDialog);
        builder.setTitle(R.string.login);
        builder.setMessage(R.string.login_required);
        builder.setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("from", "app");
                context.startActivity(intent);
            }
        });
        // Cancel has no listener; the dialog just closes.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    public void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public void showError(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ThemeDialog);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    // shows an interstitial first when they are on; the stored listener gets the click once it is closed or failed
    public void handleItemClick(final int position, final String tag) {
        // Precondition: the instance was built with a CategoryClickListener, since every path ends
        // in clickListener.onClick.
        if (AppConfig.interstitialEnabled) {
            final InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad is shown as soon as it loads, so the click waits for the load and
                    // then for the close.
                    interstitialAd.show();
                }

                @Override
                public void onAdClosed() {
                    clickListener.onClick(position, tag);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load still delivers the click, so a missing ad does not block it.
                    clickListener.onClick(position, tag);
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().d());
        } else {
            clickListener.onClick(position, tag);
        }
    }

    public void showBannerAd(LinearLayout layout) {
        // Adds nothing when ads are off, so the layout stays empty.
        if (AppConfig.adsEnabled) {
            AdView adView = new AdView(context);
            // SMART_BANNER sizes the banner to the screen width.
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(AppConfig.bannerAdUnitId);
            adView.loadAd(new AdRequest.Builder().d());
            layout.addView(adView);
        }
    }

    // layout direction of the window's content
    public void setupWindow(Window window) {
        // The isRTL string resource must read exactly "true"; otherwise the direction is left as
        // it is.
        if (context.getString(R.string.isRTL).equals("true")) {
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    // the status bar takes the primary colour, with dark icons on the light theme
    public void styleWindow(Window window) {
        // This flag is needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        if (!isDarkMode()) {
            // ORs the flag into the current visibility so flags already set are kept.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    // 999 -> "999", 1234 -> "1.2K", 1500000 -> "1.5M"
    public String formatNumber(double number) {
        // Locale.US keeps a dot as the separator; "#.#" shows at most one decimal with half-even
        // rounding, e.g. 1250 -> 1.25 -> "1.2K", and 2000 -> "2K".
        DecimalFormat format = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        if (number >= 1000000000) {
            return format.format(number / 1000000000) + "B";
        } else if (number >= 1000000) {
            return format.format(number / 1000000) + "M";
        } else if (number >= 1000) {
            return format.format(number / 1000) + "K";
        }
        // Below 1000, including negatives, the number is only rounded to one decimal, e.g. 12.34
        // -> "12.3".
        return format.format(number);
    }

    public Drawable getRoundDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // A 20 dp corner radius in pixels, e.g. 60 px at density 3.
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getDisplayMetrics()));
        drawable.setColor(color);
        return drawable;
    }

    public String getCurrentThemeMode() {
        return new AppPreferences(context).getThemeMode();
    }

    // "on" is dark, "off" light, "system" follows the configuration's night mode
    public boolean isDarkMode() {
        switch (getCurrentThemeMode()) {
            case "on":
                return true;
            case "off":
                return false;
            default:
                // uiMode packs several fields, so the night bits are masked out before comparing.
                return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    public void showUpdateAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ThemeDialog);
        builder.setTitle(R.string.update_available);
        builder.setMessage(message);
        // Not cancelable: back or a tap outside does not dismiss it, so the user must press
        // update.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String packageName = context.getPackageName();
                try {
                    // Tries the store app's market scheme first; with no app to handle it, the
                    // same page opens over https in a browser.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        builder.show();
    }

    public static void setLiveWallpaper(Context context, String serviceClassName) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // Names serviceClassName inside this app's package for the system live wallpaper picker.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, serviceClassName));
        context.startActivity(intent);
    }
}
