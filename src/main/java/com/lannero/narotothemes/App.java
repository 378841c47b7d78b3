package com.lannero.narotothemes;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lannero.utils.AppPreferences;
import com.squareup.picasso.Picasso;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // SimpleDraweeView (the GIF pages) needs Fresco before its first inflation.
        Fresco.initialize(this);
        // Library manifests are not merged, so PicassoProvider never runs: Picasso.get() needs this.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException e) {
            // already set: a test run creates a new Application in the same process
        }
        // AccessToken.getCurrentAccessToken() (the saved facebook login) needs an initialised SDK.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(this);
        // the theme chosen in Settings, mapped as its dialog does: "on" dark, "off" light, "system" the system's
        String theme = new AppPreferences(this).getThemeMode();
        AppCompatDelegate.setDefaultNightMode(theme.equals("on") ? AppCompatDelegate.MODE_NIGHT_YES
                : theme.equals("off") ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
