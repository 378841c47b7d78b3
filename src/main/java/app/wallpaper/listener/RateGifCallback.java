/*
 * Carries the same two callbacks as GetGifRateCallback, typed for rating tasks.
 */
package app.wallpaper.listener;

public interface RateGifCallback extends GetGifRateCallback {
}
