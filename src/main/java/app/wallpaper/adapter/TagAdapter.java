/*
 * Shows tag strings, one per cell, each set into the TextView of the tag layout. The count and the
 * text come straight from the caller's list, which is held by reference rather than copied.
 */
package app.wallpaper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannero.narotothemes.R;

import java.util.ArrayList;

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<String> tags;


    public TagAdapter(ArrayList<String> tags) {
        this.tags = tags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tags, parent, false);
        return new TagViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Tag Name
        ((TagViewHolder) holder).tagText.setText(tags.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a tag's id changes when the list shifts.
        return position;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * The TextView is found once per inflated cell, so binding only sets its text.
     */
    private class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView tagText;

        private TagViewHolder(View itemView) {
            super(itemView);
            tagText = (TextView) itemView.findViewById(R.id.tv_tags);
        }
    }
}
