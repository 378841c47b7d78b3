/*
 * Shows a grid of image items in which null entries mark native ad slots. getItemViewType gives
 * every null entry its own view type of 1000 or more, and onCreateViewHolder picks the ad or image
 * layout from that. onBindViewHolder fills image cells using a size fixed in the constructor, and
 * fills ad cells from AdMob when admobEnabled is set, otherwise from Facebook. loadAds runs each
 * time an image holder is created; its callbacks set adsLoaded, and ad cells bound before then
 * stay empty. The like button sends a favorite_post request of type "gif" through StatusTask, and
 * the item's flag is updated when the server confirms.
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

import app.task.StatusTask;
import app.listener.FavoriteCallback;
import app.wallpaper.interfaces.ItemClickListener;
import app.wallpaper.item.ImageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ImageWallAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both fields start as the same list object passed in; a null entry stands for an ad slot
     * rather than an image.
     */
    private ArrayList<ImageItem> items, originalItems;

    /**
     * Cell size in pixels, set once in the constructor and applied to every image cell and its
     * divider.
     */
    private int imageWidth = 0, imageHeight = 0;
    private ItemClickListener itemClickListener;
    private Context context;

    // Ad
    private Boolean adsLoaded = false;

    /**
     * Every AdMob ad delivered to the load listener is appended to admobAds; ad cells draw from it
     * only once it holds at least 5.
     */
    private AdLoader admobLoader = null;
    private List<UnifiedNativeAd> admobAds = new ArrayList<>();

    /**
     * fbAds caches ads taken from fbAdsManager, up to 5, so later ad cells reuse them instead of
     * asking the manager again.
     */
    private NativeAdsManager fbAdsManager;
    private ArrayList<NativeAd> fbAds = new ArrayList<>();

    private AppUtils appHelper;

    public ImageWallAdapter2(Context context, ArrayList<ImageItem> items, ItemClickListener itemClickListener) {
        this.items = items;
        this.originalItems = items;
        this.context = context;
        new Database(context);
        appHelper = new AppUtils(context);

        // Height is width times 1.55, truncated: a 300 px width gives a 465 px height.
        imageWidth = appHelper.getColumnWidth(3, 3);
        imageHeight = (int) (imageWidth * 1.55);

        this.itemClickListener = itemClickListener;
    }

    /**
     * Sends the favorite request for the item at position with type "gif". Only a reply result of
     * "1" sets the item's flag from isLiked and shows msgText on container; other results change
     * nothing.
     */
    private void toggleFavorite(final int position, final RelativeLayout container) {
        if (AppConfig.isLoggedIn) {
            if (appHelper.isNetworkAvailable()) {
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
                        , AppConfig.ApiKeyProvider.getApiKey(), "gif"));
                task.execute();
            } else {
                Toast.makeText(context, context.getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
            }
        } else {
            appHelper.showLoginDialog();
        }
    }

    /**
     * Requests 5 native ads from AdMob when admobEnabled is set, else from Facebook when
     * facebookEnabled is set, else does nothing. AdMob sets adsLoaded on the first delivered ad,
     * while Facebook sets it once the manager reports its ads loaded. Both failure callbacks are
     * empty, so a failed load leaves adsLoaded false and ad cells empty.
     */
    private void loadAds() {
        if (AppConfig.admobEnabled) {
            AdLoader.Builder builder = new AdLoader.Builder(context, AppConfig.admobNativeAdUnitId);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd UnifiedAd) {
                    admobAds.add(UnifiedAd);
                    adsLoaded = true;
                }
            });

            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
            });

            admobLoader = builder.a();

            // Asks for up to 5 ads in one call; each arrives separately through the listener
            // above.
            admobLoader.loadAds(new AdRequest.Builder().d(), 5);
        } else if (AppConfig.facebookEnabled) {
            // The manager is asked for 5 ads, which onBindViewHolder later pulls one at a time
            // with nextNativeAd.
            fbAdsManager = new NativeAdsManager(context, AppConfig.facebookPlacementId, 5);
            fbAdsManager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    adsLoaded = true;
                }

                @Override
                public void onAdError(AdError adError) {
                }
            });
            fbAdsManager.loadAds();
        }
    }

    /**
     * For example, a null at position 6 gets type 1006, and every image gets 0; since RecyclerView
     * pools holders by view type, each ad slot's holder is recycled apart from the others.
     */
    @Override
    public int getItemViewType(int position) {
        // Null entries are ad slots; their view types start at 1000
        return items.get(position) == null ? position + 1000 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= 1000) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ads, parent, false);
            return new AdViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_wall, parent, false);
            return new WallViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatch uses the holder's class, which onCreateViewHolder fixed from the view type.
        if (holder instanceof WallViewHolder) {
            WallViewHolder wallViewHolder = (WallViewHolder) holder;

            // Image has liked or not
            wallViewHolder.favButton.setLiked(items.get(position).isFavourite());

            // The category text is filled but kept invisible, so it still takes its space in the
            // cell.
            wallViewHolder.categoryText.setVisibility(View.INVISIBLE);
            wallViewHolder.categoryText.setText(items.get(position).getCategory());

            // The divider spans the image width and the bottom 40% of its height: a 465 px image
            // gives a 186 px divider. These RelativeLayout params only apply if the divider and
            // the image sit in a RelativeLayout.
            RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(imageWidth, (int) (imageHeight * 0.4));
            bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            wallViewHolder.divider.setLayoutParams(bottomLayoutParams);

            wallViewHolder.wallImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Every image gets the same fixed size and is center-cropped to fill it;
            // SimpleDraweeView loads the parsed URI itself.
            wallViewHolder.wallImage.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));
            wallViewHolder.wallImage.setImageURI(Uri.parse(items.get(position).getImage()));

            // favorite
            if (AppConfig.isLoggedIn) {
                // Both callbacks call toggleFavorite, so the server reply decides the final state.
                // A -1 from getAdapterPosition makes the items.get inside it throw, and the catch
                // only logs this.
                wallViewHolder.favButton.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        try {
                            toggleFavorite(holder.getAdapterPosition(), ((WallViewHolder) holder).rootLayout);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        try {
                            toggleFavorite(holder.getAdapterPosition(), ((WallViewHolder) holder).rootLayout);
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
                    // The layout position is the row as currently drawn, which can include ad
                    // slots.
                    itemClickListener.onClick(holder.getLayoutPosition());
                }
            });
        } else if (holder instanceof AdViewHolder) {
            // An ad cell does nothing until adsLoaded is set, and a cell that already has a child
            // keeps its ad when rebound. A cell skipped here stays empty until it is bound again.
            if (adsLoaded) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;

                if (adViewHolder.adContainer.getChildCount() == 0) {
                    if (AppConfig.admobEnabled) {
                        // AdMob ads are used only once at least 5 have arrived; one is then picked
                        // at random, so the same ad can appear in several cells.
                        if (admobAds.size() < 5)
                            return;

                        int rand = new Random().nextInt(admobAds.size());

                        // The cast needs the adapter's context to be an Activity, or it throws
                        // ClassCastException. Inflating with a null parent drops the root's
                        // layout_ attributes.
                        UnifiedNativeAdView adviewAdmob = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(R.layout.layout_native_ad_admob, null);
                        populateAdView(admobAds.get(rand), adviewAdmob);

                        adViewHolder.adContainer.removeAllViews();
                        adViewHolder.adContainer.addView(adviewAdmob);
                    } else {
                        // Reached only with AdMob off; adsLoaded can then be true only if the
                        // Facebook manager reported loaded ads.
                        NativeAd nativeAdFb = null;

                        NativeAdLayout nativeAdLayoutFb = (NativeAdLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.layout_native_ad_fb, null);

                        // Until 5 ads are cached, each new ad cell takes the manager's next ad and
                        // caches it; after that, cells pick from the first 5 at random. For
                        // example, with 2 cached, the next ad cell gets a new ad and the cache
                        // grows to 3.
                        if (fbAds.size() >= 5) {
                            int newAd = new Random().nextInt(5);
                            nativeAdFb = fbAds.get(newAd);
                        } else {
                            nativeAdFb = fbAdsManager.nextNativeAd();
                            fbAds.add(nativeAdFb);
                        }

                        // Add the AdOptions view into the ad choices container.
                        LinearLayout nativeAdContainer = (LinearLayout) nativeAdLayoutFb.findViewById(R.id.ad_choices_container);
                        // The container is cleared first so it holds only this options view, at
                        // index 0.
                        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAdFb, nativeAdLayoutFb);
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(adOptionsView, 0);

                        // Create native UI using the ad metadata.
                        com.facebook.ads.MediaView nativeAdIcon = nativeAdLayoutFb.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = nativeAdLayoutFb.findViewById(R.id.native_ad_title);
                        com.facebook.ads.MediaView nativeAdMedia = nativeAdLayoutFb.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = nativeAdLayoutFb.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = nativeAdLayoutFb.findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = nativeAdLayoutFb.findViewById(R.id.native_ad_sponsored_label);
                        Button nativeAdCallToAction = nativeAdLayoutFb.findViewById(R.id.native_ad_call_to_action);

                        // Set the Text.
                        nativeAdTitle.setText(nativeAdFb.getAdvertiserName());
                        nativeAdBody.setText(nativeAdFb.getAdBodyText());
                        nativeAdSocialContext.setText(nativeAdFb.getAdSocialContext());
                        // With no call to action the button is hidden but keeps its space.
                        nativeAdCallToAction.setVisibility(nativeAdFb.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(nativeAdFb.getAdCallToAction());
                        sponsoredLabel.setText(nativeAdFb.getSponsoredTranslation());

                        // Register the Title and CTA button to listen for clicks.
                        List<View> clickableViews = new ArrayList<>();
                        // Only the title and the button take clicks; the media and icon views go
                        // to registerViewForInteraction as separate arguments.
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);

                        nativeAdFb.registerViewForInteraction(nativeAdLayoutFb, nativeAdMedia, nativeAdIcon, clickableViews);

                        adViewHolder.adContainer.addView(nativeAdLayoutFb);
                    }
                    // The container is made visible only after an ad view has been added to it.
                    adViewHolder.adContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Registers each asset view on adView by its id, then fills them from the ad. The headline is
     * always set. Every other asset is shown and filled only when its value from UnifiedAd is
     * non-null, and is otherwise hidden. A missing value hides its view with INVISIBLE, which
     * keeps the space, except the icon, which uses GONE and gives the space up.
     */
    private void populateAdView(UnifiedNativeAd UnifiedAd, UnifiedNativeAdView adView) {
        // Set the mediaView.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(UnifiedAd.e());

        // Hide the optional assets the ad does not provide.
        if (UnifiedAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(UnifiedAd.c());
        }

        if (UnifiedAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(UnifiedAd.d());
        }

        if (UnifiedAd.f() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(UnifiedAd.f().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (UnifiedAd.h() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(UnifiedAd.h());
        }

        if (UnifiedAd.j() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(UnifiedAd.j());
        }

        if (UnifiedAd.i() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(UnifiedAd.i().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (UnifiedAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(UnifiedAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bind the native ad to the populated view.
        adView.setNativeAd(UnifiedAd);
    }

    /**
     * Calls a() on each ad in admobAds, in order. The first exception ends the loop at that ad and
     * is only logged. fbAds is not touched.
     */
    public void destroyAds() {
        try {
            for (int i = 0; i < admobAds.size(); i++) {
                admobAds.get(i).a();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the index in newItems of the first item whose id equals the id of the item at
     * clickPosition in items. It returns 0 when newItems is empty or has no match. For example, if
     * the clicked item has id "42" and newItems holds "42" at index 3, the result is 3.
     * clickPosition must point to an image entry, not a null ad slot, and every entry in newItems
     * and its id must be non-null.
     */
    public int findPosition(int clickPosition, ArrayList<ImageItem> newItems) {
        int foundPosition = 0;
        for (int i = 0; i < newItems.size(); i++) {
            if (newItems.get(i).getId().equals(items.get(clickPosition).getId())) {
                foundPosition = i;
                break;
            }
        }
        return foundPosition;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever entries shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class WallViewHolder extends RecyclerView.ViewHolder {
        private LikeButton favButton;
        private View divider;
        private SimpleDraweeView wallImage;
        private RelativeLayout rootLayout;
        private TextView categoryText;


        /**
         * Each new image holder also calls loadAds, so ad requests start as soon as the first
         * image cell is created.
         */
        private WallViewHolder(View itemView) {
            super(itemView);

            categoryText = (TextView) itemView.findViewById(R.id.tv_wall_cat);
            divider = itemView.findViewById(R.id.view_wall);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rootlayout);
            favButton = (LikeButton) itemView.findViewById(R.id.button_wall_fav);
            wallImage = (SimpleDraweeView) itemView.findViewById(R.id.my_image_view);

            // load ads
            loadAds();
        }
    }

    /**
     * Holds no adapter state; adContainer is the RelativeLayout that receives a single ad view.
     */
    private static class AdViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout adContainer;

        private AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (RelativeLayout) itemView.findViewById(R.id.rl_native_ad);
        }
    }
}
