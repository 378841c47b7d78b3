/*
 * Sends a prepared request body to the server on a background thread and reads the status row(s)
 * of the HD_WALLPAPER array. It then reports the outcome to a FavoriteCallback on the main thread:
 * onStart runs before the request and onEnd after it. onEnd receives "1" when the response parsed
 * or "0" on any exception, together with the last success and MSG values read.
 */
package app.task;

import android.os.AsyncTask;

import com.lannero.utils.AppConfig;
import com.lannero.utils.HttpUtils;

import app.listener.FavoriteCallback;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageTask extends AsyncTask<String, String, String> {

    private FavoriteCallback callback;
    private RequestBody requestBody;
    private String statusCode = "0";
    private String message = "";

    public MessageTask(FavoriteCallback callback, RequestBody requestBody) {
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
        try {
            String json = HttpUtils.postRequest(AppConfig.SERVER_URL, requestBody);
            JSONObject mainJson = new JSONObject(json);
            JSONArray mainArray = mainJson.getJSONArray("HD_WALLPAPER");
            for (int i = 0; i < mainArray.length(); i++) {
                JSONObject jsonObject = mainArray.getJSONObject(i);
                // Each row overwrites the previous values, so the last row wins. An empty array
                // still yields "1" with statusCode "0" and an empty message.
                statusCode = jsonObject.getString("success");
                message = jsonObject.getString("MSG");
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }
    @Override
    protected void onPostExecute(String s) {
        callback.onEnd(s, statusCode, message);
        super.onPostExecute(s);
    }
}
