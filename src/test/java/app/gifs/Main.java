/*
 * Static helpers shared by the gifs tests. start and home reset the static AppConfig switches and
 * build MainActivity through Robolectric. page moves TabsFragment's ViewPager and returns the
 * fragment shown, idle advances the main looper, count and last read adapter sizes and the newest
 * ApiServer request, tap sends a synthetic touch to a RecyclerView item, and offline clears the
 * active network. page, tap and count act on views of an activity that start or home has already
 * built.
 */
package app.gifs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannero.narotothemes.MainActivity;
import com.lannero.narotothemes.R;
import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import apistub.ApiServer;
import app.wallpaper.item.User;

// The app's main screen with its tabs, and what a user does on it.
public final class Main {

    /**
     * A logged-in user gets api key "1" and a logged-out one an empty key, both with login type
     * "normal".
     */
    public static void logIn(boolean loggedIn) {
        AppConfig.isLoggedIn = loggedIn;
        AppConfig.ApiKeyProvider = new User(loggedIn ? "1" : "", "", "", "", "", "normal");
    }

    public static MainActivity start(boolean loggedIn) {
        logIn(loggedIn);
        // Turns every ad switch off and every colour and wall-type switch on, so each test starts
        // from the same static configuration.
        AppConfig.interstitialEnabled = AppConfig.adsEnabled = AppConfig.admobEnabled = AppConfig.facebookEnabled = false;
        AppConfig.colorsEnabled = AppConfig.isPortrait = AppConfig.isLandscape = AppConfig.isSquare = true;
        // setup takes the activity through create, start and resume, so its views exist when this
        // returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static MainActivity home(boolean loggedIn) {
        MainActivity main = start(loggedIn);
        // Returns only once the latest row has items, that is, once the first home reply has been
        // applied.
        StandIn.waitUntil(() -> count(main.findViewById(R.id.rv_home_latest)) > 0);
        return main;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(int i) {
        TabsFragment.viewPager.setCurrentItem(i);
        // 600 ms of looper time lets the page change and its fragment's creation finish before the
        // fragment is fetched.
        idle(600);
        return (T) TabsFragment.viewPager.getAdapter().instantiateItem(TabsFragment.viewPager, i);
    }

    /**
     * Throws IndexOutOfBoundsException when the server has recorded no request.
     */
    public static Map<String, String> last(ApiServer server) {
        List<Map<String, String>> requests = server.requests();
        return requests.get(requests.size() - 1);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Gives 0 while the RecyclerView has no adapter yet, so wait conditions can poll it from the
     * very start.
     */
    public static int count(View recycler) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) recycler).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    // a finger's tap on the item; the pause after it keeps the next tap from being a double tap
    public static void tap(View recycler, int position) {
        View child = ((RecyclerView) recycler).getLayoutManager().findViewByPosition(position);
        // The tap lands at the centre of the child, in the RecyclerView's own coordinates;
        // findViewByPosition gives null for a position that is not laid out, which makes this line
        // throw.
        float x = child.getX() + child.getWidth() / 2f, y = child.getY() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is stamped 50 ms after the down event, which keeps the gesture a short tap.
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(400);
    }

    /**
     * With no active network info, connectivity checks in the app see no connection.
     */
    public static void offline(Context context) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
