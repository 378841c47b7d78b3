/*
 * Runs the app's AsyncTasks, WallpaperLoadTask, StatusTask and CategoryListTask, against the
 * ApiServer started in setUp, and checks what each one reports to its callback. Each callback
 * copies its arguments into the shared field end, and run executes a task and waits until end is
 * set, so a test reads a task's outcome as an array. The cases covered are a badly signed request,
 * a reply that is not JSON, and categories that get stored in the Database.
 */
package app.task;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.AsyncTask;

import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;
import com.lannero.utils.AppUtils;
import com.lannero.utils.Database;
import com.lannero.utils.RequestSigner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.listener.CategoryCallback;
import app.listener.FavoriteCallback;
import app.listener.WallpaperLoadListener;
import app.wallpaper.item.Category;
import app.wallpaper.item.Wallpaper;
import okhttp3.FormBody;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    private Context context;
    private AppUtils utils;
    /**
     * Null until a callback's onEnd runs; then it holds that call's arguments in order.
     */
    private Object[] end;

    @Before
    public void setUp() {
        StandIn.start();
        context = RuntimeEnvironment.getApplication();
        utils = new AppUtils(context);
        end = null;
    }

    /**
     * Maps the few fields these tests vary onto getRequestBody's fourteen parameters and passes ""
     * for the rest.
     */
    private RequestBody request(String method, int page, String id, String type, String postId, String rate, String userId, String postType) {
        return utils.getRequestBody(method, page, id, type, "", "", postId, rate, "", "", "", "", userId, postType);
    }

    private Object[] run(AsyncTask<String, String, String> task) {
        // Cleared before execute, so the wait below cannot be met by the previous task's result.
        end = null;
        task.execute();
        StandIn.waitUntil(() -> end != null);
        return end;
    }

    private WallpaperLoadTask wallpapers(RequestBody body) {
        return new WallpaperLoadTask(new WallpaperLoadListener() {
            public void onStart() {
            }

            // Index 0 is result, 1 the status code, 2 the message, 3 the list and 4 the total.
            public void onEnd(String result, String statusCode, String message, ArrayList<Wallpaper> list, int total) {
                end = new Object[]{result, statusCode, message, list, total};
            }
        }, body);
    }

    private final FavoriteCallback status = new FavoriteCallback() {
        public void onStart() {
        }

        public void onEnd(String result, String statusCode, String message) {
            end = new Object[]{result, statusCode, message};
        }
    };

    @Test
    public void unauthorisedRequestGivesMinusOne() {
        // Built by hand with a wrong sign, so the server refuses it: result "1", status "-1" and
        // the message "Unauthorised access".
        String json = "{\"salt\":\"1\",\"sign\":\"wrong\",\"method_name\":\"get_latest\",\"page\":1}";
        Object[] walls = run(wallpapers(new FormBody.Builder().add("data", RequestSigner.base64Encode(json)).build()));
        assertEquals("1", walls[0]);
        assertEquals("-1", walls[1]);
        assertEquals("Unauthorised access", walls[2]);
    }

    @Test
    public void unreadableReplyGivesZero() {
        String url = AppConfig.SERVER_URL;
        // An image URL as the API address gives a reply that cannot be read as the expected JSON,
        // and both task kinds then report result "0".
        AppConfig.SERVER_URL = AppConfig.imagesUrl + "missing.png";
        try {
            assertEquals("0", run(wallpapers(request("get_latest", 1, "", "Portrait", "", "", "", "")))[0]);
            assertEquals("0", run(new StatusTask(status, request("favorite_post", 0, "4", "", "", "", "1", "wallpaper")))[0]);
        } finally {
            // SERVER_URL is static, so it is put back even when an assert fails.
            AppConfig.SERVER_URL = url;
        }
    }

    @Test
    public void categoriesAreCached() {
        Database database = new Database(context);
        Object[] categories = run(new CategoryListTask(context, new CategoryCallback() {
            public void onStart() {
            }

            public void onEnd(String result, String statusCode, String message, ArrayList<Category> list) {
                end = new Object[]{result, list};
            }
        }, request("get_category", 0, "", "Portrait", "", "", "", "")));
        // Both the list given to the callback and the database hold 4 categories after a single
        // run.
        assertEquals(4, ((ArrayList<Category>) categories[1]).size());
        assertEquals(4, database.getCategories().size());
    }
}
