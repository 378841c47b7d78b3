/*
 * Receives HomeDataTask's start and then its "1" or "0" result with the featured, latest, popular
 * and recent wallpapers, the categories and the colours.
 */
package app.wallpaper.interfaces;

import java.util.ArrayList;

import app.wallpaper.item.Category;
import app.wallpaper.item.ColorItem;
import app.wallpaper.item.Wallpaper;

public interface HomeDataCallback {
    void onStart();

    void onEnd(String result, ArrayList<Wallpaper> featured, ArrayList<Wallpaper> latest, ArrayList<Wallpaper> popular, ArrayList<Wallpaper> recent, ArrayList<Category> categories, ArrayList<ColorItem> colors);
}
