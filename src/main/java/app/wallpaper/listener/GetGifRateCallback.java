/*
 * Reports the start and then the parsed outcome of a rating request.
 */
package app.wallpaper.listener;

public interface GetGifRateCallback {
    void onStart();

    void onEnd(String success, String message, float rating);
}
