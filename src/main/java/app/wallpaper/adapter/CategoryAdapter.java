/*
 * Binds a list of categories into rows of the categories layout, showing each category's name in
 * bold, an "Items (n)" count and a cover image fetched with Picasso. The image address is built by
 * AppUtils from the category's image name with spaces encoded, and a placeholder drawable shows
 * while the image loads.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannero.narotothemes.R;
import com.lannero.utils.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.wallpaper.item.Category;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Category> categories;
    private ArrayList<Category> visibleCategories;
    private AppUtils settings;

    /**
     * The list is held by reference, so later changes the caller makes to it appear on the next
     * bind or notify call.
     */
    public CategoryAdapter(Context c, ArrayList<Category> categories) {
        this.context = c;
        this.categories = categories;
        this.visibleCategories = categories;
        this.settings = new AppUtils(c);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position is the item id, so ids shift when categories are inserted or removed.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns CategoryViewHolder instances.
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // Bold is applied at bind time on top of whatever typeface the layout gives the title.
        holder.title.setTypeface(holder.title.getTypeface(), Typeface.BOLD);
        holder.title.setText(categories.get(position).getName());
        holder.count.setText("Items (" + categories.get(position).getCount() + ")");
        // Only spaces are encoded before the name goes to getImageUrl, so "dark sky.jpg" is sent
        // as "dark%20sky.jpg".
        String url = settings.getImageUrl(categories.get(position).getImage().replace(" ", "%20"), context.getString(R.string.categories));
        // Picasso's load throws on an empty path, so an empty URL is replaced with a non-empty
        // string before loading.
        if (url.equals("")) {
            url = "null";
        }

        RequestCreator picassoCreator = Picasso.get().load(url);
        picassoCreator.placeholder(R.drawable.placeholder_cat);
        picassoCreator.into(holder.image);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_categories, parent, false);
        return new CategoryViewHolder(v);
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView title, count;

        /**
         * Looks up the three child views once per inflated row so that every later bind reuses
         * them.
         */
        private CategoryViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.iv_cat);
            this.title = itemView.findViewById(R.id.tv_cat_title);
            this.count = itemView.findViewById(R.id.tv_cat_number);
        }
    }
}
