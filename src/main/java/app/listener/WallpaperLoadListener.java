/*
 * Start and end callback for one wallpaper page: result, status, message, wallpapers and the
 * server's total count.
 */
package app.listener;

import java.util.ArrayList;

import app.wallpaper.item.Wallpaper;

public interface WallpaperLoadListener {
    void onStart();

    void onEnd(String result, String statusCode, String message, ArrayList<Wallpaper> list, int total);
}
