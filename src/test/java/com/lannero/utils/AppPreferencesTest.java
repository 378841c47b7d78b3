package com.lannero.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void defaults() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences preferences = new AppPreferences(context);
        assertEquals("Portrait", preferences.getWallType());
        assertEquals("system", preferences.getThemeMode());
        assertTrue(preferences.isNotificationOn());
        assertTrue(preferences.isFirstOpen());
        assertFalse(preferences.isLoggedIn());
        assertEquals("", preferences.getEmail());
    }

    @Test
    public void storedValuesReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences preferences = new AppPreferences(context);
        preferences.setWallType("Square");
        preferences.setThemeMode("on");
        preferences.setNotificationOn(false);
        preferences.setFirstOpen(false);
        preferences.setLoggedIn(true);
        preferences.setLoginType("google");
        preferences.setAuthId("g-1");
        preferences.setEmail("a@b.c");
        preferences.setPassword("pw");

        AppPreferences again = new AppPreferences(context);
        assertEquals("Square", again.getWallType());
        assertEquals("on", again.getThemeMode());
        assertFalse(again.isNotificationOn());
        assertFalse(again.isFirstOpen());
        assertTrue(again.isLoggedIn());
        assertEquals("google", again.getLoginType());
        assertEquals("g-1", again.getAuthId());
        assertEquals("a@b.c", again.getEmail());
        assertEquals("pw", again.getPassword());
        assertTrue(new AppUtils(context).isDarkMode());
    }
}
