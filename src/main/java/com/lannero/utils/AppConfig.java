/*
 * Holds app-wide mutable state as public static fields: the server endpoint, user details, feature
 * toggles, ad settings, shared item lists and layout counters. Anything that changes a field
 * changes it for every reader in the process. ApiClient reads publisherId from here.
 */
package com.lannero.utils;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import app.wallpaper.item.AboutItem;
import app.wallpaper.item.ColorItem;
import app.wallpaper.item.ImageItem;
import app.wallpaper.item.User;
import app.wallpaper.item.Wallpaper;

public class AppConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    // API urls
    public static String SERVER_URL = System.getProperty("api.url", "http://api.example/php_web_servicesw/api.php");
    /**
     * Computed once, at class load, from SERVER_URL, which comes from the api.url system property
     * or the shown default. Every "api.php" is removed and "images/" is appended, so a URL ending
     * in /svc/api.php yields /svc/images/. Reassigning SERVER_URL later leaves this final value
     * unchanged.
     */
    public static final String imagesUrl = SERVER_URL.replace("api.php", "") + "images/";

    public static int columnCount;
    public static Boolean isLoggedIn = false;
    public static Uri imageUri;

    public static String userName = "";
    public static String userEmail = "";
    public static String gifFileName = "";
    public static String gifFolder;

    public static Boolean adsEnabled = false;
    public static Boolean notificationsEnabled = false;
    public static Boolean showRating = true;
    public static Boolean showShare = true;
    public static Boolean showFavorites = false;
    public static Boolean showDownload = true;
    public static Boolean showSetWallpaper = true;
    public static Boolean showCategories = false;
    public static Boolean showSearch = true;
    public static Boolean showHome = true;
    public static Boolean showPopular = true;
    public static Boolean showLatest = true;
    public static Boolean showNew = true;
    public static Boolean isPremium = false;
    /**
     * ApiClient.requestConsent sends this as its only publisher id. It is empty until something
     * assigns it.
     */
    public static String publisherId = "";
    public static String appVersion = "";
    public static String packageName = "";
    public static String deviceId = "";
    public static String apiKey = "";
    public static String privacyPolicyUrl = "";
    public static String shareText = "";
    /**
     * The page size is held as text, not as a number.
     */
    public static String defaultPageSize = "1";
    public static String languageCode = "";
    public static String countryCode = "";

    /**
     * A shared default User built from five empty strings and "normal".
     */
    public static User ApiKeyProvider = new User("", "", "", "", "", "normal");

    /**
     * These lists are created empty at class load and shared by all code. ArrayList is not
     * synchronized, so access from several threads needs outside coordination.
     */
    public static ArrayList<Wallpaper> wallpaperList = new ArrayList<>();
    public static ArrayList<ImageItem> categories = new ArrayList<>();
    public static ArrayList<ColorItem> colorList = new ArrayList<>();

    public static int gridColumns = 5;
    public static int listColumns = 5;
    public static int selectedTab = 0;
    public static int selectedIndex = 0;

    public static File cacheFile;

    public static int maxCacheSize = 12;

    public static Boolean isDebug = true;

    public static int maxRetries = 12;

    public static String searchQuery = "";
    /**
     * Both are 0 until assigned.
     */
    public static int columnWidth, columnHeight;
    /**
     * Unlike the other Boolean flags this one has no initial value. It is null until set, and
     * unboxing it in a condition before then throws NullPointerException.
     */
    public static Boolean isHomeLoaded;

    // app details (get_app_details)
    public static Boolean isUpdateEnabled = false;
    public static String latestVersionCode = "";
    public static String updateMessage = "";
    /**
     * Null until assigned, unlike the strings around it, which start empty.
     */
    public static AboutItem itemAbout;
    public static String bannerAdUnitId = "";
    public static Boolean interstitialEnabled = false;
    public static String interstitialAdUnitId = "";
    public static Boolean admobEnabled = false;
    public static String admobNativeAdUnitId = "";
    public static int primaryAdInterval = 10;
    public static Boolean facebookEnabled = false;
    public static String facebookPlacementId = "";
    public static int secondaryAdInterval = 10;
    /**
     * One declaration sets all three orientation flags to true.
     */
    public static Boolean isPortrait = true, isLandscape = true, isSquare = true;
    public static Boolean isGifEnabled = true;
    public static Boolean colorsEnabled = true;


}
