/*
 * Receives AppDetailsTask's start, then its result flag, server status code and message.
 */
package app.core.interfaces;

public interface AppDetailsListener {
    void onStart();

    void onEnd(String result, String statusCode, String message);
}
