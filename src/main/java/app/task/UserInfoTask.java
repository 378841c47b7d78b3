/*
 * Fetches the signed-in user's profile in the background from the HD_WALLPAPER array. It replaces
 * the shared current user in AppConfig.ApiKeyProvider with one built from the response. The login
 * type and auth id are carried over from the previous user. The FavoriteCallback gets onStart
 * before the request and onEnd with "1" or "0", status and message afterwards.
 */
package app.task;

import android.os.AsyncTask;

import com.lannero.utils.AppConfig;
import com.lannero.utils.HttpUtils;

import app.listener.FavoriteCallback;
import app.wallpaper.item.User;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfoTask extends AsyncTask<String, String, String> {

    private FavoriteCallback callback;
    private RequestBody requestBody;
    private String statusCode = "0";
    private String message = "";

    public UserInfoTask(FavoriteCallback callback, RequestBody requestBody) {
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
                statusCode = jsonObject.getString("success");
                message = jsonObject.getString("MSG");
                // getString throws when user_id, name, email or phone is missing, so such a
                // response gives "0" and leaves the shared user unchanged for that row.
                String userId = jsonObject.getString("user_id");
                if (userId != null) {
                    String name = jsonObject.getString("name");
                    String email = jsonObject.getString("email");
                    String phone = jsonObject.getString("phone");
                    // values the response does not contain are carried over from the current user
                    String pk = AppConfig.ApiKeyProvider.getLoginType();
                    String sk = AppConfig.ApiKeyProvider.getAuthId();
                    // The shared user is replaced here on the background thread, so the new
                    // profile is already in place when onEnd runs on the main thread.
                    AppConfig.ApiKeyProvider = new User(userId, name, email, phone, sk, pk);
                } else {
                    statusCode = "0";
                }
            }
            // Returns "1" whenever the whole array parsed, even if it was empty and no user was
            // replaced; statusCode then stays "0".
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
