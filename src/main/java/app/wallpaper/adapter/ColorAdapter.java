/*
 * Shows a grid of color swatches and tracks which ones the user has picked. selectedColors holds
 * the ids of picked items: toggleColor flips one id and rebinds that row, onBindViewHolder draws a
 * white border and a visible tick for ids in the set, and getSelectedColors joins the set into one
 * comma-separated string for the caller.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannero.narotothemes.R;
import com.lannero.utils.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.wallpaper.item.ColorItem;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter {

    private ArrayList<ColorItem> colors;
    /**
     * Holds item ids in the order they were picked; the contains check in toggleColor keeps each
     * id in it at most once.
     */
    private ArrayList<String> selectedColors = new ArrayList();

    public ColorAdapter(Context c, ArrayList<ColorItem> colors) {
        this.colors = colors;
        new AppUtils(c);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Selection is matched by id rather than position, so a picked swatch stays marked
        // wherever it appears in the list.
        if (selectedColors.contains(colors.get(position).getId())) {
            ((ColorViewHolder) viewHolder).colorImage.setBorderColor(Color.WHITE);
            ((ColorViewHolder) viewHolder).tickImage.setVisibility(View.VISIBLE);
        } else {
            ((ColorViewHolder) viewHolder).colorImage.setBorderColor(Color.TRANSPARENT);
            ((ColorViewHolder) viewHolder).tickImage.setVisibility(View.GONE);
        }

        ((ColorViewHolder) viewHolder).colorImage.setColorFilter(Color.parseColor(colors.get(position).getColor()));

        RequestCreator picassoCreator = Picasso.get().load(colors.get(position).getColor());
        picassoCreator.placeholder(R.drawable.placeholder_cat);
        // Both callbacks are empty, so the result of this load is not acted on.
        picassoCreator.into(((ColorViewHolder) viewHolder).colorImage, new Callback() {
            @Override
            public void onSuccess() {}

            @Override
            public void onError(Exception e) {}
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_colors_list, parent, false);
        return new ColorViewHolder(v);
    }


    public String getSelectedColors() {
        // Joins ids with commas and no spaces, so picking "4" then "9" gives "4,9"; with nothing
        // picked it returns an empty string.
        if (selectedColors.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder(selectedColors.get(0));
            for (int i = 1; i < selectedColors.size(); i++) {
                stringBuilder.append(",");
                stringBuilder.append(selectedColors.get(i));
            }
            return stringBuilder.toString();
        }
        return "";
    }

    /**
     * i must be a valid index into colors. Calling twice with the same index undoes the first
     * call; remove matches the id by String equality. notifyItemChanged(i) rebinds only that row
     * so its border and tick update.
     */
    public void toggleColor(int i) {
        if (selectedColors.contains(colors.get(i).getId())) {
            selectedColors.remove(colors.get(i).getId());
        } else {
            selectedColors.add(colors.get(i).getId());
        }
        notifyItemChanged(i);
    }

    private class ColorViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView colorImage, tickImage;

        private ColorViewHolder(View itemView) {
            super(itemView);
            this.colorImage = itemView.findViewById(R.id.iv_color);
            this.tickImage = itemView.findViewById(R.id.iv_color_tick);
        }
    }
}
