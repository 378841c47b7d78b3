/*
 * Shows a wallpaper grid of fixed-size image cells, with native ads in slots where the image list
 * holds null and a progress spinner as one extra row after the last entry. The constructor sizes
 * the cells and starts loading ads from AdMob or, when that is off, Facebook. getItemViewType
 * sorts each position into image, ad or footer, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it. Liking an image sends a favorite request through StatusTask and,
 * on a successful reply, stores the new state in the local Database. hideProgress hides the footer
 * spinner and destroyAdmobAds walks the cached AdMob ads.
 */
package app.wallpaper.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lannero.narotothemes.R;
import com.lannero.utils.AppConfig;
import com.lannero.utils.AppUtils;
import com.lannero.utils.Database;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.like.LikeButton;
import com.like.OnLikeListener;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import app.task.StatusTask;
import app.listener.FavoriteCallback;
import app.wallpaper.interfaces.ItemClickListener;
import app.wallpaper.item.ImageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ImageWallAdapter extends RecyclerView.Adapter {
    private ArrayList<ImageItem> images;
    private ItemClickListener listener;
    private AppUtils settings;

    private AdLoader adLoader = null;
    /**
     * Set only by the ad listeners in loadAds; while it is false, ad slots are left as inflated.
     */
    private Boolean adsLoaded = false;
    /**
     * Facebook ads drawn so far, at most five; once five are cached, later slots reuse one of
     * them.
     */
    private ArrayList<NativeAd> facebookAds = new ArrayList();
    private Context context;
    private NativeAdsManager facebookAdsManager;
    /**
     * Every AdMob ad the loader delivers, kept so ad slots can pick one and destroyAdmobAds can
     * reach them all.
     */
    private List<UnifiedNativeAd> admobAds = new ArrayList<>();
    private int columnWidth = 0;
    private int imageHeight = 0;


    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        /**
         * Static, so it holds the bar of the most recently created footer holder and hideProgress
         * can reach it without a holder; it is null until the first footer is created.
         */
        private static CircularProgressBar progressBar;

        private ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    private static class AdViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout adContainer;

        private AdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.rl_native_ad);
        }
    }

    public ImageWallAdapter(Context c, ArrayList<ImageItem> items, ItemClickListener listen) {
        images = items;
        context = c;
        settings = new AppUtils(context);
        listener = listen;
        columnWidth = settings.getColumnWidth(3, 3);
        // The image height is 1.55 times the column width from getColumnWidth(3, 3), so a 300 px
        // column gives a 465 px tall cell.
        imageHeight = (int) (((double) columnWidth) * 1.55d);
        // Ads start loading as soon as the adapter is built, before any row is bound.
        loadAds();
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        private TextView categoryLabel;
        private View divider;
        private LikeButton likeButton;
        private SimpleDraweeView image;
        private RelativeLayout root;

        private ImageViewHolder(View itemView) {
            super(itemView);
            this.categoryLabel = itemView.findViewById(R.id.tv_wall_cat);
            this.divider = itemView.findViewById(R.id.view_wall);
            this.root = itemView.findViewById(R.id.rootlayout);
            this.likeButton = itemView.findViewById(R.id.button_wall_fav);
            this.image = itemView.findViewById(R.id.my_image_view);
        }
    }


    /**
     * i is the row's index into images; the request goes out only when the user is logged in and
     * online, otherwise the login dialog or a no-connection toast is shown.
     */
    private void toggleFavorite(final int i, final RelativeLayout relativeLayout) {
        if (!AppConfig.isLoggedIn) {
            settings.showLoginDialog();
        } else if (settings.isNetworkAvailable()) {
            // onStart does nothing; onEnd handles the reply. The request body carries
            // "favorite_post", the image id, the API key and "gif", with the other fields left
            // empty.
            new StatusTask(new FavoriteCallback() {
                public void onStart() {
                }

                public void onEnd(String result, String status, String msg) {
                    // Only a result of "1" changes anything; any other result leaves the item and
                    // the database untouched.
                    if (result.equals("1")) {
                        ImageItem imageItem;
                        boolean z = true;
                        // Status "1" marks the item favourite and any other status clears it; the
                        // item is then saved to the local Database and msg shown in a snackbar on
                        // the given layout.
                        if (status.equals("1")) {
                            imageItem = images.get(i);
                        } else {
                            imageItem = images.get(i);
                            z = false;
                        }
                        imageItem.setFavourite(z);
                        new Database(context).saveGif(imageItem);
                        settings.showSnackBar(relativeLayout, msg);
                    }
                }
            }, settings.getRequestBody("favorite_post", 0, ((ImageItem) this.images.get(i)).getId(), "", "", "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "gif")).execute(new String[0]);
        } else {
            Toast.makeText(context, context.getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadAds() {
        // AdMob wins when both flags are set; with neither set nothing loads and adsLoaded stays
        // false.
        if (AppConfig.admobEnabled) {
            AdLoader.Builder builder = new AdLoader.Builder(context, AppConfig.admobNativeAdUnitId);

            // Each delivered ad is appended and sets adsLoaded, so the flag turns true after the
            // first ad even though AdMob slots wait for five.
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedAd) {
                    admobAds.add(unifiedAd);
                    adsLoaded = true;
                }
            });
            // Load failures are ignored, so the slots stay empty while fewer than five ads have
            // arrived.
            builder.withAdListener(new AdListener() {
                public void onAdFailedToLoad(int i) {
                }
            });
            adLoader = builder.a();
            // Requests up to five ads in one load, the same count that AdMob slots need before
            // they show any.
            this.adLoader.loadAds(new AdRequest.Builder().d(), 5);
        } else if (AppConfig.facebookEnabled) {
            // The manager fetches five ads; onAdsLoaded sets adsLoaded, and onBindViewHolder later
            // takes ads from the manager one at a time.
            facebookAdsManager = new NativeAdsManager(context, AppConfig.facebookPlacementId, 5);
            facebookAdsManager.setListener(new NativeAdsManager.Listener() {
                public void onAdsLoaded() {
                    adsLoaded = true;
                }

                public void onAdError(AdError adError) {
                }
            });
            facebookAdsManager.loadAds();
        }
    }

    /**
     * Registers each asset view from the inflated AdMob layout with the ad view and then fills it
     * from the ad. The headline is always set; each other view is hidden when its getter returns
     * null, using INVISIBLE so the layout keeps its space, except the icon, which uses GONE.
     */
    private void populateAdmobView(UnifiedNativeAd unifiedAd, UnifiedNativeAdView unifiedNativeAdView) {
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedAd.e());
        if (unifiedAd.c() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedAd.c());
        }
        if (unifiedAd.d() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedAd.d());
        }
        if (unifiedAd.f() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedAd.f().a());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedAd.h() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(unifiedAd.h());
        }
        if (unifiedAd.j() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(unifiedAd.j());
        }
        if (unifiedAd.i() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(unifiedAd.i().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (unifiedAd.b() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedAd.b());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Runs after every asset view above has been registered and filled, so the ad view is
        // bound with all of them.
        unifiedNativeAdView.setNativeAd(unifiedAd);
    }

    /**
     * Walks the cached AdMob ads in order; an exception from one ad ends the loop, skipping the
     * rest, and is only printed.
     */
    public void destroyAdmobAds() {
        try {
            for (int i = 0; i < this.admobAds.size(); i++) {
                ((UnifiedNativeAd) this.admobAds.get(i)).a();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a position here to the index of the same item in temp through indexOf, which returns -1
     * when it is absent; position must be below images.size(), so the footer row cannot be mapped.
     */
    public int indexInImages(int position, ArrayList<ImageItem> temp) {
        return temp.indexOf(images.get(position));
    }

    /**
     * If no footer holder has been created yet, the static bar is null and the resulting exception
     * is caught and printed.
     */
    public void hideProgress() {
        try {
            ProgressViewHolder.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position images.size() is the footer and gets -1; with 10 entries, positions 0 to 9 are
     * images or ads and position 10 is the spinner.
     */
    public int getItemViewType(int position) {
        if (isAdPosition(position)) {
            return -1;
        }
        // null entries are ad slots; the offset keeps their view types apart from image rows
        if (this.images.get(position) == null) {
            // With a distinct type for each slot, RecyclerView reuses an ad holder only at its own
            // position, which lets the empty-container check in onBindViewHolder keep an ad
            // already placed there.
            return position + 1000;
        }
        return 0;
    }

    /**
     * True only for the footer row after the last entry, which holds the progress spinner rather
     * than an ad.
     */
    public boolean isAdPosition(int position) {
        return position == this.images.size();
    }

    public int getItemCount() {
        // One more than the list size to make room for the footer, so an empty list still yields
        // one row.
        return this.images.size() + 1;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Dispatches on holder class; the footer holder matches neither image nor ad and falls through
     * to the last branch.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ImageViewHolder) {

            ((ImageViewHolder) viewHolder).likeButton.setLiked(((ImageItem) this.images.get(position)).isFavourite());
            ((ImageViewHolder) viewHolder).categoryLabel.setVisibility(View.INVISIBLE);
            // The divider spans the cell width and 40 percent of the image height, 186 px for a
            // 465 px image.
            RelativeLayout.LayoutParams dividerParms = new RelativeLayout.LayoutParams(this.columnWidth, (int) (((double) this.imageHeight) * 0.4d));
            dividerParms.addRule(12);
            ((ImageViewHolder) viewHolder).divider.setLayoutParams(dividerParms);
            ((ImageViewHolder) viewHolder).image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Every image cell gets the same fixed size from the constructor regardless of the
            // picture's own ratio, and CENTER_CROP fills it.
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(this.columnWidth, this.imageHeight);
            ((ImageViewHolder) viewHolder).image.setLayoutParams(parms);

            ((ImageViewHolder) viewHolder).image.setImageURI(Uri.parse(((ImageItem) this.images.get(position)).getImage()));
            // The login flag is read at bind time: logged-in users get like listeners, others a
            // click listener, so a login change takes effect on the next bind.
            if (AppConfig.isLoggedIn) {
                ((ImageViewHolder) viewHolder).likeButton.setOnLikeListener(new OnLikeListener() {
                    public void liked(LikeButton likeButton) {
                        try {
                            // getAdapterPosition is read at tap time, so the row's current
                            // position is used; liked and unLiked both toggle because the server
                            // reply decides the new state.
                            toggleFavorite(viewHolder.getAdapterPosition(), ((ImageViewHolder) viewHolder).root);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    public void unLiked(LikeButton likeButton) {
                        try {
                            toggleFavorite(viewHolder.getAdapterPosition(), ((ImageViewHolder) viewHolder).root);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                ((ImageViewHolder) viewHolder).likeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Rechecked at click time, so a user who has logged in since the bind gets
                        // no dialog.
                        if (!AppConfig.isLoggedIn) {
                            ImageWallAdapter.this.settings.showLoginDialog();
                        }
                    }
                });
            }
            ((ImageViewHolder) viewHolder).image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Passes the layout position, the row as currently drawn, to the listener.
                    listener.onClick(viewHolder.getLayoutPosition());
                }
            });
        } else if (viewHolder instanceof AdViewHolder) {
            // An ad is placed only when ads are loaded and the container is still empty, so a
            // holder rebound at its own position keeps the ad it already shows.
            if (this.adsLoaded) {
                if (((AdViewHolder) viewHolder).adContainer.getChildCount() == 0) {
                    if (AppConfig.admobEnabled) {
                        // No AdMob ad appears until all five requested ads have arrived; until
                        // then the slot stays empty and is filled on a later bind.
                        if (this.admobAds.size() < 5) {
                            return;
                        }
                        UnifiedNativeAdView adView;
                        // Picks one of the cached ads at random, so the same ad can show in
                        // several slots.
                        UnifiedNativeAd admobAd = this.admobAds.get(new Random().nextInt(this.admobAds.size()));
                        // Inflating through the Activity's inflater requires the context given to
                        // the constructor to be an Activity.
                        adView = (UnifiedNativeAdView) ((Activity) this.context).getLayoutInflater().inflate(R.layout.layout_native_ad_admob, null);
                        populateAdmobView(admobAd, adView);
                        ((AdViewHolder) viewHolder).adContainer.removeAllViews();
                        ((AdViewHolder) viewHolder).adContainer.addView(adView);
                    } else {
                        // With AdMob off, loadAds set up only the Facebook manager, which is the
                        // source this branch draws ads from.
                        NativeAdLayout nativeAdLayout = (NativeAdLayout) ((Activity) this.context).getLayoutInflater().inflate(R.layout.layout_native_ad_fb, null);

                        NativeAd facebookAd;
                        // The first five slots each take a new ad from the manager and cache it;
                        // after that a slot reuses one of the cached ads, nextInt(5) giving an
                        // index from 0 to 4.
                        if (this.facebookAds.size() >= 5) {
                            facebookAd = this.facebookAds.get(new Random().nextInt(5));
                        } else {
                            facebookAd = facebookAdsManager.nextNativeAd();
                            this.facebookAds.add(facebookAd);
                        }
                        LinearLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
                        // The options view is built for this ad and layout and placed first in the
                        // emptied choices container.
                        AdOptionsView adOptionsView = new AdOptionsView(this.context, facebookAd, nativeAdLayout);
                        adChoicesContainer.removeAllViews();
                        adChoicesContainer.addView(adOptionsView, 0);
                        com.facebook.ads.MediaView facebookAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
                        TextView facebookAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
                        com.facebook.ads.MediaView facebookAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
                        TextView facebookAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
                        TextView facebookAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
                        Button facebookAdButton = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);

                        facebookAdTitle.setText(facebookAd.getAdvertiserName());
                        facebookAdBody.setText(facebookAd.getAdBodyText());
                        facebookAdSocialContext.setText(facebookAd.getAdSocialContext());
                        facebookAdButton.setVisibility(facebookAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        facebookAdButton.setText(facebookAd.getAdCallToAction());
                        sponsoredLabel.setText(facebookAd.getSponsoredTranslation());

                        // Only the title and the call-to-action button are registered as
                        // clickable; the media and icon views are passed separately.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(facebookAdTitle);
                        clickableViews.add(facebookAdButton);
                        facebookAd.registerViewForInteraction(nativeAdLayout, facebookAdMedia, facebookAdIcon, clickableViews);
                        ((AdViewHolder) viewHolder).adContainer.addView(nativeAdLayout);
                    }
                    ((AdViewHolder) viewHolder).adContainer.setVisibility(View.VISIBLE);
                }
            }
        } else if (getItemCount() == 1) {
            // With an empty image list the footer is the only row, so its spinner is hidden;
            // otherwise it stays visible until hideProgress runs.
            ProgressViewHolder.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * viewType -1 gives the spinner footer, any value from 1000 up an ad slot, and anything else
     * an image cell.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View _view;
        if (viewType == -1) {
            _view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            return new ProgressViewHolder(_view);
        } else if (viewType >= 1000) {
            _view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ads, parent, false);
            return new AdViewHolder(_view);
        } else {
            _view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_wall, parent, false);
            return new ImageViewHolder(_view);
        }
    }

}
