/*
 * Tests SetGIFAsWallpaperService's engine under Robolectric, with Movie shadowed so that a GIF
 * file decodes through javax.imageio. show() takes the engine through create, surface created, a
 * 300x300 surface change and visible. holder() hands out a fresh Frame canvas for each lock and
 * collects every posted one in order. The tests step the main looper and count the distinct
 * bitmaps posted to tell whether frames advance, stop or resume.
 */
package com.lannero.narotothemes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.lannero.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SetGIFAsWallpaperServiceTest.ShadowMovie.class)
public class SetGIFAsWallpaperServiceTest {

    // Movie decodes natively: this decodes the GIF's frames with javax.imageio, 100 ms each; as Movie, no movie for
    // what is not a GIF and no duration for a still one
    @Implements(Movie.class)
    public static class ShadowMovie {
        /**
         * Holds one Bitmap per GIF image in file order; width and height read frame 0.
         */
        private final List<Bitmap> frames = new ArrayList<>();
        /**
         * The last time passed to setTime, in ms. draw shows frame time / 100, so 250 ms draws the
         * third frame.
         */
        private int time;

        @Implementation
        protected static Movie decodeStream(InputStream in) throws Exception {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(ImageIO.createImageInputStream(in));
            // Calls the constructor that takes a long, passing 1, so that a Movie object exists
            // for Shadow.extract to attach the decoded frames to.
            Movie movie = ReflectionHelpers.callConstructor(Movie.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
            ShadowMovie shadow = Shadow.extract(movie);
            try {
                // getNumImages(true) makes the reader scan the whole stream to count the images.
                // Bytes that are not a GIF raise an IOException here or in read, and the decode
                // then returns null.
                for (int i = 0; i < reader.getNumImages(true); i++) {
                    BufferedImage image = reader.read(i);
                    int w = image.getWidth(), h = image.getHeight();
                    // getRGB packs each row as ARGB ints with a scan width of w, which is the
                    // layout createBitmap takes for ARGB_8888.
                    shadow.frames.add(Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888));
                }
            } catch (IOException e) {
                return null;
            }
            return movie;
        }

        @Implementation
        protected int width() {
            return frames.get(0).getWidth();
        }

        @Implementation
        protected int height() {
            return frames.get(0).getHeight();
        }

        @Implementation
        protected int duration() {
            // Three frames give 300 ms; a single frame gives 0.
            return frames.size() > 1 ? frames.size() * 100 : 0;
        }

        @Implementation
        protected boolean setTime(int time) {
            this.time = time;
            return true;
        }

        @Implementation
        protected void draw(Canvas canvas, float x, float y) {
            canvas.drawBitmap(frames.get(time / 100), x, y, null);
        }
    }

    /**
     * Stands for one posted frame: it records only the last bitmap drawn, its offsets and the x
     * scale, and it draws nothing.
     */
    private static class Frame extends Canvas {
        Bitmap bitmap;
        float scale = 1, x, y;

        @Override
        public void scale(float sx, float sy) {
            scale = sx;
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float x, float y, Paint paint) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
        }
    }

    private long frames(List<Frame> posted) {
        // Redraws of the same frame count once, so this counts how many different frames have been
        // shown.
        return posted.stream().map(frame -> frame.bitmap).distinct().count();
    }

    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private final File folder = RuntimeEnvironment.getApplication().getFilesDir();

    private SurfaceHolder holder(List<Frame> posted) {
        // Returns a new Frame on every lock so that each post keeps its own record.
        return new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Frame();
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
                posted.add((Frame) canvas);
            }
        };
    }

    private WallpaperService.Engine show(SurfaceHolder holder) {
        // Robolectric.setupService creates and starts the service. The engine then gets the
        // lifecycle calls below in the order a real surface would send them.
        WallpaperService.Engine engine = Robolectric.setupService(SetGIFAsWallpaperService.class).onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, 0, 300, 300);
        engine.onVisibilityChanged(true);
        return engine;
    }

    @Test
    public void drawsTheSavedGifFrameAfterFrameScaledToFill() throws Exception {
        Files.copy(getClass().getResourceAsStream("/api/images/gif_102.gif"), new File(folder, "gif_102.gif").toPath());
        AppConfig.gifFolder = folder.getPath();
        AppConfig.gifFileName = "gif_102.gif";
        List<Frame> posted = new ArrayList<>();
        SurfaceHolder holder = holder(posted);
        WallpaperService.Engine engine = show(holder);

        // Runs one main-looper task at a time until three distinct frames are posted or 5 s pass.
        // The 50 ms sleep lets wall-clock frame delays come due.
        for (long end = System.currentTimeMillis() + 5000; frames(posted) < 3 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            looper.runOneTask();
        }
        assertEquals(3, frames(posted));
        Frame first = posted.get(0);
        // On the 300x300 surface, scale 5.0 fills the surface from the movie's shorter side, and y
        // of -20 shifts the longer side. The pixel colour checks that the first frame was the one
        // drawn.
        assertEquals("fff29130 5.0 0.0 -20.0", Integer.toHexString(first.bitmap.getPixel(0, 0)) + " " + first.scale + " " + first.x + " " + first.y);

        // a destroyed surface stops the frames, a new one takes them up again
        engine.onSurfaceDestroyed(holder);
        // Once the surface is destroyed, no drawing task is left queued on the main looper.
        assertTrue(looper.isIdle());
        int count = posted.size();
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, 0, 300, 300);
        // The new surface gets exactly one frame at once, before the looper runs.
        assertEquals(count + 1, posted.size());

        engine.onVisibilityChanged(false);
        count = posted.size();
        // Running every due task while the engine is invisible must post nothing.
        looper.idle();
        assertEquals(count, posted.size());
    }

    @Test
    public void aMissingOrBrokenFileShowsNothingAStillGifItsOneFrame() throws Exception {
        // Three inputs: a missing file, bytes that are not a GIF, and a single-image 4x4 GIF
        // written by ImageIO.
        Files.write(new File(folder, "broken.gif").toPath(), "not a gif".getBytes());
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "gif", new File(folder, "still.gif"));
        AppConfig.gifFolder = folder.getPath();
        for (String name : new String[]{"missing.gif", "broken.gif", "still.gif"}) {
            AppConfig.gifFileName = name;
            List<Frame> posted = new ArrayList<>();
            WallpaperService.Engine engine = show(holder(posted));
            // Three tasks are run for each file: the still GIF posts a canvas for each, while the
            // missing and broken files post none.
            for (int i = 0; i < 3; i++) {
                looper.runOneTask();
            }
            engine.onVisibilityChanged(false);
            // The file name is the assertion message, so a failure names the file that broke.
            assertEquals(name, name.equals("still.gif") ? 3 : 0, posted.size());
        }
    }
}
