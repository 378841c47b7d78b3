/*
 * Checks SetWallpaperActivity's lock, home and both options against Robolectric's
 * ShadowWallpaperManager. set() opens the activity on AppConfig.imageUri and waits for the crop
 * view to show the image. It then presses the set button, picks the given option in the dialog,
 * and waits for the activity to finish with the wallpaper_set toast. The order lock, home, both
 * lets each step check which stored bitmap changed and which one stayed.
 */
package com.lannero.narotothemes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperActivityTest {

    /**
     * option is the id of the view to click in the latest dialog.
     */
    private void set(int option) {
        SetWallpaperActivity activity = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();
        ImageView crop = activity.findViewById(R.id.iv_crop);
        // Runs the main looper until the crop view has a drawable; the set button is pressed only
        // after that.
        StandIn.waitUntil(() -> crop.getDrawable() != null);
        activity.findViewById(R.id.button_setwallpaper).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        StandIn.waitUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropThenHomeLockOrBoth() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wall_1.png");
        // Copies the resource into the cache folder so that a file Uri can point at it.
        FileUtils.copyURLToFile(getClass().getResource("/api/images/wall_1.png"), image);
        AppConfig.imageUri = Uri.fromFile(image);
        ShadowWallpaperManager manager = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));

        set(R.id.tv_set_lock);
        // Setting only the lock screen leaves the system wallpaper unset.
        assertNull(manager.getBitmap(WallpaperManager.FLAG_SYSTEM));
        Bitmap lock = manager.getBitmap(WallpaperManager.FLAG_LOCK);
        set(R.id.tv_set_home);
        assertNotNull(manager.getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Setting the home screen keeps the very same lock bitmap instance.
        assertSame(lock, manager.getBitmap(WallpaperManager.FLAG_LOCK));
        set(R.id.tv_set_all);
        assertNotSame(lock, manager.getBitmap(WallpaperManager.FLAG_LOCK));
        // Both targets then hold one shared bitmap, which replaces the earlier lock one.
        assertSame(manager.getBitmap(WallpaperManager.FLAG_SYSTEM), manager.getBitmap(WallpaperManager.FLAG_LOCK));
    }
}
