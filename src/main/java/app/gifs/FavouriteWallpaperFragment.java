package app.gifs;

import com.lannero.utils.AppConfig;

import okhttp3.RequestBody;

// FavouriteFragment's wallpaper tab: the category grid over the user's favourite wallpapers.
public class FavouriteWallpaperFragment extends CategoryFragment {

    @Override
    protected RequestBody getRequest(int page, String wallType) {
        return appUtils.getRequestBody("get_favorite_post", page, "", "", "", "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "wallpaper");
    }
}
