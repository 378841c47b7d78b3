/*
 * Receives CategoryListTask's start, then its result flag, status, message and parsed categories.
 */
package app.listener;

import java.util.ArrayList;

import app.wallpaper.item.Category;

public interface CategoryCallback {
    void onStart();

    void onEnd(String result, String statusCode, String message, ArrayList<Category> list);
}
