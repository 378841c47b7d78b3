/*
 * Sends a blocking POST with OkHttp and returns the response body as a string. Each call builds
 * its own client with 60-second read and write timeouts, and any exception is printed and yields
 * "".
 */
package com.lannero.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtils {

    public static String postRequest(String url, RequestBody body) {
        String results = "";
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.readTimeout(60000, TimeUnit.MILLISECONDS);
        httpBuilder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        OkHttpClient httpClient = httpBuilder.build();
        Request.Builder klass = new Request.Builder();
        klass.url(url);
        klass.post(body);
        Request request = klass.build();

        try {
            // execute() blocks the calling thread, so this cannot run on Android's main thread.
            results = httpClient.newCall(request).execute().body().string();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return results;
    }

}
