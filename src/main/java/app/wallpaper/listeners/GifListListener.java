/*
 * Reports the start of a GIF list request, then its status, items and total.
 */
package app.wallpaper.listeners;

import java.util.ArrayList;

import app.wallpaper.item.ImageItem;

public interface GifListListener {
    void onStart();

    void onEnd(String result, String statusCode, String message, ArrayList<ImageItem> list, int total);
}
