package app.wallpaper.item;

public class User {

    private String id, name, email, authId, loginType;

    public User(String id, String name, String email, String phone, String authId, String loginType) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.authId = authId;
        this.loginType = loginType;
    }

    public String getApiKey() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getAuthId() {
        return authId;
    }

    public String getLoginType() {
        return loginType;
    }
}
