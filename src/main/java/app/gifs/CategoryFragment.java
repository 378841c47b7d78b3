/*
 * Shows a paged grid of the wallpapers for the category whose id is passed in the "cid" argument.
 * The grid uses 2 columns for the landscape wall type and 3 for any other. loadWallpapers runs a
 * WallpaperLoadTask with the request built by getRequest. Its callback appends the results to
 * wallList, advances page and marks the end of the data. The scroll listener asks for the next
 * page only while no load is running and the end has not been reached. A tap goes through
 * appUtils, whose listener copies the loaded list into AppConfig.wallpaperList and opens the
 * detail activity.
 */
package app.gifs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannero.narotothemes.R;
import com.lannero.narotothemes.WallPaperDetailsActivity;
import com.lannero.utils.AppConfig;
import com.lannero.utils.AppPreferences;
import com.lannero.utils.AppUtils;
import com.lannero.utils.EndlessScrollListener;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import app.listener.WallpaperLoadListener;
import app.task.WallpaperLoadTask;
import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.interfaces.ItemClickListener;
import app.wallpaper.item.Wallpaper;
import app.wallpaper.listener.CategoryClickListener;

import java.util.ArrayList;

import okhttp3.RequestBody;

// A paged grid of one category's wallpapers; the favourite and search grids change only the request.
public class CategoryFragment extends Fragment {
    /**
     * Protected so that overriding getRequest methods can build their requests with it; it is
     * created in onCreateView, so getRequest must not run before that.
     */
    protected AppUtils appUtils;
    /**
     * Starts at 1 and increases by one after every finished load, whatever the result.
     */
    private int page = 1;
    /**
     * loading blocks overlapping requests from the scroll listener; once reachedEnd is set, no
     * further page is requested for this view.
     */
    private Boolean reachedEnd = false, loading = false;
    private String wallType;
    private ArrayList<Wallpaper> wallList;
    private WallpaperAdapter wallpaperAdapter;
    private RecyclerView wallRecyclerView;
    private CircularProgressBar progressBar;
    private TextView emptyText;

    protected RequestBody getRequest(int page, String wallType) {
        // Needs arguments holding "cid"; if the fragment has no arguments, getArguments() returns
        // null and this throws.
        return appUtils.getRequestBody("get_wallpaper", page, "", wallType, getArguments().getString("cid"), "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        rootView.findViewById(R.id.layout_colors).setVisibility(View.GONE);
        progressBar = (CircularProgressBar) rootView.findViewById(R.id.pb_wall);
        emptyText = (TextView) rootView.findViewById(R.id.tv_empty_wall);
        wallRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_wall);

        appUtils = new AppUtils(getActivity(), new CategoryClickListener() {
            @Override
            public void onClick(int position, String tag) {
                // The detail screen receives the tapped position and the next page number to
                // fetch; the current list is copied into the shared AppConfig.wallpaperList just
                // before it starts.
                Intent i = new Intent(getActivity(), WallPaperDetailsActivity.class);
                i.putExtra("pos", position);
                i.putExtra("page", page);
                AppConfig.wallpaperList.clear();
                AppConfig.wallpaperList.addAll(wallList);
                startActivity(i);
            }
        });

        // Read once per view, so a changed preference only applies when the view is created again.
        wallType = new AppPreferences(getActivity()).getWallType();
        wallList = new ArrayList<>();
        wallpaperAdapter = new WallpaperAdapter(getActivity(), wallType, wallList, new ItemClickListener() {
            @Override
            public void onClick(int position) {
                appUtils.handleItemClick(position, "");
            }
        });

        final GridLayoutManager gridManager = new GridLayoutManager(getActivity(), wallType.equals(getString(R.string.landscape)) ? 2 : 3);
        // the load-more footer spans the full row
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // isAdSlot is true only for position == wallList.size(), which is the footer; with
                // 30 wallpapers, position 30 spans every column and positions 0 to 29 take one
                // column each.
                return wallpaperAdapter.isAdSlot(position) ? gridManager.getSpanCount() : 1;
            }
        });
        wallRecyclerView.setLayoutManager(gridManager);
        wallRecyclerView.setAdapter(wallpaperAdapter);
        wallRecyclerView.addOnScrollListener(new EndlessScrollListener(gridManager) {
            @Override
            public void onLoadMore(int p, int totalItemsCount) {
                // The listener's own page argument is ignored; the fragment's page field decides
                // which page is requested.
                if (!reachedEnd && !loading) {
                    loadWallpapers();
                }
            }
        });

        // Requests the first page as soon as the view exists.
        loadWallpapers();
        return rootView;
    }

    private void loadWallpapers() {
        loading = true;
        new WallpaperLoadTask(new WallpaperLoadListener() {
            @Override
            public void onStart() {
                // The centre spinner shows only for an empty grid; later pages rely on the
                // adapter's footer.
                if (wallList.size() == 0) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEnd(String success, String errorType, String errorMsg, ArrayList<Wallpaper> wallpapers, int count) {
                // After the fragment detaches, no views are touched, and loading stays true so the
                // scroll listener starts no new request.
                if (getActivity() == null) {
                    return;
                }
                loading = false;
                progressBar.setVisibility(View.GONE);
                // When success is "1" and errorType is "-1", the unauthorised-access error is
                // shown, and any wallpapers returned are still appended below.
                if (success.equals("1") && errorType.equals("-1")) {
                    appUtils.showError(getString(R.string.error_unauth_access), errorMsg);
                }
                wallList.addAll(wallpapers);
                page++;
                // For example, with count 45, two pages of 20 give 40 items and a third page of 5
                // gives 45 >= 45, so paging stops; an empty page also stops it, even when count is
                // larger.
                if (wallpapers.size() == 0 || wallList.size() >= count) {
                    reachedEnd = true;
                    wallpaperAdapter.hideLoadMore();
                }
                wallpaperAdapter.notifyDataSetChanged();
                // The empty message shows only when no wallpaper has loaded at all.
                emptyText.setVisibility(wallList.size() == 0 ? View.VISIBLE : View.GONE);
            }
        }, getRequest(page, wallType)).execute();
    }

    @Override
    public void onDestroy() {
        // Null when onCreateView never ran; release frees the ad views held by the adapter.
        if (wallpaperAdapter != null) {
            wallpaperAdapter.release();
        }
        super.onDestroy();
    }
}
