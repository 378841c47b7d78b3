/*
 * Holds a user's id, auth id and login type; getApiKey returns the id that was passed as the first
 * constructor argument.
 */
package app.wallpaper.item;

public class User {

    private String id, authId, loginType;

    public User(String id, String name, String email, String phone, String authId, String loginType) {
        this.id = id;
        this.authId = authId;
        this.loginType = loginType;
    }

    public String getApiKey() {
        return id;
    }

    public String getAuthId() {
        return authId;
    }

    public String getLoginType() {
        return loginType;
    }
}
