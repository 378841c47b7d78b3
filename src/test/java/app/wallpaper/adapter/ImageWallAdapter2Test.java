/*
 * Builds ImageWallAdapter2 in a RecyclerView on a bare Activity and checks what each position
 * inflates: gif items show their image and category, and a null entry becomes an ad slot. A second
 * test checks that position 1000 of a 1001-item list still gets an image holder from both
 * ImageWallAdapter and ImageWallAdapter2.
 */
package app.wallpaper.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannero.narotothemes.R;
import com.lannero.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.wallpaper.item.ImageItem;

@RunWith(RobolectricTestRunner.class)
public class ImageWallAdapter2Test {

    private ImageItem gif(String id, String category) {
        // Every item uses a URL under AppConfig.imagesUrl and zero for its three counts, and is
        // not a favourite.
        return new ImageItem(id, AppConfig.imagesUrl + "gif_" + id + ".gif", category, "", "0", "0", "0", false);
    }

    @Test
    public void showsTheGifsWithTheirAdSlots() {
        // Both ad switches are off, so the ad slot is laid out without any ad being loaded.
        AppConfig.admobEnabled = AppConfig.facebookEnabled = false;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The null at index 2 is the entry that should be shown as an ad slot.
        ArrayList<ImageItem> gifs = new ArrayList<>(Arrays.asList(gif("101", "Nature"), gif("102", "Funny"), null, gif("103", "Abstract")));
        int[] clicked = {-1};
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.setAdapter(new ImageWallAdapter2(activity, gifs, position -> clicked[0] = position));
        activity.setContentView(list);
        // Runs the pending layout so that the RecyclerView has created its children.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, list.getChildCount());
        assertEquals("Funny", ((TextView) list.getChildAt(1).findViewById(R.id.tv_wall_cat)).getText().toString());
        assertNotNull(list.getChildAt(2).findViewById(R.id.rl_native_ad));
        // The ad slot's view has no image view, which tells it apart from a gif item.
        assertNull(list.getChildAt(2).findViewById(R.id.my_image_view));
        list.getChildAt(3).findViewById(R.id.my_image_view).performClick();
        // The click listener gets the adapter position 3, which counts the ad slot before it.
        assertEquals(3, clicked[0]);
    }

    @Test
    public void theThousandAndFirstGifIsStillAnImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ImageItem> gifs = new ArrayList<>();
        // The loop runs from 0 through 1000 inclusive, which gives 1001 items.
        for (int i = 0; i <= 1000; i++) {
            gifs.add(gif("101", "Nature"));
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        for (RecyclerView.Adapter<?> adapter : Arrays.asList(new ImageWallAdapter(activity, gifs, position -> { }), new ImageWallAdapter2(activity, gifs, position -> { }))) {
            // createViewHolder is given the view type for position 1000, so the check covers the
            // holder for that exact position.
            assertNotNull(adapter.createViewHolder(list, adapter.getItemViewType(1000)).itemView.findViewById(R.id.my_image_view));
        }
    }
}
