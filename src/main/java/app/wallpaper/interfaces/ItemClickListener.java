/*
 * Receives the adapter position of the item that was clicked.
 */
package app.wallpaper.interfaces;

public interface ItemClickListener {
    void onClick(int position);
}
