/*
 * Passes the launching intent's extras straight to a CategoryFragment as its arguments and titles
 * the toolbar with cname.
 */
package com.lannero.narotothemes;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.gifs.CategoryFragment;

// One category's wallpapers (opened from a notification): extras "cid", "cname", "from".
public class WallpaperByCatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("cname"));

        // Only on first creation; a recreated activity keeps the restored fragment.
        if (savedInstanceState == null) {
            CategoryFragment fragment = new CategoryFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // opened from a notification, with nothing beneath: back goes to the main screen
        if ("noti".equals(getIntent().getStringExtra("from"))) {
            // MainActivity starts before this one finishes, so back lands on it; the
            // constant-first equals also copes with a missing extra.
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow takes the same path, including the notification case.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
