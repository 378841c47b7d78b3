package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

// Test-only: the SDK 35 jar lacks this class, which Robolectric's ShadowWallpaperManager refers to.
public final class WallpaperDescription {

    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
