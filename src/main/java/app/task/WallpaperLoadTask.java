/*
 * Loads a page of wallpapers from the server in the background. Each row of the HD_WALLPAPER array
 * is either a status row or a wallpaper row. Wallpaper rows are built into Wallpaper objects, and
 * a "num" field, when present, gives the total count. The WallpaperLoadListener gets onStart
 * first, then onEnd with "1" or "0", the status, message, collected list and count.
 */
package app.task;

import android.os.AsyncTask;

import com.lannero.utils.AppConfig;
import com.lannero.utils.HttpUtils;

import app.listener.WallpaperLoadListener;
import app.wallpaper.item.Wallpaper;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallpaperLoadTask extends AsyncTask<String, String, String> {

    private WallpaperLoadListener callback;
    private RequestBody requestBody;
    private ArrayList<Wallpaper> wallpapers;
    private String statusCode = "0";
    private String message = "";
    /**
     * Stays -1 when no wallpaper row carries "num", which lets a listener tell an unknown total
     * apart from a real count.
     */
    private int wallpaperCount = -1;
    
    public WallpaperLoadTask(WallpaperLoadListener callback, RequestBody requestBody) {
        this.callback = callback;
        this.requestBody = requestBody;
        this.wallpapers = new ArrayList<>();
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
            JSONObject mainJson = new JSONObject(json);
            JSONArray mainArray = mainJson.getJSONArray("HD_WALLPAPER");
            for (int i = 0; i < mainArray.length(); i++) {
                JSONObject jsonObject = mainArray.getJSONObject(i);
                // A row with "success" is treated purely as status; every other row must carry all
                // wallpaper fields, or getString/getBoolean throws, the result is "0", and onEnd
                // still receives the wallpapers added before the failing row.
                if (jsonObject.has("success")) {
                    statusCode = jsonObject.getString("success");
                    message = jsonObject.getString("MSG");
                } else {
                    if (jsonObject.has("num")) {
                        // Parsed from a string field; a value such as "42" gives 42, while a
                        // non-numeric value throws and turns the whole result into "0".
                        wallpaperCount = Integer.parseInt(jsonObject.getString("num"));
                    }
                    String id = jsonObject.getString("id");
                    String cid = jsonObject.getString("cid");
                    String categoryName = jsonObject.getString("category_name");
                    // Spaces are escaped as %20 so the image and thumbnail paths load as URLs; for
                    // example "my wall.jpg" becomes "my%20wall.jpg".
                    String image = jsonObject.getString("wallpaper_image").replace(" ", "%20");
                    String thumb = jsonObject.getString("wallpaper_image_thumb").replace(" ", "%20");
                    String totalViews = jsonObject.getString("total_views");
                    String totalRate = jsonObject.getString("total_rate");
                    String rateAvg = jsonObject.getString("rate_avg");
                    String tags = jsonObject.getString("wall_tags");
                    String type = jsonObject.getString("wallpaper_type");
                    String colors = jsonObject.getString("wall_colors");
                    boolean isFav = jsonObject.getBoolean("is_favorite");
                    Wallpaper wallpaper = new Wallpaper(id, cid, categoryName, image, thumb, colors, totalViews, totalRate, rateAvg, "", tags, type, isFav);
                    wallpapers.add(wallpaper);
                }
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }
    @Override
    protected void onPostExecute(String s) {
        callback.onEnd(s, statusCode, message, wallpapers, wallpaperCount);
        super.onPostExecute(s);
    }
}
