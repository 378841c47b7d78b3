package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import app.core.asynctask.AppDetailsTask;
import app.core.interfaces.AppDetailsListener;
import app.listener.CategoryCallback;
import app.listener.FavoriteCallback;
import app.listener.WallpaperLoadListener;
import app.wallpaper.asyncTask.HomeDataTask;
import app.wallpaper.interfaces.HomeDataCallback;
import app.wallpaper.item.Category;
import app.wallpaper.item.ColorItem;
import app.wallpaper.item.ImageItem;
import app.wallpaper.item.Wallpaper;
import app.wallpaper.listener.RateGifCallback;
import app.wallpaper.listeners.GifListListener;
import app.wallpaper.task.RateGifTask;
import app.wallpaper.tasks.LoadGifTask;
import okhttp3.FormBody;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    private Context context;
    private AppUtils utils;
    private Object[] end;

    @Before
    public void setUp() {
        StandIn.start();
        context = RuntimeEnvironment.getApplication();
        utils = new AppUtils(context);
        end = null;
    }

    private RequestBody request(String method, int page, String id, String type, String postId, String rate, String userId, String postType) {
        return utils.getRequestBody(method, page, id, type, "", "", postId, rate, "", "", "", "", userId, postType);
    }

    private Object[] run(AsyncTask<String, String, String> task) {
        end = null;
        task.execute();
        StandIn.waitUntil(() -> end != null);
        return end;
    }

    private WallpaperLoadTask wallpapers(RequestBody body) {
        return new WallpaperLoadTask(new WallpaperLoadListener() {
            public void onStart() {
            }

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
    public void statusReplyTogglesAFavourite() {
        Object[] first = run(new StatusTask(status, request("favorite_post", 0, "4", "", "", "", "1", "wallpaper")));
        assertEquals("1", first[0]);
        assertEquals("1", first[1]);
        assertTrue(((String) first[2]).length() > 0);
        assertEquals("0", run(new StatusTask(status, request("favorite_post", 0, "4", "", "", "", "1", "wallpaper")))[1]);
    }

    @Test
    public void listRepliesGiveAPageAndTheTotal() {
        Object[] walls = run(wallpapers(request("get_latest", 1, "", "Portrait", "", "", "", "")));
        ArrayList<Wallpaper> list = (ArrayList<Wallpaper>) walls[3];
        assertEquals("1", walls[0]);
        assertTrue(list.size() > 0 && list.size() <= 10 && (int) walls[4] >= list.size());
        for (Wallpaper wallpaper : list) {
            assertEquals("Portrait", wallpaper.getType());
        }

        Object[] gifs = run(new LoadGifTask(new GifListListener() {
            public void onStart() {
            }

            public void onEnd(String result, String statusCode, String message, ArrayList<ImageItem> list, int total) {
                end = new Object[]{result, list, total};
            }
        }, request("get_latest_gif", 1, "", "", "", "", "1", "")));
        ArrayList<ImageItem> gifList = (ArrayList<ImageItem>) gifs[1];
        assertTrue(gifList.size() > 0 && (int) gifs[2] >= gifList.size());
        assertTrue(gifList.get(0).getImage().startsWith("http://"));
    }

    @Test
    public void unauthorisedRequestGivesMinusOne() {
        String json = "{\"salt\":\"1\",\"sign\":\"wrong\",\"method_name\":\"get_latest\",\"page\":1}";
        Object[] walls = run(wallpapers(new FormBody.Builder().add("data", RequestSigner.base64Encode(json)).build()));
        assertEquals("1", walls[0]);
        assertEquals("-1", walls[1]);
        assertEquals("Unauthorised access", walls[2]);
    }

    @Test
    public void unreadableReplyGivesZero() {
        String url = AppConfig.SERVER_URL;
        AppConfig.SERVER_URL = AppConfig.imagesUrl + "missing.png";
        try {
            assertEquals("0", run(wallpapers(request("get_latest", 1, "", "Portrait", "", "", "", "")))[0]);
            assertEquals("0", run(new StatusTask(status, request("favorite_post", 0, "4", "", "", "", "1", "wallpaper")))[0]);
        } finally {
            AppConfig.SERVER_URL = url;
        }
    }

    @Test
    public void homeAndCategoriesAreCached() {
        Object[] home = run(new HomeDataTask(context, new HomeDataCallback() {
            public void onStart() {
            }

            public void onEnd(String result, ArrayList<Wallpaper> featured, ArrayList<Wallpaper> latest, ArrayList<Wallpaper> popular,
                              ArrayList<Wallpaper> recent, ArrayList<Category> categories, ArrayList<ColorItem> colors) {
                end = new Object[]{result, featured, latest, colors};
            }
        }, request("get_home", 0, "", "Portrait", "", "", "1", "")));
        assertEquals("1", home[0]);
        Database database = new Database(context);
        assertEquals(((ArrayList<Wallpaper>) home[1]).size(), database.getWallpapers("featured", "", "Portrait", "").size());
        assertTrue(database.getWallpapers("latest", "", "Portrait", "").size() >= ((ArrayList<Wallpaper>) home[2]).size());
        assertTrue(((ArrayList<ColorItem>) home[3]).get(0).getColor().startsWith("#"));

        Object[] categories = run(new CategoryListTask(context, new CategoryCallback() {
            public void onStart() {
            }

            public void onEnd(String result, String statusCode, String message, ArrayList<Category> list) {
                end = new Object[]{result, list};
            }
        }, request("get_category", 0, "", "Portrait", "", "", "", "")));
        assertEquals(((ArrayList<Category>) categories[1]).size(), database.getCategories().size());
    }

    @Test
    public void appDetailsFillAppConfig() {
        AppConfig.isGifEnabled = false;
        AppConfig.primaryAdInterval = 0;
        run(new AppDetailsTask(new AppDetailsListener() {
            public void onStart() {
            }

            public void onEnd(String result, String statusCode, String message) {
                end = new Object[]{result};
            }
        }, request("get_app_details", 0, "", "", "", "", "", "")));
        assertEquals("1", end[0]);
        assertTrue(AppConfig.isGifEnabled);
        assertEquals(6, AppConfig.primaryAdInterval);
        assertTrue(AppConfig.itemAbout.getPrivacy().length() > 0);
    }

    @Test
    public void aSecondRatingIsRefused() {
        RateGifCallback callback = new RateGifCallback() {
            public void onStart() {
            }

            public void onEnd(String success, String message, float rating) {
                end = new Object[]{success, message, rating};
            }
        };
        Object[] first = run(new RateGifTask(callback, request("gif_rate", 0, "device-1", "", "101", "5.0", "", "")));
        assertEquals("true", first[0]);
        assertTrue((float) first[2] > 0);
        assertTrue(((String) run(new RateGifTask(callback, request("gif_rate", 0, "device-1", "", "101", "1.0", "", "")))[1]).contains("already"));
    }
}
