/*
 * Posts the request on a background thread and reads the "HD_WALLPAPER" array. Entries with
 * "success" set the status and message. Every other entry becomes a Category, which is added to
 * the list and saved through Database. The callback's onEnd gets "1" or "0", the status, the
 * message and the categories.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lannero.utils.AppConfig;
import com.lannero.utils.Database;
import com.lannero.utils.HttpUtils;

import app.listener.CategoryCallback;
import app.wallpaper.item.Category;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryListTask extends AsyncTask<String, String, String> {

    private Database database;
    private CategoryCallback callback;
    private RequestBody requestBody;
    /**
     * Filled on the background thread and handed to the callback on the UI thread; after a failure
     * it holds the categories parsed before the error.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    private String statusCode = "0";
    private String message = "";

    public CategoryListTask(Context context, CategoryCallback callback, RequestBody requestBody) {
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
                    statusCode = jsonObject.getString("success");
                    message = jsonObject.getString("MSG");
                } else {
                    // Only spaces in the image URL are encoded, so "a b.png" becomes "a%20b.png";
                    // a missing key throws and the task returns "0".
                    Category category = new Category(jsonObject.getString("cid"), jsonObject.getString("category_name"),
                            jsonObject.getString("category_image").replace(" ", "%20"), jsonObject.getString("category_total_wall"));
                    categories.add(category);
                    // Categories are saved one at a time, so a failure partway through leaves the
                    // earlier ones stored.
                    database.saveCategory(category);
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
        callback.onEnd(s, statusCode, message, categories);
        super.onPostExecute(s);
    }
}
