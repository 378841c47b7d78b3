/*
 * Hosts SearchFragment, a CategoryFragment that changes only the request it sends, under a toolbar
 * titled with the query.
 */
package com.lannero.narotothemes;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lannero.utils.AppConfig;

import app.gifs.CategoryFragment;

import okhttp3.RequestBody;

// The wallpapers found for AppConfig.searchQuery, in the category grid.
public class SearchWallActivity extends AppCompatActivity {

    /**
     * Public and static so the fragment manager can recreate it from its class name with the
     * no-argument constructor.
     */
    public static class SearchFragment extends CategoryFragment {
        @Override
        protected RequestBody getRequest(int page, String wallType) {
            return appUtils.getRequestBody("search_wallpaper", page, "", wallType, "", "", "", "", AppConfig.searchQuery, "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(AppConfig.searchQuery);

        // After recreation the restored fragment is reused, so adding another here would stack
        // two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, new SearchFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
