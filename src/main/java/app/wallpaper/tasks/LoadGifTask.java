/*
 * Posts a form body to the server on a worker thread and turns the reply's HD_WALLPAPER array into
 * ImageItem objects. onStart fires on the UI thread first. onEnd then gets "1" or "0", the status
 * code and message, the parsed items and the total count.
 */
package app.wallpaper.tasks;

import android.os.AsyncTask;

import com.lannero.utils.AppConfig;
import com.lannero.utils.HttpUtils;

import app.wallpaper.item.ImageItem;
import app.wallpaper.listeners.GifListListener;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadGifTask extends AsyncTask<String, String, String> {

    private GifListListener callback;
    private RequestBody requestBody;
    private ArrayList<ImageItem> gifs = new ArrayList<>();
    private String statusCode = "0";
    private String message = "";
    /**
     * Stays -1 unless some item carries num.
     */
    private int total = -1;

    public LoadGifTask(GifListListener callback, RequestBody requestBody) {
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
                // An element with success is the status entry; every other element is one GIF
                // item.
                if (jsonObject.has("success")) {
                    statusCode = jsonObject.getString("success");
                    message = jsonObject.getString("MSG");
                } else {
                    if (jsonObject.has("num")) {
                        total = Integer.parseInt(jsonObject.getString("num"));
                    }
                    // Spaces in the image path become %20 so the URL can be loaded; a missing key
                    // throws and ends parsing.
                    gifs.add(new ImageItem(jsonObject.getString("id"), jsonObject.getString("gif_image").replace(" ", "%20"),
                            jsonObject.getString("category_name"), jsonObject.getString("gif_tags"),
                            jsonObject.getString("total_views"), jsonObject.getString("total_download"),
                            jsonObject.getString("rate_avg"), jsonObject.getBoolean("is_favorite")));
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
        callback.onEnd(s, statusCode, message, gifs, total);
        super.onPostExecute(s);
    }
}
