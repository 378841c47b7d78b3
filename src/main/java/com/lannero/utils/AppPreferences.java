/*
 * Wraps the private app_preferences store with one getter and one setter per setting, each on its
 * own key with a fixed default. Setters use apply(), which updates the in-memory values at once
 * and writes to disk in the background. A get right after a set therefore sees the new value.
 */
package com.lannero.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public String getWallType() {
        return preferences.getString("wall_type", "Portrait");
    }

    public void setWallType(String wallType) {
        preferences.edit().putString("wall_type", wallType).apply();
    }

    public String getThemeMode() {
        // The default is "system"; App reads "on" as dark, "off" as light and anything else as
        // following the system.
        return preferences.getString("theme_mode", "system");
    }

    public void setThemeMode(String themeMode) {
        preferences.edit().putString("theme_mode", themeMode).apply();
    }

    /**
     * Returns a boxed Boolean; notifications count as on until turned off.
     */
    public Boolean isNotificationOn() {
        return preferences.getBoolean("notification", true);
    }

    public void setNotificationOn(boolean notificationOn) {
        preferences.edit().putBoolean("notification", notificationOn).apply();
    }

    /**
     * True until setFirstOpen(false) is stored.
     */
    public boolean isFirstOpen() {
        return preferences.getBoolean("first_open", true);
    }

    public void setFirstOpen(Boolean firstOpen) {
        preferences.edit().putBoolean("first_open", firstOpen).apply();
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean("logged_in", false);
    }

    public void setLoggedIn(Boolean loggedIn) {
        preferences.edit().putBoolean("logged_in", loggedIn).apply();
    }

    public String getLoginType() {
        return preferences.getString("login_type", "normal");
    }

    public void setLoginType(String loginType) {
        preferences.edit().putString("login_type", loginType).apply();
    }

    /**
     * Empty string when no auth id has been stored; LoginActivity writes it after a successful
     * login.
     */
    public String getAuthId() {
        return preferences.getString("auth_id", "");
    }

    public void setAuthId(String authId) {
        preferences.edit().putString("auth_id", authId).apply();
    }

    public String getEmail() {
        return preferences.getString("email", "");
    }

    /**
     * LoginActivity stores the email and password exactly as it sent them.
     */
    public void setEmail(String email) {
        preferences.edit().putString("email", email).apply();
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    public void setPassword(String password) {
        preferences.edit().putString("password", password).apply();
    }
}
