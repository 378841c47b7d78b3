/*
 * Plays a GIF file from a configured folder as an animated live wallpaper. When the surface is
 * created the engine decodes the file into a Movie, and when the surface size changes it works out
 * a fill scale and centring offsets. drawFrame draws one frame and reposts itself through a
 * Handler for as long as the wallpaper is visible and a movie is loaded. Hiding the wallpaper,
 * destroying the surface and destroying the engine each remove the pending frame callback, which
 * stops the loop. setAsLiveWallpaper passes this service's class name to a helper that makes it
 * the live wallpaper.
 */
package com.lannero.narotothemes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.lannero.utils.AppConfig;
import com.lannero.utils.AppUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SetGIFAsWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new GifEngine();
    }

    /**
     * The name is built from the app's package name, so it matches only while the service class
     * sits directly in that package.
     */
    public static void setAsLiveWallpaper(Context context) {
        AppUtils.setLiveWallpaper(context, context.getPackageName() + ".SetGIFAsWallpaperService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class GifEngine extends Engine {

        /**
         * Mirrors onVisibilityChanged; while false, drawFrame neither draws nor schedules another
         * frame.
         */
        private boolean                         visible;
        private int                             surfaceWidth;
        private int                             surfaceHeight;
        private int                             movieWidth;
        private int                             movieHeight;
        /**
         * Offsets are in scaled canvas units: they are divided by scale so that, after c.scale,
         * the movie lands at the centred pixel position.
         */
        private float                           offsetX;
        private float                           offsetY;
        private float                           scale;
        private Movie                           movie;
        private SurfaceHolder                   surfaceHolder;
        private Runnable frameRunnable = new Runnable(){

            @Override
            public void run() {
                drawFrame();
            }
        };
        /**
         * Built without a Looper, so it runs frames on the thread that constructs the engine.
         */
        private Handler                         handler = new Handler();

        public void drawFrame()
        {
            if(visible && movie != null)
            {
                Canvas c = surfaceHolder.lockCanvas();
                c.save();
                c.scale(scale, scale);
                movie.draw(c, offsetX, offsetY);
                c.restore();
                surfaceHolder.unlockCanvasAndPost(c);
                // Picks the playback position from wall-clock time, so the loop stays in step with
                // real time; for example, a 2000 ms GIF at 1,000,003,500 ms shows position 1500. A
                // duration of 0, as for a single frame, would otherwise divide by zero.
                movie.setTime(movie.duration() == 0 ? 0 : (int)((System.currentTimeMillis()) % movie.duration()));
                handler.removeCallbacks(frameRunnable);
                // Removing first keeps at most one pending callback, and a delay of 0 queues the
                // next frame right away.
                handler.postDelayed(frameRunnable,0);
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            this.surfaceHolder = surfaceHolder;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(frameRunnable);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            super.onSurfaceChanged(holder, format, width, height);
            this.surfaceWidth = width;
            this.surfaceHeight = height;
            // With no decoded movie, only the surface size is kept and nothing is drawn.
            if (movie == null) return;
            this.movieWidth = movie.width();
            this.movieHeight = movie.height();
            // scale the movie so it fills the surface, then center it
            if (surfaceWidth / (float) movieWidth > surfaceHeight / (float) movieHeight) {
                // The larger ratio wins, so the movie covers both dimensions and is cropped along
                // the other.
                scale = surfaceWidth / (float) movieWidth ;
            } else {
                scale = surfaceHeight / (float) movieHeight;
            }
            // Example: for a 1080x1920 surface and a 480x270 movie, the scale is 1920/270 ≈ 7.11
            // and offsetX is (1080 − 3413)/2 ≈ −1167 px. After dividing by the scale this becomes
            // ≈ −164 canvas units, which trims both sides equally.
            offsetX = (surfaceWidth - movieWidth * scale) / 2;
            offsetY = (surfaceHeight - movieHeight * scale) / 2;
            offsetX /= scale;
            offsetY /= scale;
            // A new surface picks the frame loop up again when it is showing.
            drawFrame();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            BufferedInputStream bufferedInputStream = null;
            try {
                // A missing file leaves movie null, so the engine never draws.
                bufferedInputStream = new BufferedInputStream(new FileInputStream(new File(AppConfig.gifFolder, AppConfig.gifFileName )), 0x4000);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // Marks the start so the stream can be reset within the first 0x4000 bytes read while
            // decoding.
            bufferedInputStream.mark(0x4000);
            // The result is null if the data can't be decoded, and drawFrame then skips drawing.
            this.movie = Movie.decodeStream(bufferedInputStream);
            try {
                bufferedInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            handler.removeCallbacks(frameRunnable);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if(visible)
            {
                // Restarts the frame loop, which stopped rescheduling while hidden.
                handler.post(frameRunnable);
            }else
            {
                handler.removeCallbacks(frameRunnable);
            }
        }
    }
}
