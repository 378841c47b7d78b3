/*
 * Posts requestBody to AppConfig.SERVER_URL on a background thread and reads the reply's
 * "HD_WALLPAPER" array. An entry with a "success" key supplies the status code and message. Every
 * other entry is copied into AppConfig's static update, about, ad and wall-type settings. The
 * listener's onStart runs before the request and its onEnd runs afterwards, both on the UI thread.
 * onEnd receives "1" when parsing completes or "0" when any exception is thrown, along with the
 * last status and message read.
 */
package app.core.asynctask;

import android.os.AsyncTask;

import com.lannero.utils.AppConfig;
import com.lannero.utils.HttpUtils;

import app.core.interfaces.AppDetailsListener;
import app.wallpaper.item.AboutItem;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppDetailsTask extends AsyncTask<String, String, String> {

    private AppDetailsListener callback;
    private RequestBody requestBody;
    /**
     * statusCode and message keep "0" and "" unless an entry with "success" is read; if several
     * such entries arrive, the last one wins.
     */
    private String statusCode = "0";
    private String message = "";

    public AppDetailsTask(AppDetailsListener callback, RequestBody requestBody) {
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
        // A null or non-JSON reply makes the JSONObject constructor throw, which is caught below
        // and ends in "0".
        String json = HttpUtils.postRequest(AppConfig.SERVER_URL, requestBody);
        try {
            JSONArray mainArray = new JSONObject(json).getJSONArray("HD_WALLPAPER");
            for (int i = 0; i < mainArray.length(); i++) {
                JSONObject jsonObject = mainArray.getJSONObject(i);
                if (jsonObject.has("success")) {
                    statusCode = jsonObject.getString("success");
                    message = jsonObject.getString("MSG");
                } else {
                    // Each flag is true only for the exact string "true", so "1" or "TRUE" gives
                    // false.
                    AppConfig.isUpdateEnabled = jsonObject.getString("app_update_status").equals("true");
                    AppConfig.latestVersionCode = jsonObject.getString("app_new_version");
                    AppConfig.updateMessage = jsonObject.getString("app_update_desc");
                    AppConfig.itemAbout = new AboutItem(jsonObject.getString("app_about"), jsonObject.getString("app_privacy"));
                    AppConfig.publisherId = jsonObject.getString("publisher_id");
                    AppConfig.adsEnabled = jsonObject.getString("banner_ad").equals("true");
                    AppConfig.bannerAdUnitId = jsonObject.getString("banner_ad_id");
                    AppConfig.interstitialEnabled = jsonObject.getString("interstitial_ad").equals("true");
                    AppConfig.interstitialAdUnitId = jsonObject.getString("interstitial_ad_id");
                    AppConfig.admobEnabled = jsonObject.getString("native_ad").equals("true");
                    AppConfig.admobNativeAdUnitId = jsonObject.getString("native_ad_id");
                    // Integer.parseInt throws on a non-numeric position, so the task returns "0",
                    // but the AppConfig fields assigned above in this entry stay changed.
                    AppConfig.primaryAdInterval = Integer.parseInt(jsonObject.getString("native_ad_position"));
                    AppConfig.facebookEnabled = jsonObject.getString("fb_native_ad").equals("true");
                    AppConfig.facebookPlacementId = jsonObject.getString("fb_native_id");
                    AppConfig.secondaryAdInterval = Integer.parseInt(jsonObject.getString("fb_native_position"));
                    AppConfig.isPortrait = jsonObject.getString("is_portrait").equals("true");
                    AppConfig.isLandscape = jsonObject.getString("is_landscape").equals("true");
                    AppConfig.isSquare = jsonObject.getString("is_square").equals("true");
                    AppConfig.isGifEnabled = jsonObject.getString("is_gif").equals("true");
                    AppConfig.colorsEnabled = jsonObject.getString("is_colors").equals("true");
                }
            }
            // "1" only means the reply parsed; whether the server accepted the request is in
            // statusCode.
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String s) {
        // Runs on the UI thread after doInBackground returns, so the listener may update views.
        callback.onEnd(s, statusCode, message);
        super.onPostExecute(s);
    }
}
