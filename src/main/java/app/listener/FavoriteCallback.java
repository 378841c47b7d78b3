/*
 * Start and end callback for a favourite request, ending with a result flag, status and message.
 */
package app.listener;

public interface FavoriteCallback {
    void onStart();

    void onEnd(String result, String status, String message);
}
