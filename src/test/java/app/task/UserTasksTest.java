/*
 * Runs UserInfoTask and MessageTask against the ApiServer and checks the result, status and
 * message each one gives its FavoriteCallback. The callback writes the three as one list string
 * into end, and run waits until end is set. The profile call also rebuilds the static
 * AppConfig.ApiKeyProvider, so tearDown puts back a logged-out "normal" user.
 */
package app.task;

import static org.junit.Assert.assertEquals;

import android.os.AsyncTask;

import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;
import com.lannero.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.listener.FavoriteCallback;
import app.wallpaper.item.User;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class UserTasksTest {

    private AppUtils utils;
    /**
     * Holds the last callback's values as a list string, such as "[1, 1, ]" when the message is
     * empty.
     */
    private String end;

    @Before
    public void setUp() {
        StandIn.start();
        utils = new AppUtils(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppConfig.ApiKeyProvider = new User("", "", "", "", "", "normal");
    }

    /**
     * Fixes page 0, type "normal", post id "101" and post type "gif", and varies only the method,
     * text, email, password and user id.
     */
    private RequestBody request(String method, String text, String email, String password, String userId) {
        return utils.getRequestBody(method, 0, "", "normal", "", text, "101", "", "", email, password, "", userId, "gif");
    }

    private String run(AsyncTask<String, String, String> task) {
        end = null;
        task.execute();
        StandIn.waitUntil(() -> end != null);
        return end;
    }

    private final FavoriteCallback status = new FavoriteCallback() {
        public void onStart() {
        }

        public void onEnd(String result, String statusCode, String message) {
            end = Arrays.asList(result, statusCode, message).toString();
        }
    };

    @Test
    public void profileRebuildsTheUserAndRepliesPassTheMessageOn() {
        // Starts with an empty api key, an auth id and the login type google, so the check below
        // shows which of these the profile reply rebuilds.
        AppConfig.ApiKeyProvider = new User("", "", "", "", "auth-user-1", "google");
        assertEquals("[1, 1, ]", run(new UserInfoTask(status, request("user_profile", "", "", "", "1"))));
        User user = AppConfig.ApiKeyProvider;
        // After the profile reply the api key is "1", and the auth id and the login type are kept.
        assertEquals("1 auth-user-1 google", String.join(" ", user.getApiKey(), user.getAuthId(), user.getLoginType()));
        // An unknown user id still gives result "1", with status "0" and the server's message
        // passed on.
        assertEquals("[1, 0, User not found]", run(new UserInfoTask(status, request("user_profile", "", "", "", "9"))));
        assertEquals("[1, 1, Report sent, thank you]", run(new MessageTask(status, request("user_report", "broken", "", "", "1"))));
    }
}
