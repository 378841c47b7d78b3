package com.lannero.utils;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import app.core.items.ItemCategory;
import app.core.items.ItemDetail;
import app.core.items.ItemEntry;
import app.core.items.ItemUser;
import app.core.items.ItemWallpaper;

public class AppConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    // API urls
    public static String baseUrl = "http://api.example/php_web_servicesw/api.php";
    public static final String imagesUrl = baseUrl.replace("api.php", "") + "images/";

    public static int columnCount;
    public static Boolean isLoggedIn;
    public static Uri imageUri;

    public static String userName = "";
    public static String userEmail = "";
    public static String userToken = "";
    public static String userAvatar;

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
    public static String publisherId = "";
    public static String appVersion = "";
    public static String packageName = "";
    public static String deviceId = "";
    public static String apiKey = "";
    public static String privacyPolicyUrl = "";
    public static String shareText = "";
    public static String defaultPageSize = "1";
    public static String languageCode = "";
    public static String countryCode = "";

    public static ItemDetail defaultItem = new ItemDetail("", "", "", "", "", "normal");

    public static ItemUser currentUser;

    public static ArrayList<ItemWallpaper> items = new ArrayList<>();
    public static ArrayList<ItemCategory> categories = new ArrayList<>();
    public static ArrayList<ItemEntry> entries = new ArrayList<>();

    public static int gridColumns = 5;
    public static int listColumns = 5;
    public static int selectedTab = 0;
    public static int selectedIndex = 0;

    public static File cacheFile;

    public static int maxCacheSize = 12;

    public static Boolean isDebug = true;

    public static int maxRetries = 12;


}
