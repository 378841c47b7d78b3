/*
 * Start and end callback delivering a result flag, status, message and the user's id, name, email
 * and auth id.
 */
package app.listener;

public interface UserDetailsCallback {
    void onStart();

    void onEnd(String result, String statusCode, String message, String userId, String userName, String email, String authId);
}
