/*
 * Callback taking a clicked position and a tag string.
 */
package app.wallpaper.listener;

public interface CategoryClickListener {
    void onClick(int position, String tag);
}
