/*
 * Drives SettingActivity's controls and checks what each one stores or starts. It covers the theme
 * dialog through AppPreferences and AppCompatDelegate, the two switches across a new activity,
 * cache size and clearing, and the privacy, rate, more, share and about entries. open() builds a
 * fresh activity each time, so stored state is read back as a restart would read it. tearDown
 * resets the night mode and AppConfig.itemAbout because both are static and would carry into other
 * tests.
 */
package com.lannero.narotothemes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;
import com.lannero.utils.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.wallpaper.item.AboutItem;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppConfig.itemAbout = null;
    }

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
    }

    /**
     * Clicks the view and returns the next activity the screen started, or null if it started
     * none.
     */
    private Intent started(SettingActivity settings, int id) {
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void themeDialogSetsTheStoredModeAndTheNightMode() {
        SettingActivity settings = open();
        TextView theme = settings.findViewById(R.id.tv_theme);
        // With no stored mode, the label shows the system default and that radio button is
        // checked.
        assertEquals("System default", theme.getText().toString());
        settings.findViewById(R.id.cl_theme).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.radioButton_system_them)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.radioButton_dark_them)).setChecked(true);
        dialog.findViewById(R.id.textView_ok_them).performClick();
        // Dark is stored as "on" and applied as MODE_NIGHT_YES; the label changes at once.
        assertEquals("on", new AppPreferences(settings).getThemeMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Dark", theme.getText().toString());

        // a choice left by Cancel is not what a later OK keeps
        settings.findViewById(R.id.cl_theme).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.radioButton_light_them)).setChecked(true);
        dialog.findViewById(R.id.textView_cancel_them).performClick();
        settings.findViewById(R.id.cl_theme).performClick();
        // OK on the reopened dialog keeps the stored choice, not the light one left by Cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_ok_them).performClick();
        assertEquals("on", new AppPreferences(settings).getThemeMode());

        // a new start of the app applies the stored mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Calling the application's onCreate again reads the stored mode and sets the night mode
        // from it.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void notificationAndConsentSwitchesKeepTheirState() {
        SettingActivity settings = open();
        SwitchCompat notification = settings.findViewById(R.id.switch_noti);
        SwitchCompat consent = settings.findViewById(R.id.switch_consent);
        assertTrue(notification.isChecked());
        assertFalse(consent.isChecked());
        // Each click toggles a switch: notifications start on, consent starts off.
        notification.performClick();
        consent.performClick();

        // A second activity has to read the toggled values back from storage.
        SettingActivity again = open();
        assertFalse(((SwitchCompat) again.findViewById(R.id.switch_noti)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_consent)).isChecked());
    }

    @Test
    public void cacheSizeIsShownAndClearingEmptiesTheCacheFolders() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures/a.jpg");
        File external = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "b.gif");
        cached.getParentFile().mkdirs();
        // 3072 + 1024 = 4096 bytes, shown as "4 kB", so the external cache folder counts toward
        // the total too.
        Files.write(cached.toPath(), new byte[3072]);
        Files.write(external.toPath(), new byte[1024]);
        SettingActivity settings = open();
        TextView size = settings.findViewById(R.id.tv_cachesize);
        assertEquals("4 kB", size.getText().toString());

        settings.findViewById(R.id.ll_cache).performClick();
        StandIn.waitUntil(() -> "Cache cleared.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        assertFalse(external.exists());
        // After clearing, the empty size shows in MB, not kB.
        assertEquals("0 MB", size.getText().toString());
    }

    @Test
    public void privacyRateMoreShareAndAbout() {
        AppConfig.itemAbout = new AboutItem("<p>Made for walls</p>", "<p>No data kept</p>");
        // Switches resources to the night variant before the activity is built.
        RuntimeEnvironment.setQualifiers("+night");
        SettingActivity settings = open();
        settings.findViewById(R.id.tv_privacy).performClick();
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        // The privacy HTML carries white text and the second string of the AboutItem.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("color:#fff"));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>No data kept</p>"));
        // the white text of the night mode on a dark page
        assertEquals(0xFF303030, ((ColorDrawable) ((View) web.getParent()).getBackground()).getColor());

        // Rate and more open market: intents with a data string; share sends a text extra.
        assertEquals("market://details?id=com.lannero.narotothemes", started(settings, R.id.tv_rateapp).getDataString());
        assertEquals("market://search?q=pub:lannero", started(settings, R.id.tv_moreapp).getDataString());
        Intent share = started(settings, R.id.tv_shareapp);
        assertEquals("Wallpapers - http://play.google.com/store/apps/details?id=com.lannero.narotothemes",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Builds AboutActivity from the intent the about entry started, and expects the first
        // string of the AboutItem as its first text.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started(settings, R.id.tv_about)).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) about.findViewById(R.id.frame_layout)).getChildAt(0);
        assertEquals("Made for walls", ((TextView) page.getChildAt(0)).getText().toString().trim());
    }
}
