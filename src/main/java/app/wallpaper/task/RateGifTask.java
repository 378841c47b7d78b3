/*
 * Runs the same rating request and reply parsing, but accepts only a RateGifCallback.
 */
package app.wallpaper.task;

import app.wallpaper.listener.RateGifCallback;

import okhttp3.RequestBody;

public class RateGifTask extends GetGifRateTask {

    public RateGifTask(RateGifCallback callback, RequestBody requestBody) {
        super(callback, requestBody);
    }
}
