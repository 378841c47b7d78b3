/*
 * Posts a prepared form body to the server on a worker thread and reads the rating reply. onStart
 * runs on the UI thread before the request. onEnd runs after it, with the success flag, message
 * and rating read from the reply's HD_WALLPAPER array.
 */
package app.wallpaper.task;

import android.os.AsyncTask;

import com.lannero.utils.AppConfig;
import com.lannero.utils.HttpUtils;

import app.wallpaper.listener.GetGifRateCallback;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetGifRateTask extends AsyncTask<String, String, String> {

    private GetGifRateCallback callback;
    private RequestBody requestBody;
    private String success = "0";
    private String message = "";
    private float rating = 0;

    public GetGifRateTask(GetGifRateCallback callback, RequestBody requestBody) {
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
            // Each element overwrites the three fields, so the last element's values reach the
            // callback; rating stays 0 when no element has rate.
            for (int i = 0; i < mainArray.length(); i++) {
                JSONObject jsonObject = mainArray.getJSONObject(i);
                success = jsonObject.getString("success");
                message = jsonObject.getString("MSG");
                if (jsonObject.has("rate")) {
                    rating = Float.parseFloat(jsonObject.getString("rate"));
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
        // Passes the fields, not s; if the request or parsing fails before any element is read,
        // the callback gets "0", "" and 0.
        callback.onEnd(success, message, rating);
        super.onPostExecute(s);
    }
}
