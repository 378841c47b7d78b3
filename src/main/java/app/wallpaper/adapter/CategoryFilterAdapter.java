/*
 * Shows categories as square tiles sized from the screen width and narrows them by name through an
 * Android Filter. allItems keeps the full list while items is the list on screen; both start as
 * the same list, and each filter result replaces items and triggers a full refresh. Counting, keys
 * and binding all read items, so positions refer to the current filtered view. Tile images are
 * loaded with Picasso from URLs that AppUtils builds.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannero.narotothemes.R;
import com.lannero.utils.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.wallpaper.item.Category;

import java.util.ArrayList;

public class CategoryFilterAdapter  extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Category> items;
    private ArrayList<Category> allItems;
    private AppUtils settings;
    private CategoryFilter filter;
    private int columnWidth = 0;

    public CategoryFilterAdapter(Context c, ArrayList<Category> items) {
        this.items = items;
        this.allItems = items;
        this.context = c;
        this.settings = new AppUtils(c);
        // Computed once here from getColumnWidth(3, 10); every tile uses this value for both width
        // and height.
        this.columnWidth = settings.getColumnWidth(3, 10);
    }

    /**
     * Reads the filtered list, so after a search position 0 maps to the first match, not the first
     * category overall.
     */
    public String getItemKey(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Equal width and height make each tile square; the margins are pixels, 20 on the left,
        // top and bottom and 30 on the right.
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(columnWidth, columnWidth);
        parms.setMargins(20, 20, 30, 20);
        CategoryFilterViewHolder holder = (CategoryFilterViewHolder) viewHolder;
        holder.root.setLayoutParams(parms);

        holder.title.setTypeface(holder.title.getTypeface(), Typeface.BOLD);
        holder.title.setText(this.items.get(position).getName());
        holder.count.setText("Items (" + this.items.get(position).getCount() + ")");
        // Spaces in the image name become %20 before AppUtils builds the full URL from it and the
        // categories string resource.
        String url = settings.getImageUrl(this.items.get(position).getImage().replace(" ", "%20"), context.getString(R.string.categories));
        RequestCreator picassoCreator = Picasso.get().load(url);
        picassoCreator.placeholder(R.drawable.placeholder_cat);
        picassoCreator.into(holder.image);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_categories, parent, false);
        return new CategoryFilterViewHolder(v);
    }

    public Filter getFilter() {
        // Created on first use and then reused, so every getFilter call returns the same filter
        // instance.
        if (filter == null) {
            filter = new CategoryFilter();
        }
        return filter;
    }

    private class CategoryFilter extends Filter {

        /**
         * Android's Filter runs this method on a worker thread and passes its result to
         * publishResults on the UI thread.
         */
        protected Filter.FilterResults performFiltering(CharSequence charSequence) {

            // Both the query and each name are lowercased, so matching ignores case: "sun" and
            // "SUN" both match "Sunset".
            String filterString = charSequence.toString().toLowerCase();
            FilterResults results = new FilterResults();
            // A non-empty query keeps each category whose name contains it anywhere, in the
            // original order.
            if (filterString.toString().length() > 0) {
                ArrayList<Category> filteredList = new ArrayList<>();
                int count = allItems.size();
                for (int i = 0; i < count; i++) {
                    if (allItems.get(i).getName().toLowerCase().contains(filterString)) {
                        filteredList.add(allItems.get(i));
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;

            } else {
                // An empty query returns allItems itself rather than a copy, so clearing the
                // search brings back the full original list.
                synchronized (this) {
                    results.values = allItems;
                    results.count = allItems.size();
                }
            }
            return results;
        }

        protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            // Only items is replaced; allItems is set only in the constructor, so each new query
            // searches the full set.
            items = (ArrayList<Category>) filterResults.values;
            // A full refresh is used because the new list can differ from the old one at any
            // position.
            notifyDataSetChanged();
        }
    }

    private class CategoryFilterViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout root;
        private RoundedImageView image;
        private TextView title, count;

        private CategoryFilterViewHolder(View itemView) {
            super(itemView);
            this.root = itemView.findViewById(R.id.rl_cat);
            this.image = itemView.findViewById(R.id.iv_cat);
            this.title = itemView.findViewById(R.id.tv_cat_title);
            this.count = itemView.findViewById(R.id.tv_cat_number);
        }
    }
}
