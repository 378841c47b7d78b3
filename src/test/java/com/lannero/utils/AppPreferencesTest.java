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
}
