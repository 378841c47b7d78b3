/*
 * Builds the about screen in code: a padded TextView inside a ScrollView, added to the host
 * layout's frame, with the toolbar's up button acting as back.
 */
package com.lannero.narotothemes;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lannero.utils.AppConfig;

// The about text of the app details (HTML).
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.about));

        TextView aboutText = new TextView(this);
        // Converts 16 dp to pixels, e.g. 16 x 2.75 density = 44 px on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        aboutText.setPadding(padding, padding, padding, padding);
        // With no about item loaded, the text view stays empty.
        if (AppConfig.itemAbout != null) {
            aboutText.setText(Html.fromHtml(AppConfig.itemAbout.getAbout()));
        }
        // The ScrollView lets text longer than the screen be read.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(aboutText);
        ((FrameLayout) findViewById(R.id.frame_layout)).addView(scrollView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
