/*
 * Posts the request on a background thread and fills six lists from each non-status entry of
 * "HD_WALLPAPER": featured, latest, popular and recent wallpapers, categories and colours. The
 * readWallpapers helper turns each wallpaper array into Wallpaper objects and saves them through
 * Database when it is given a list name. Categories are also saved, while colours are only kept in
 * memory. onEnd receives "1" or "0" and all six lists.
 */
package app.wallpaper.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.lannero.utils.AppConfig;
import com.lannero.utils.Database;
import com.lannero.utils.HttpUtils;

import app.wallpaper.interfaces.HomeDataCallback;
import app.wallpaper.item.Category;
import app.wallpaper.item.ColorItem;
import app.wallpaper.item.Wallpaper;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeDataTask extends AsyncTask<String, String, String> {

    private Database database;
    private HomeDataCallback callback;
    private RequestBody requestBody;
    private ArrayList<Wallpaper> featured = new ArrayList<>();
    private ArrayList<Wallpaper> latest = new ArrayList<>();
    private ArrayList<Wallpaper> popular = new ArrayList<>();
    private ArrayList<Wallpaper> recent = new ArrayList<>();
    private ArrayList<Category> categories = new ArrayList<>();
    private ArrayList<ColorItem> colors = new ArrayList<>();

    public HomeDataTask(Context context, HomeDataCallback callback, RequestBody requestBody) {
        this.database = new Database(context);
        this.callback = callback;
        this.requestBody = requestBody;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        String json = HttpUtils.postRequest(AppConfig.SERVER_URL, requestBody);
        try {
            JSONArray mainArray = new JSONObject(json).getJSONArray("HD_WALLPAPER");
            for (int i = 0; i < mainArray.length(); i++) {
                JSONObject jsonObject = mainArray.getJSONObject(i);
                if (jsonObject.has("success")) {
                    // Status entries are skipped, so this task reports no server status or message
                    // to its caller.
                    continue;
                }
                // The arrays are read in a fixed order; a missing key throws, and onEnd then gets
                // "0" with whatever lists were filled up to that point.
                readWallpapers(jsonObject.getJSONArray("featured_wallpaper"), featured, "featured");
                readWallpapers(jsonObject.getJSONArray("latest_wallpaper"), latest, "latest");
                readWallpapers(jsonObject.getJSONArray("popular_wallpaper"), popular, "latest");
                // A null list name keeps the recent wallpapers in memory only.
                readWallpapers(jsonObject.getJSONArray("recent_wallpaper"), recent, null);

                JSONArray categoryArray = jsonObject.getJSONArray("category");
                for (int j = 0; j < categoryArray.length(); j++) {
                    JSONObject item = categoryArray.getJSONObject(j);
                    Category category = new Category(item.getString("cid"), item.getString("category_name"),
                            item.getString("category_image").replace(" ", "%20"), item.getString("category_total_wall"));
                    categories.add(category);
                    database.saveCategory(category);
                }

                JSONArray colorArray = jsonObject.getJSONArray("wallpaper_colors");
                for (int j = 0; j < colorArray.length(); j++) {
                    JSONObject item = colorArray.getJSONObject(j);
                    // Colours are only added to the list; nothing saves them.
                    colors.add(new ColorItem(item.getString("color_id"), item.getString("color_code")));
                }
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    // cat is the database list the wallpapers are cached in, or null for none
    private void readWallpapers(JSONArray array, ArrayList<Wallpaper> list, String cat) throws JSONException {
        // Each wallpaper URL has its spaces turned into %20, and "" fills the tenth constructor
        // argument; getBoolean accepts either a JSON boolean or the string "true" or "false" for
        // is_favorite.
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            Wallpaper wallpaper = new Wallpaper(jsonObject.getString("id"), jsonObject.getString("cid"),
                    jsonObject.getString("category_name"), jsonObject.getString("wallpaper_image").replace(" ", "%20"),
                    jsonObject.getString("wallpaper_image_thumb").replace(" ", "%20"), jsonObject.getString("wall_colors"),
                    jsonObject.getString("total_views"), jsonObject.getString("total_rate"), jsonObject.getString("rate_avg"), "",
                    jsonObject.getString("wall_tags"), jsonObject.getString("wallpaper_type"), jsonObject.getBoolean("is_favorite"));
            list.add(wallpaper);
            if (cat != null) {
                database.saveWallpaper(wallpaper, cat);
            }
        }
    }

    @Override
    protected void onPostExecute(String s) {
        // Passes all six lists even after a failure, in which case they may be partly filled.
        callback.onEnd(s, featured, latest, popular, recent, categories, colors);
        super.onPostExecute(s);
    }
}
