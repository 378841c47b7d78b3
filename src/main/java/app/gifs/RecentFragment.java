package app.gifs;

import android.os.Bundle;
import android.view.View;

// The recently viewed wallpapers: WallpaperFragment's page 3 (from the database), loaded once its view
// exists, since no pager tells this fragment that it is visible.
public class RecentFragment extends WallpaperFragment {

    public RecentFragment() {
        Bundle args = new Bundle();
        args.putInt("pos", 3);
        setArguments(args);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUserVisibleHint(true);
    }
}
