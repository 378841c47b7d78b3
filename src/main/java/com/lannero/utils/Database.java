/*
 * Keeps an on-device SQLite copy of wallpapers, categories, GIFs and app settings for reading back
 * later, including with no network as the tests use it. Wallpaper rows are grouped by a list name
 * in cat, so one wallpaper may sit in several lists. The "recent" list is read back by a save
 * counter that saveWallpaper raises on every save. Categories and settings overwrite by key
 * through REPLACE conflict rules, while wallpapers and GIFs are written by trying an update first
 * and inserting only when no row matched. saveAppDetails and loadAppDetails form a round trip
 * between the app_details table and the static fields of AppConfig.
 */
package com.lannero.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.wallpaper.item.AboutItem;
import app.wallpaper.item.Category;
import app.wallpaper.item.ImageItem;
import app.wallpaper.item.Wallpaper;

public class Database extends SQLiteOpenHelper {

    /**
     * Column order here fixes the cursor indices read in queryWallpapers: index 0 is id and index
     * 11 is favourite.
     */
    private static final String WALLPAPER_COLUMNS = "id, cid, category_name, image, thumb, colors, views, total_rate, rate_avg, tags, type, favourite";

    public Database(Context context) {
        // Database file name and schema version 1; onCreate runs only when the database is new.
        super(context, "wallpapers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // row gives insertion order, cat names the list a row belongs to, and saved holds the
        // counter set by saveWallpaper; counts and ratings are stored as TEXT, which is why the
        // sort orders cast them.
        db.execSQL("CREATE TABLE wallpaper (row INTEGER PRIMARY KEY AUTOINCREMENT, cat TEXT, id TEXT, cid TEXT, category_name TEXT, image TEXT, thumb TEXT, colors TEXT, views TEXT, total_rate TEXT, rate_avg TEXT, tags TEXT, type TEXT, favourite INTEGER, saved INTEGER)");
        // ON CONFLICT REPLACE makes a second insert with the same cid delete the old row and add a
        // new one, so a re-saved category gets a new row value and moves to the end of
        // getCategories.
        db.execSQL("CREATE TABLE category (row INTEGER PRIMARY KEY AUTOINCREMENT, cid TEXT UNIQUE ON CONFLICT REPLACE, name TEXT, image TEXT, count TEXT)");
        // id is UNIQUE with no conflict clause, so a plain insert of an id already stored fails;
        // saveGif updates first for that reason.
        db.execSQL("CREATE TABLE gif (row INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT UNIQUE, image TEXT, category TEXT, tags TEXT, views TEXT, downloads TEXT, rate_avg TEXT, resolution TEXT, size TEXT, favourite INTEGER)");
        // name as the replacing primary key turns every insert in saveAppDetails into an overwrite
        // of that setting.
        db.execSQL("CREATE TABLE app_details (name TEXT PRIMARY KEY ON CONFLICT REPLACE, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        // Opening for writing creates the file and runs onCreate on first use.
        getWritableDatabase();
    }

    // ids of the recently viewed wallpapers of a wall type, newest first, as a comma list
    public String getIds(String wallType, String colorIds) {
        // Example: rows a, b, c with saved 3, 5, 4 give "b,c,a"; with no rows the result is an
        // empty string.
        StringBuilder ids = new StringBuilder();
        // A limit of "-1" becomes LIMIT -1 in SQLite, which returns every row.
        for (Wallpaper wallpaper : getRecentWallpapers(wallType, colorIds, "-1")) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(wallpaper.getId());
        }
        return ids.toString();
    }

    public ArrayList<Wallpaper> getRecentWallpapers(String wallType, String colorIds, String limit) {
        // "recent" is a cat value like any other; ordering by saved descending puts the most
        // recently saved first.
        return queryWallpapers("recent", wallType, colorIds, "saved DESC", limit);
    }

    // sort: "views" most viewed first, "rate" best rated first, "" in the order saved
    public ArrayList<Wallpaper> getWallpapers(String cat, String sort, String wallType, String colorIds) {
        // The default is insertion order, which an update in saveWallpaper leaves unchanged.
        String order = "row";
        if (sort.equals("views")) {
            // views is TEXT, so without the cast "100" would sort before "9".
            order = "CAST(views AS INTEGER) DESC";
        } else if (sort.equals("rate")) {
            order = "CAST(rate_avg AS REAL) DESC";
        }
        return queryWallpapers(cat, wallType, colorIds, order, "-1");
    }

    // a wallpaper matches the colour ids (a comma list, "" for all) when one of its colours is among them
    private ArrayList<Wallpaper> queryWallpapers(String cat, String wallType, String colorIds, String order, String limit) {
        ArrayList<String> args = new ArrayList<>();
        // Only the cat and type filters are fixed here; colour filters and the limit are appended
        // below as bound parameters.
        StringBuilder sql = new StringBuilder("SELECT " + WALLPAPER_COLUMNS + " FROM wallpaper WHERE cat = ? AND type = ?");
        args.add(cat);
        args.add(wallType);
        if (!colorIds.equals("")) {
            // Starting the group with 0 lets each colour add an " OR ..." term with no special
            // first case; each term's value is bound, not pasted into the SQL.
            sql.append(" AND (0");
            for (String colorId : colorIds.split(",")) {
                // Commas are added around the stored list so an id matches whole entries only:
                // colours "3,12" become ",3,12,", which matches "%,12,%" but not "%,1,%".
                sql.append(" OR (',' || colors || ',') LIKE ?");
                args.add("%," + colorId.trim() + ",%");
            }
            sql.append(")");
        }
        // order is pasted in and comes from the fixed strings of the two callers; the limit is
        // bound as text and cast back to a number.
        sql.append(" ORDER BY ").append(order).append(" LIMIT CAST(? AS INTEGER)");
        args.add(limit);

        ArrayList<Wallpaper> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql.toString(), args.toArray(new String[0]));
        while (cursor.moveToNext()) {
            // Cursor indices follow WALLPAPER_COLUMNS; the tenth constructor argument gets an
            // empty string since no column feeds it, and favourite is true only for a stored 1.
            list.add(new Wallpaper(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8),
                    "", cursor.getString(9), cursor.getString(10), cursor.getInt(11) == 1));
        }
        cursor.close();
        return list;
    }

    // a wallpaper saved again keeps its place in the list; the recent list goes by the time it was last saved
    public void saveWallpaper(Wallpaper wallpaper, String cat) {
        ContentValues values = new ContentValues();
        values.put("cat", cat);
        values.put("id", wallpaper.getId());
        values.put("cid", wallpaper.getCid());
        values.put("category_name", wallpaper.getCategoryName());
        values.put("image", wallpaper.getImage());
        values.put("thumb", wallpaper.getThumb());
        values.put("colors", wallpaper.getColors());
        values.put("views", wallpaper.getTotalViews());
        values.put("total_rate", wallpaper.getTotalRate());
        values.put("rate_avg", wallpaper.getRateAvg());
        values.put("tags", wallpaper.getTags());
        values.put("type", wallpaper.getType());
        values.put("favourite", wallpaper.isFavourite() ? 1 : 0);
        SQLiteDatabase db = getWritableDatabase();
        // saved is one more than the highest value across all lists, or 1 on an empty table, so
        // each save gets a larger number than any before it.
        Cursor cursor = db.rawQuery("SELECT IFNULL(MAX(saved), 0) + 1 FROM wallpaper", null);
        cursor.moveToFirst();
        values.put("saved", cursor.getLong(0));
        cursor.close();
        // Rows are matched by list and id, so the same wallpaper saved to two lists gets two rows;
        // update returns 0 when no row matched, and only then is a new row inserted.
        if (db.update("wallpaper", values, "cat = ? AND id = ?", new String[]{cat, wallpaper.getId()}) == 0) {
            db.insert("wallpaper", null, values);
        }
    }

    public void clearCache(String cat) {
        // Removes every row of this list; rows of other lists, "recent" included, stay.
        getWritableDatabase().delete("wallpaper", "cat = ?", new String[]{cat});
    }

    public ArrayList<Category> getCategories() {
        ArrayList<Category> list = new ArrayList<>();
        // Rows come in insertion order, with a replaced category counted at its new row.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT cid, name, image, count FROM category ORDER BY row", null);
        while (cursor.moveToNext()) {
            list.add(new Category(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        return list;
    }

    public void saveCategory(Category category) {
        ContentValues values = new ContentValues();
        values.put("cid", category.getId());
        values.put("name", category.getName());
        values.put("image", category.getImage());
        values.put("count", category.getCount());
        // A cid already stored is replaced through the table's conflict rule rather than rejected.
        getWritableDatabase().insert("category", null, values);
    }

    public ArrayList<ImageItem> getGifs() {
        // The select order differs from the table: favourite comes before resolution and size,
        // matching the indices read in queryGifs.
        return queryGifs("SELECT id, image, category, tags, views, downloads, rate_avg, favourite, resolution, size FROM gif ORDER BY row");
    }

    public ArrayList<ImageItem> getFavouriteGifs() {
        return queryGifs("SELECT id, image, category, tags, views, downloads, rate_avg, favourite, resolution, size FROM gif WHERE favourite = 1 ORDER BY row");
    }

    private ArrayList<ImageItem> queryGifs(String sql) {
        ArrayList<ImageItem> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            // favourite is read from index 7 as a stored 1, and resolution and size from indices 8
            // and 9 are set after construction.
            ImageItem gif = new ImageItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7) == 1);
            gif.setResolution(cursor.getString(8));
            gif.setSize(cursor.getString(9));
            list.add(gif);
        }
        cursor.close();
        return list;
    }

    // a GIF saved again keeps its place, and its resolution and size unless the item has them
    public void saveGif(ImageItem gif) {
        ContentValues values = new ContentValues();
        values.put("image", gif.getImage());
        values.put("category", gif.getCategory());
        values.put("tags", gif.getTags());
        values.put("views", gif.getTotalViews());
        values.put("downloads", gif.getTotalDownloads());
        values.put("rate_avg", gif.getAverageRating());
        values.put("favourite", gif.isFavourite() ? 1 : 0);
        // getResolution must not return null here; an empty resolution leaves the stored
        // resolution and size untouched on update.
        if (!gif.getResolution().equals("")) {
            values.put("resolution", gif.getResolution());
            values.put("size", gif.getSize());
        }
        SQLiteDatabase db = getWritableDatabase();
        if (db.update("gif", values, "id = ?", new String[]{gif.getId()}) == 0) {
            // On insert, id, resolution and size are always written, empty or not, since there is
            // no older row to keep.
            values.put("id", gif.getId());
            values.put("resolution", gif.getResolution());
            values.put("size", gif.getSize());
            db.insert("gif", null, values);
        }
    }

    public boolean isFavourite(String id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM gif WHERE id = ? AND favourite = 1", new String[]{id});
        // moveToFirst is true only if a row with this id is marked favourite; an unknown id gives
        // false.
        boolean favourite = cursor.moveToFirst();
        cursor.close();
        return favourite;
    }

    public void updateGifDetails(String id, String views, String downloads, String resolution, String size) {
        ContentValues values = new ContentValues();
        values.put("views", views);
        values.put("downloads", downloads);
        values.put("resolution", resolution);
        values.put("size", size);
        // Changes only an existing GIF; with an unknown id no row changes and nothing is inserted.
        getWritableDatabase().update("gif", values, "id = ?", new String[]{id});
    }

    public void saveAppDetails() {
        SQLiteDatabase db = getWritableDatabase();
        // Each pair is name and value; booleans and numbers become strings through String.valueOf
        // and are parsed back in loadAppDetails, and a null about item is stored as empty about
        // and privacy texts.
        String[][] details = {
                {"update_enabled", String.valueOf(AppConfig.isUpdateEnabled)},
                {"latest_version", AppConfig.latestVersionCode},
                {"update_message", AppConfig.updateMessage},
                {"about", AppConfig.itemAbout == null ? "" : AppConfig.itemAbout.getAbout()},
                {"privacy", AppConfig.itemAbout == null ? "" : AppConfig.itemAbout.getPrivacy()},
                {"publisher_id", AppConfig.publisherId},
                {"banner_ad", String.valueOf(AppConfig.adsEnabled)},
                {"banner_ad_id", AppConfig.bannerAdUnitId},
                {"interstitial_ad", String.valueOf(AppConfig.interstitialEnabled)},
                {"interstitial_ad_id", AppConfig.interstitialAdUnitId},
                {"native_ad", String.valueOf(AppConfig.admobEnabled)},
                {"native_ad_id", AppConfig.admobNativeAdUnitId},
                {"native_ad_position", String.valueOf(AppConfig.primaryAdInterval)},
                {"fb_native_ad", String.valueOf(AppConfig.facebookEnabled)},
                {"fb_native_id", AppConfig.facebookPlacementId},
                {"fb_native_position", String.valueOf(AppConfig.secondaryAdInterval)},
                {"is_portrait", String.valueOf(AppConfig.isPortrait)},
                {"is_landscape", String.valueOf(AppConfig.isLandscape)},
                {"is_square", String.valueOf(AppConfig.isSquare)},
                {"is_gif", String.valueOf(AppConfig.isGifEnabled)},
                {"is_colors", String.valueOf(AppConfig.colorsEnabled)}};
        for (String[] detail : details) {
            ContentValues values = new ContentValues();
            values.put("name", detail[0]);
            values.put("value", detail[1]);
            // The replacing primary key makes this an upsert, so saving again overwrites each
            // setting.
            db.insert("app_details", null, values);
        }
    }

    // puts what saveAppDetails wrote back into AppConfig; before the first save there is nothing to put
    public void loadAppDetails() {
        HashMap<String, String> details = new HashMap<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT name, value FROM app_details", null);
        while (cursor.moveToNext()) {
            details.put(cursor.getString(0), cursor.getString(1));
        }
        cursor.close();
        // An empty table leaves every AppConfig field as it was.
        if (details.isEmpty()) {
            return;
        }
        AppConfig.isUpdateEnabled = Boolean.parseBoolean(details.get("update_enabled"));
        AppConfig.latestVersionCode = details.get("latest_version");
        AppConfig.updateMessage = details.get("update_message");
        // An AboutItem is built even from empty texts, so itemAbout is non-null after a load.
        AppConfig.itemAbout = new AboutItem(details.get("about"), details.get("privacy"));
        AppConfig.publisherId = details.get("publisher_id");
        AppConfig.adsEnabled = Boolean.parseBoolean(details.get("banner_ad"));
        AppConfig.bannerAdUnitId = details.get("banner_ad_id");
        AppConfig.interstitialEnabled = Boolean.parseBoolean(details.get("interstitial_ad"));
        AppConfig.interstitialAdUnitId = details.get("interstitial_ad_id");
        AppConfig.admobEnabled = Boolean.parseBoolean(details.get("native_ad"));
        AppConfig.admobNativeAdUnitId = details.get("native_ad_id");
        // Integer.parseInt throws if the key is absent or not a number; saveAppDetails writes both
        // position keys along with the rest.
        AppConfig.primaryAdInterval = Integer.parseInt(details.get("native_ad_position"));
        AppConfig.facebookEnabled = Boolean.parseBoolean(details.get("fb_native_ad"));
        AppConfig.facebookPlacementId = details.get("fb_native_id");
        AppConfig.secondaryAdInterval = Integer.parseInt(details.get("fb_native_position"));
        AppConfig.isPortrait = Boolean.parseBoolean(details.get("is_portrait"));
        AppConfig.isLandscape = Boolean.parseBoolean(details.get("is_landscape"));
        AppConfig.isSquare = Boolean.parseBoolean(details.get("is_square"));
        AppConfig.isGifEnabled = Boolean.parseBoolean(details.get("is_gif"));
        AppConfig.colorsEnabled = Boolean.parseBoolean(details.get("is_colors"));
    }
}
