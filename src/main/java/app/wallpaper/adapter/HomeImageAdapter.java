/*
 * Shows wallpapers as cells with an image loaded by Picasso, a category name and a like button,
 * using one of three cell layouts chosen by the layout type string given at construction. The same
 * layout type goes to getImageUrl when each image address is built. Tapping the image reports the
 * layout position to the ItemClickListener. Tapping the like button sends a favorite_post request
 * through StatusTask for a logged-in user and opens the login dialog otherwise. When the server
 * confirms a change, the favourite flag is written back into the caller's list.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lannero.narotothemes.R;
import com.lannero.utils.AppConfig;
import com.lannero.utils.AppUtils;
import com.lannero.utils.Database;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.task.StatusTask;
import app.listener.FavoriteCallback;
import app.wallpaper.interfaces.ItemClickListener;
import app.wallpaper.item.Wallpaper;

import java.util.ArrayList;

public class HomeImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so getItemCount and binding see the caller's list, and
     * toggleFavorite's flag updates land in it.
     */
    private ArrayList<Wallpaper> items;
    private ItemClickListener itemClickListener;
    private Context context;
    private String layoutType;
    private AppUtils appHelper;


    public HomeImageAdapter(Context context, String existingLayoutType, ArrayList<Wallpaper> items, ItemClickListener itemClickListener) {
        this.items = items;
        this.context = context;
        this.layoutType = existingLayoutType;
        new Database(context);
        appHelper = new AppUtils(context);

        this.itemClickListener = itemClickListener;
    }

    /**
     * Builds a favorite_post request of type "wallpaper" for the item at position and runs it in a
     * StatusTask; neither the liked nor the unliked callback picks the new state. Only a reply
     * result of "1" changes anything: the item's flag becomes isLiked == "1" and msgText is shown
     * in a snackbar anchored on container. Without login or without network, nothing is sent.
     */
    private void toggleFavorite(final int position, final RelativeLayout container) {
        if (AppConfig.isLoggedIn) {
            if (appHelper.isNetworkAvailable()) {
                // The item id is read from items while the request is built, so an invalid
                // position throws here before any request exists.
                StatusTask task = new StatusTask(new FavoriteCallback() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onEnd(String result, String isLiked, String msgText) {
                        // Handle result
                        if (result.equals("1")) {
                            if (isLiked.equals("1"))
                                items.get(position).setFavourite(true);
                            else
                                items.get(position).setFavourite(false);
                            appHelper.showSnackBar(container, msgText);
                        }
                    }
                }, appHelper.getRequestBody("favorite_post", 0, items.get(position).getId()
                        , "", "", "", "", "", "", "", "", ""
                        , AppConfig.ApiKeyProvider.getApiKey(), "wallpaper"));
                task.execute();
            } else {
                Toast.makeText(context, context.getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
            }
        } else {
            appHelper.showLoginDialog();
        }
    }


    /**
     * There is one view type, so every holder uses the layout matched here, and each of the three
     * layouts must contain the four ids HomeViewHolder looks up.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (layoutType.equals(context.getString(R.string.portrait)))
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_home, parent, false);
        else if (layoutType.equals(context.getString(R.string.landscape)))
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_home_l, parent, false);
        else if (layoutType.equals(context.getString(R.string.square)))
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_home_s, parent, false);
        return new HomeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        HomeViewHolder wallViewHolder = (HomeViewHolder) holder;

        // Image has liked or not
        wallViewHolder.favButton.setLiked(items.get(position).isFavourite());
        wallViewHolder.categoryText.setText(items.get(position).getCategoryName());

        String imageUrl = appHelper.getImageUrl(items.get(position).getImage(), layoutType);
        // Picasso throws on an empty path, so an empty URL is swapped for a non-empty string and
        // the placeholder is still shown.
        if (imageUrl.equals(""))
            imageUrl = "null";
        // load image
        RequestCreator creator = Picasso.get().load(imageUrl);
        creator.placeholder(R.drawable.placeholder_wall);
        creator.into(wallViewHolder.wallImage);

        // favorite
        if (AppConfig.isLoggedIn) {
            // Login state is read at bind time, so a row bound while logged out keeps only the
            // login-dialog click listener until it is bound again.
            wallViewHolder.favButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    try {
                        // getAdapterPosition gives -1 while the holder's data is pending an
                        // update; items.get then throws inside toggleFavorite and this catch only
                        // logs it.
                        toggleFavorite(holder.getAdapterPosition(), ((HomeViewHolder) holder).rootLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    try {
                        toggleFavorite(holder.getAdapterPosition(), ((HomeViewHolder) holder).rootLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            wallViewHolder.favButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppConfig.isLoggedIn) {
                        appHelper.showLoginDialog();
                    }
                }
            });
        }

        // On image click
        wallViewHolder.wallImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is the index as currently drawn, which can lag the adapter
                // position while updates are pending.
                itemClickListener.onClick(holder.getLayoutPosition());
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * rootLayout is the snackbar anchor passed to toggleFavorite.
     */
    private class HomeViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView wallImage;
        private LikeButton favButton;
        private TextView categoryText;
        private RelativeLayout rootLayout;


        private HomeViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rootlayout);
            wallImage = (RoundedImageView) itemView.findViewById(R.id.iv_home_latest);
            favButton = (LikeButton) itemView.findViewById(R.id.button_home_fav);
            categoryText = (TextView) itemView.findViewById(R.id.tv_home_cat);
        }
    }
}
