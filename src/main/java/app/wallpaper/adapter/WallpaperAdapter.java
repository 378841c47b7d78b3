package app.wallpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannero.narotothemes.R;

import app.wallpaper.interfaces.ItemClickListener;
import app.wallpaper.item.ImageItem;
import app.wallpaper.item.Wallpaper;

import java.util.ArrayList;

// The wallpaper grid, laid out like ImageWallAdapter: a wallpaper in the item layout of its wall type
// (bound by a HomeImageAdapter over the same list), a null entry as a full-width native-ad slot (drawn
// by an ImageWallAdapter, which loads the ads) and a load-more footer at position size().
public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Wallpaper> wallpapers;
    private HomeImageAdapter wallItems;
    private ImageWallAdapter adSlots;
    private Boolean loadMore = true;
    private View footerProgress;

    public WallpaperAdapter(Context context, String wallType, ArrayList<Wallpaper> items, ItemClickListener listener) {
        wallpapers = items;
        wallItems = new HomeImageAdapter(context, wallType, items, listener);
        adSlots = new ImageWallAdapter(context, new ArrayList<ImageItem>(), null);
    }

    public int findPosition(int position, ArrayList<Wallpaper> loaded) {
        return loaded.indexOf(wallpapers.get(position));
    }

    public boolean isAdSlot(int position) {
        return position == wallpapers.size();
    }

    public void hideLoadMore() {
        loadMore = false;
        if (footerProgress != null) {
            footerProgress.setVisibility(View.GONE);
        }
    }

    public void release() {
        adSlots.destroyAdmobAds();
    }

    @Override
    public int getItemViewType(int position) {
        if (isAdSlot(position)) {
            return -1;
        }
        return wallpapers.get(position) == null ? position + 1000 : 0;
    }

    @Override
    public int getItemCount() {
        return wallpapers.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        } else if (viewType >= 1000) {
            return adSlots.onCreateViewHolder(parent, viewType);
        }
        RecyclerView.ViewHolder holder = wallItems.onCreateViewHolder(parent, viewType);
        // the home row's item has a fixed width; in the grid it fills its column
        holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == -1) {
            footerProgress = holder.itemView.findViewById(R.id.progressBar);
            footerProgress.setVisibility(loadMore ? View.VISIBLE : View.GONE);
        } else if (viewType >= 1000) {
            adSlots.onBindViewHolder(holder, position);
        } else {
            wallItems.onBindViewHolder(holder, position);
        }
    }
}
