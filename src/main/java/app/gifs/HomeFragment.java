/*
 * Builds and drives the home screen of a wallpaper browser: a featured carousel, horizontal rows
 * of recent, latest and popular wallpapers, a category row, a search menu item and a button that
 * cycles the wall type (portrait, landscape or square). onCreateView binds views and resolves the
 * wall type, then calls applyLayoutSizes and loadHomeData. loadHomeData fills the five list fields
 * either from a background network task or from the local database, and both paths end in
 * setupRecyclers, which rebuilds the adapters and then updateSectionVisibility. The list fields
 * are shared state read by the adapters, the carousel, the favourite callback and the click
 * callback that opens details or category screens.
 */
package app.gifs;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannero.narotothemes.MainActivity;
import com.lannero.narotothemes.R;
import com.lannero.narotothemes.SearchWallActivity;
import com.lannero.narotothemes.WallPaperDetailsActivity;
import com.lannero.utils.AppConfig;
import com.lannero.utils.AppPreferences;
import com.lannero.utils.AppUtils;
import com.lannero.utils.Database;
import com.lannero.utils.RecyclerItemClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.tiagosantos.enchantedviewpager.EnchantedViewPager;
import com.tiagosantos.enchantedviewpager.EnchantedViewPagerAdapter;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import app.wallpaper.adapter.CategoryAdapter;
import app.wallpaper.adapter.HomeImageAdapter;

import app.task.StatusTask;
import app.wallpaper.asyncTask.HomeDataTask;
import app.wallpaper.listener.CategoryClickListener;
import app.listener.FavoriteCallback;
import app.wallpaper.interfaces.HomeDataCallback;
import app.wallpaper.interfaces.ItemClickListener;
import app.wallpaper.item.Category;
import app.wallpaper.item.ColorItem;
import app.wallpaper.item.Wallpaper;
import com.github.amlcurran.showcaseview.ShowcaseView;

import java.util.ArrayList;

/**
 * Keeps no saved instance state: every view creation reloads the lists, and every wall type switch
 * reruns sizing and loading against the same view references.
 */
public class HomeFragment extends Fragment {
    private HomePagerAdapter pagerAdapter;
    private ShowcaseView showcaseView;
    private FloatingActionButton wallTypeButton;
    private RecyclerView recentRecycler;
    private RecyclerView latestRecycler;
    private RecyclerView popularRecycler;
    private RecyclerView categoryRecycler;
    private View recentIndicator;
    private View latestIndicator;
    private View popularIndicator;
    private LinearLayout mainLayout;
    private CircularProgressBar progressBar;
    private LinearLayout recentLayout;
    private LinearLayout latestLayout;
    private LinearLayout popularLayout;
    private LinearLayout categoryLayout;
    private Button categoryAllButton;
    private Button recentAllButton;
    private Button latestAllButton;
    private Button popularAllButton;
    private HomeImageAdapter recentAdapter;
    private HomeImageAdapter latestAdapter;
    private HomeImageAdapter popularAdapter;
    private CategoryAdapter categoryAdapter;
    private Database database;
    private AppUtils wallpaperHelper;
    private AppPreferences settings;
    /**
     * Becomes TRUE in onCreateView when at most one wall type is enabled; in that case the type
     * button is hidden and setupRecyclers skips the delayed type-switch hint.
     */
    private Boolean wallTypeFixed = Boolean.FALSE;
    private EnchantedViewPager viewPager;
    /**
     * These five lists are created empty in onCreateView, cleared and refilled by the network
     * path, or replaced outright by the offline path of loadHomeData; the adapters and the
     * carousel read them through these fields.
     */
    private ArrayList<Wallpaper> featuredList;
    private ArrayList<Wallpaper> recentList;
    private ArrayList<Wallpaper> latestList;
    private ArrayList<Wallpaper> popularList;
    private ArrayList<Category> categoryList;

    /**
     * Attached to the search action view in onCreateOptionsMenu.
     */
    private SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            // Returning false leaves typing to the SearchView's default handling; nothing is
            // searched until submit.
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // The query goes through the static AppConfig field rather than an intent extra, so it
            // is set before the activity starts; returning true marks the submit as handled.
            AppConfig.searchQuery = query;
            Intent intent = new Intent(getActivity(), SearchWallActivity.class);
            startActivity(intent);
            return true;
        }
    };

    /**
     * Sizes the carousel and the three row indicators for the current wall type, so it must run
     * after viewPager and the indicator views are bound and again whenever the type changes.
     */
    private void applyLayoutSizes() {
        Resources resources = getResources();
        int margin;
        LinearLayout.LayoutParams params;

        if (settings.getWallType().equals(getString(R.string.portrait))) {
            double height = wallpaperHelper.getScreenHeight();
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 230 dp becomes pixels by screen density;
            // at density 2.0 the indicator height is 460 px, and a 1920 px tall screen gives a
            // carousel 1056 px high (0.55 of the height).
            margin = (int) TypedValue.applyDimension(1, 230.0f, resources.getDisplayMetrics());
            // -1 is MATCH_PARENT, so the carousel always spans the full width and only its height
            // depends on the wall type.
            params = new LinearLayout.LayoutParams(-1, (int) (height * 0.55d));

        } else if (settings.getWallType().equals(getString(R.string.landscape))) {
            double height = wallpaperHelper.getScreenHeight();
            margin = (int) TypedValue.applyDimension(1, 120.0f, resources.getDisplayMetrics());
            params = new LinearLayout.LayoutParams(-1, (int) (height * 0.3d));

        } else if (settings.getWallType().equals(getString(R.string.square))) {
            // Square uses the screen width minus a fixed 200 px as the height, so a 1080 px wide
            // screen gives an 880 px tall carousel.
            params = new LinearLayout.LayoutParams(-1, wallpaperHelper.getScreenWidth() - 200);
            margin = (int) TypedValue.applyDimension(1, 160.0f, resources.getDisplayMetrics());

        } else {
            // Any type string matching none of the three resources gets the same sizes as
            // portrait.
            double height = wallpaperHelper.getScreenHeight();
            margin = (int) TypedValue.applyDimension(1, 230.0f, resources.getDisplayMetrics());
            params = new LinearLayout.LayoutParams(-1, (int) (height * 0.55d));
        }

        // Margins are raw pixels, not dp, so the 50 px gap above and below looks smaller on denser
        // screens.
        params.setMargins(0, 50, 0, 50);
        viewPager.setLayoutParams(params);

        // One params object, 90 px wide and as tall as the margin value, is shared by all three
        // indicators.
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(90, margin);
        // Rule 11 is ALIGN_PARENT_RIGHT and rule 21 is ALIGN_PARENT_END, so each indicator sits at
        // the right edge in left-to-right layouts and at the end edge otherwise.
        indicatorParams.addRule(11);
        indicatorParams.addRule(21);
        popularIndicator.setLayoutParams(indicatorParams);
        latestIndicator.setLayoutParams(indicatorParams);
        recentIndicator.setLayoutParams(indicatorParams);
    }

    /**
     * Chooses the source by connectivity: online it fills the existing lists through HomeDataTask
     * callbacks; offline it swaps in new lists read from the local database and builds the UI at
     * once.
     */
    private void loadHomeData() {
        if (wallpaperHelper.isNetworkAvailable()) {
            String apiType = "get_home";
            int offset = 0;
            // Local IDs for the current wall type are sent with the request, so the server reply
            // can depend on what is already stored.
            String includeIds = database.getIds(settings.getWallType(), "");

            // onStart runs before the request and onEnd after it, so the lists are empty while the
            // spinner shows and filled before setupRecyclers builds adapters over them.
            HomeDataCallback listener = new HomeDataCallback() {
                @Override
                public void onEnd(String status, ArrayList<Wallpaper> featured, ArrayList<Wallpaper> latest, ArrayList<Wallpaper> popular, ArrayList<Wallpaper> recent, ArrayList<Category> categories, ArrayList<ColorItem> wids) {
                    // A null activity means the fragment has detached while the request ran; the
                    // results are then dropped, since setupRecyclers needs a context.
                    if (getActivity() != null) {
                        featuredList.addAll(featured);
                        latestList.addAll(latest);
                        popularList.addAll(popular);
                        recentList.addAll(recent);
                        categoryList.addAll(categories);
                        AppConfig.colorList.addAll(wids);
                        setupRecyclers();
                    }
                }

                @Override
                public void onStart() {
                    // Clearing rather than replacing keeps the list objects that existing adapters
                    // and the carousel hold; the shared color list is reset too so a repeat load
                    // does not append duplicates.
                    AppConfig.colorList.clear();
                    featuredList.clear();
                    recentList.clear();
                    latestList.clear();
                    popularList.clear();
                    categoryList.clear();
                    // The carousel is told its list is now empty before the spinner hides the main
                    // layout; on the first load the adapter does not exist yet.
                    if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
                    mainLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            };

            // The empty string array is only the varargs argument that execute requires; all
            // request data travels in the body built here.
            new HomeDataTask(getActivity(), listener,
                    wallpaperHelper.getRequestBody(apiType, offset, includeIds, settings.getWallType(), "", "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "")
            ).execute(new String[0]);
        } else {
            // The offline path assigns new list objects, which is fine because setupRecyclers
            // makes fresh adapters from the fields and the carousel reads featuredList through the
            // field in getCount.
            recentList = database.getRecentWallpapers(settings.getWallType(), "", "10");
            featuredList = database.getWallpapers("featured", "", settings.getWallType(), "");
            latestList = database.getWallpapers("latest", "", settings.getWallType(), "");
            // The popular row is read with the same first argument as the latest row plus "views"
            // as the second argument.
            popularList = database.getWallpapers("latest", "views", settings.getWallType(), "");
            categoryList = database.getCategories();
            setupRecyclers();
        }
    }

    /**
     * Called before any navigation or type switch so the hint overlay does not stay on top of the
     * next screen; failures from hide are only logged.
     */
    private void dismissShowcase() {
        try {
            if (showcaseView != null && showcaseView.isShowing()) {
                showcaseView.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three outcomes: logged in and online sends a favourite request for the featured item at
     * position; logged in but offline shows a short toast; not logged in opens the login dialog.
     */
    private void toggleFavorite(final int position, final RelativeLayout layout) {
        if (AppConfig.isLoggedIn) {
            if (wallpaperHelper.isNetworkAvailable()) {
                FavoriteCallback callback = new FavoriteCallback() {
                    @Override
                    public void onEnd(String status, String isFav, String message) {
                        // Only a status of "1" changes local state; then isFav "1" marks the item
                        // favourite and any other value clears it, and the server message is shown
                        // as a snackbar on the page layout.
                        if (status.equals("1")) {
                            if (isFav.equals("1")) {
                                ((Wallpaper) featuredList.get(position)).setFavourite(true);
                            } else {
                                ((Wallpaper) featuredList.get(position)).setFavourite(false);
                            }
                            wallpaperHelper.showSnackBar(layout, message);
                        }
                    }

                    @Override
                    public void onStart() {
                    }
                };
                new StatusTask(callback, wallpaperHelper.getRequestBody("favorite_post", 0, featuredList.get(position).getId(), "", "", "", "", "", "", "", "", "", AppConfig.ApiKeyProvider.getApiKey(), "wallpaper")).execute();
                return;
            }
            // Length 0 is Toast.LENGTH_SHORT.
            Toast.makeText(getActivity(), getString(R.string.internet_not_connected), 0).show();
            return;
        }
        wallpaperHelper.showLoginDialog();
    }

    /**
     * Builds new adapters over the current list fields on every call, so it is the single point
     * where loaded data reaches the screen; it also ends the loading state through
     * updateSectionVisibility.
     */
    private void setupRecyclers() {
        recentAdapter = new HomeImageAdapter(getActivity(), settings.getWallType(), recentList, new ItemClickListener() {
            @Override
            public void onClick(int position) {
                wallpaperHelper.handleItemClick(position, "recent");
            }
        });

        AnimationAdapter recentWrapper = new ScaleInAnimationAdapter(recentAdapter);
        // Each row is wrapped in a scale-in animation that plays only the first time an item
        // appears, lasting 500 ms with a slight overshoot; scrolling back does not replay it.
        recentWrapper.setFirstOnly(true);
        recentWrapper.setDuration(500);
        recentWrapper.setInterpolator(new OvershootInterpolator(0.9f));
        recentRecycler.setAdapter(recentWrapper);

        latestAdapter = new HomeImageAdapter(getActivity(), settings.getWallType(), latestList, new ItemClickListener() {
            @Override
            public void onClick(int position) {
                wallpaperHelper.handleItemClick(position, "latest");
            }
        });

        AnimationAdapter latestWrapper = new ScaleInAnimationAdapter(latestAdapter);
        latestWrapper.setFirstOnly(true);
        latestWrapper.setDuration(500);
        latestWrapper.setInterpolator(new OvershootInterpolator(0.9f));
        latestRecycler.setAdapter(latestWrapper);

        popularAdapter = new HomeImageAdapter(getActivity(), settings.getWallType(), popularList, new ItemClickListener() {
            @Override
            public void onClick(int position) {
                wallpaperHelper.handleItemClick(position, "popular");
            }
        });

        AnimationAdapter popularWrapper = new ScaleInAnimationAdapter(popularAdapter);
        popularWrapper.setFirstOnly(true);
        popularWrapper.setDuration(500);
        popularWrapper.setInterpolator(new OvershootInterpolator(0.9f));
        popularRecycler.setAdapter(popularWrapper);

        categoryAdapter = new CategoryAdapter(getActivity(), categoryList);

        AnimationAdapter categoryWrapper = new ScaleInAnimationAdapter(categoryAdapter);
        categoryWrapper.setFirstOnly(true);
        categoryWrapper.setDuration(500);
        categoryWrapper.setInterpolator(new OvershootInterpolator(0.9f));
        categoryRecycler.setAdapter(categoryWrapper);

        // The carousel adapter is built once and reused; later loads only notify it and jump back
        // to the first page, since the old position may not exist in the new list.
        if (pagerAdapter == null) {
            pagerAdapter = new HomePagerAdapter();
            pagerAdapter.enableCarrousel();
            viewPager.setAdapter(pagerAdapter);
        } else {
            // getItemPosition returns POSITION_NONE, so this notify makes the pager drop and
            // rebuild every page instead of keeping pages bound to stale items.
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
        }

        updateSectionVisibility();

        // The hint about switching wall type is shown only when more than one type is enabled, and
        // only after a 2000 ms delay so the layout has settled.
        if (!wallTypeFixed) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable fires two seconds later, possibly after the fragment has
                    // detached; without this check getString and the builder would have no
                    // activity.
                    if (getActivity() == null) return;
                    String message = "";
                    ShowcaseView.Builder builder;
                    long delay;

                    // The hint text names the next type the button would switch to, following the
                    // same order as the button's click handler; a type outside the three cases
                    // shows no hint.
                    switch (settings.getWallType()) {
                        case "Portrait":
                            if (AppConfig.isLandscape) {
                                message = getString(R.string.click_chage_landscape);
                            } else if (AppConfig.isSquare) {
                                message = getString(R.string.click_chage_square);
                            }
                            builder = new ShowcaseView.Builder(getActivity());
                            builder.withMaterialShowcase();
                            builder.setStyle(R.style.CustomShowcaseTheme);
                            builder.setTarget(new ViewTarget(wallTypeButton));
                            builder.setContentTitle(getString(R.string.toggle_wall_type));
                            builder.setContentText(message);
                            builder.hideOnTouchOutside();
                            delay = 111L;
                            break;

                        case "Landscape":
                            if (AppConfig.isSquare) {
                                message = getString(R.string.click_chage_square);
                            } else if (AppConfig.isPortrait) {
                                message = getString(R.string.click_chage_portrait);
                            }
                            builder = new ShowcaseView.Builder(getActivity());
                            builder.withMaterialShowcase();
                            builder.setStyle(R.style.CustomShowcaseTheme);
                            builder.setTarget(new ViewTarget(wallTypeButton));
                            builder.setContentTitle(getString(R.string.toggle_wall_type));
                            builder.setContentText(message);
                            builder.hideOnTouchOutside();
                            delay = 222L;
                            break;

                        case "Square":
                            if (AppConfig.isPortrait) {
                                message = getString(R.string.click_chage_portrait);
                            } else if (AppConfig.isLandscape) {
                                message = getString(R.string.click_chage_landscape);
                            }
                            builder = new ShowcaseView.Builder(getActivity());
                            builder.withMaterialShowcase();
                            builder.setStyle(R.style.CustomShowcaseTheme);
                            builder.setTarget(new ViewTarget(wallTypeButton));
                            builder.setContentTitle(getString(R.string.toggle_wall_type));
                            builder.setContentText(message);
                            builder.hideOnTouchOutside();
                            delay = 333L;
                            break;

                        default:
                            return;
                    }

                    // The per-type value is passed to singleShot, which makes the library record
                    // it as a shot id, so each of the three hints appears once and is not repeated
                    // on later loads.
                    builder.singleShot(delay);
                    showcaseView = builder.build();
                    // The overlay has no dismiss button; it closes on a touch outside, or through
                    // dismissShowcase.
                    showcaseView.hideButton();
                    showcaseView.forceTextPosition(ShowcaseView.ABOVE_SHOWCASE);
                }
            }, 2000);
        }
    }

    /**
     * Switches from the spinner to the content and hides any section that has nothing to show.
     */
    private void updateSectionVisibility() {
        mainLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        // The recent row needs at least two items: with 0 or 1 it is hidden, while latest,
        // popular, categories and the carousel hide only when empty.
        if (recentList.size() < 2) {
            recentLayout.setVisibility(View.GONE);
        } else {
            recentLayout.setVisibility(View.VISIBLE);
        }

        if (latestList.size() == 0) {
            latestLayout.setVisibility(View.GONE);
        } else {
            latestLayout.setVisibility(View.VISIBLE);
        }

        if (popularList.size() == 0) {
            popularLayout.setVisibility(View.GONE);
        } else {
            popularLayout.setVisibility(View.VISIBLE);
        }

        if (categoryList.size() == 0) {
            categoryLayout.setVisibility(View.GONE);
        } else {
            categoryLayout.setVisibility(View.VISIBLE);
        }

        if (featuredList.size() == 0) {
            viewPager.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the button icon in step with the stored wall type; an unknown type leaves the current
     * icon unchanged.
     */
    private void updateWallTypeIcon() {
        FloatingActionButton button;
        switch (settings.getWallType()) {
            case "Landscape":
                button = wallTypeButton;
                button.setImageDrawable(getResources().getDrawable(R.drawable.landscape));
                return;

            case "Portrait":
                button = wallTypeButton;
                button.setImageDrawable(getResources().getDrawable(R.drawable.portrait));
                return;

            case "Square":
                button = wallTypeButton;
                button.setImageDrawable(getResources().getDrawable(R.drawable.square));
                return;

            default:
                return;
        }
    }

    /**
     * Clearing first keeps items added by the host from appearing twice next to this fragment's
     * search item.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        // 9 combines SHOW_AS_ACTION_IF_ROOM (1) with SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW (8): the
        // search shows in the toolbar when there is room and expands into the search field when
        // tapped.
        menu.findItem(R.id.menu_search).setShowAsAction(9);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(searchListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Order matters here: storage, preferences and the helper first, then the list fields, then
     * the wall type, view binding and listeners, and only after viewPager and the indicators are
     * bound, the sizing and first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // The database is opened here and is needed by loadHomeData on both paths.
        database = new Database(getActivity());
        database.open();
        settings = new AppPreferences(getActivity());
        // The helper gets a callback keyed by section name; "cat", "featured", "latest", "popular"
        // and "recent" are the keys this fragment passes to handleItemClick elsewhere.
        wallpaperHelper = new AppUtils(getActivity(), new CategoryClickListener() {
            @Override
            public void onClick(int position, String category) {
                dismissShowcase();
                Intent intent;
                ArrayList targetList;
                ArrayList sourceList;

                // Each wallpaper case copies its section's list into the shared
                // AppConfig.wallpaperList and opens the details screen at the tapped index; "cat"
                // opens a category screen instead.
                switch (category) {
                    case "cat":
                        Fragment fragment = new CategoryFragment();
                        Bundle args = new Bundle();
                        String id = ((Category) categoryList.get(position)).getId();
                        args.putString("cid", id);
                        String name = ((Category) categoryList.get(position)).getName();
                        args.putString("cname", name);
                        String from = "";
                        args.putString("from", from);
                        fragment.setArguments(args);
				// The category screen is added beside the parent fragment in the parent's own
				// manager, and the parent is hidden rather than replaced, so popping the back
				// stack shows it again with its state intact.
				FragmentTransaction transaction = getParentFragment().getParentFragmentManager().beginTransaction();
				transaction.hide(getParentFragment());
                        int container = R.id.frame_layout;
				String fragmentTag = ((Category) categoryList.get(position)).getName();
				transaction.add(container, fragment, fragmentTag);
				// The back stack entry, the fragment tag and the toolbar title all use the
				// category name.
				transaction.addToBackStack(((Category) categoryList.get(position)).getName());
				transaction.commit();
                        ((MainActivity) getActivity()).getSupportActionBar().setTitle(((Category) categoryList.get(position)).getName());
				return;

                    case "featured":
                        intent = new Intent(getActivity(), WallPaperDetailsActivity.class);
                        // Clearing first makes the shared list hold only this section's items, so
                        // "pos" indexes the same wallpaper the user tapped.
                        AppConfig.wallpaperList.clear();
                        targetList = AppConfig.wallpaperList;
                        sourceList = featuredList;
                        targetList.addAll(sourceList);
                        // "page" 0 is sent with each details launch, next to the tapped index.
                        intent.putExtra("pos", position);
                        intent.putExtra("page", 0);
                        startActivity(intent);
                        return;

                    case "latest":
                        intent = new Intent(getActivity(), WallPaperDetailsActivity.class);
                        AppConfig.wallpaperList.clear();
                        targetList = AppConfig.wallpaperList;
                        sourceList = latestList;
                        targetList.addAll(sourceList);
                        intent.putExtra("pos", position);
                        intent.putExtra("page", 0);
                        startActivity(intent);
                        return;

                    case "popular":
                        intent = new Intent(getActivity(), WallPaperDetailsActivity.class);
                        AppConfig.wallpaperList.clear();
                        targetList = AppConfig.wallpaperList;
                        sourceList = popularList;
                        targetList.addAll(sourceList);
                        intent.putExtra("pos", position);
                        intent.putExtra("page", 0);
                        startActivity(intent);
                        return;

                    // The last case has no return and simply ends the switch.
                    case "recent":
                        intent = new Intent(getActivity(), WallPaperDetailsActivity.class);
                        AppConfig.wallpaperList.clear();
                        targetList = AppConfig.wallpaperList;
                        sourceList = recentList;
                        targetList.addAll(sourceList);
                        intent.putExtra("pos", position);
                        intent.putExtra("page", 0);
                        startActivity(intent);
                }
            }
        });

        // The lists must exist before loadHomeData and the adapters touch them; they start empty
        // on every view creation.
        featuredList = new ArrayList<>();
        recentList = new ArrayList<>();
        latestList = new ArrayList<>();
        popularList = new ArrayList<>();
        categoryList = new ArrayList<>();

        // The button is bound before the wall type is resolved, because the single-type branch
        // hides it.
        wallTypeButton = (FloatingActionButton) rootView.findViewById(R.id.fab_wallType);

        // Resolves which wall type to use from the enabled flags: with two or three types enabled
        // the stored choice is mostly kept; with at most one, the type is forced and the switch
        // button hidden.
        String type = "Landscape";
        // The first three branches cover portrait together with at least one other type, and keep
        // the stored type as it is.
        if (AppConfig.isPortrait && AppConfig.isLandscape && AppConfig.isSquare) {
            wallTypeFixed = Boolean.FALSE;
            type = settings.getWallType();
        } else if (AppConfig.isPortrait && AppConfig.isLandscape) {
            wallTypeFixed = Boolean.FALSE;
            type = settings.getWallType();
        } else if (AppConfig.isPortrait && AppConfig.isSquare) {
            wallTypeFixed = Boolean.FALSE;
            type = settings.getWallType();
        } else if (!AppConfig.isSquare || !AppConfig.isLandscape) {
            // only one wall type is enabled, so the toggle button is hidden
            wallTypeFixed = Boolean.TRUE;
            if (AppConfig.isPortrait) {
                type = "Portrait";
            } else if (!AppConfig.isLandscape) {
                String str = "";
                type = AppConfig.isSquare ? "Square" : str;
            }
            wallTypeButton.setVisibility(View.GONE);
        } else {
            // Reached only when landscape and square are enabled but portrait is not; a stored
            // "Portrait" is then replaced by "Landscape" and any other stored type is kept.
            wallTypeFixed = Boolean.FALSE;
            // Example: stored "Portrait" yields "Landscape"; stored "Square" stays "Square".
            type = settings.getWallType().equals("Portrait") ? type : settings.getWallType();
        }

        // The resolved type is written back before the first load, so every later read of the
        // preference sees it.
        settings.setWallType(type);
        updateWallTypeIcon();

        // Each tap moves the stored type to the next enabled one, then reruns icon, sizing and
        // loading in that order.
        wallTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The other tabs are fetched through instantiateItem, which returns a page the
                // pager already holds or creates it, and are flagged to reload for the new type;
                // any failure, such as an unexpected page class, is only logged.
                try {
                    ((WallpaperFragment) TabsFragment.viewPager.getAdapter().instantiateItem(TabsFragment.viewPager, 1)).needsInit = Boolean.TRUE;
                    ((WallpaperFragment) TabsFragment.viewPager.getAdapter().instantiateItem(TabsFragment.viewPager, 3)).needsInit = Boolean.TRUE;
                    ((WallpaperFragment) TabsFragment.viewPager.getAdapter().instantiateItem(TabsFragment.viewPager, 4)).needsInit = Boolean.TRUE;
                    ((FeaturedFragment) TabsFragment.viewPager.getAdapter().instantiateItem(TabsFragment.viewPager, 2)).needsLoad = Boolean.TRUE;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The hint is dismissed before the reload because the click means the user has
                // found the button.
                dismissShowcase();

                // Order per type: Landscape tries Square then Portrait, Portrait tries Landscape
                // then Square, Square tries Portrait then Landscape; for example with only
                // portrait and landscape enabled, Landscape goes to Portrait, and if no other type
                // is enabled the stored type is left as it is.
                switch (settings.getWallType()) {
                    case "Landscape":
                        if (AppConfig.isSquare) {
                            settings.setWallType("Square");
                        } else if (AppConfig.isPortrait) {
                            settings.setWallType("Portrait");
                        }
                        break;

                    case "Portrait":
                        if (AppConfig.isLandscape) {
                            settings.setWallType("Landscape");
                        } else if (AppConfig.isSquare) {
                            settings.setWallType("Square");
                        }
                        break;

                    case "Square":
                        if (AppConfig.isPortrait) {
                            settings.setWallType("Portrait");
                        } else if (AppConfig.isLandscape) {
                            settings.setWallType("Landscape");
                        }
                        break;
                }

                // The sizes depend on the new type, so they are reapplied before the data for that
                // type is requested.
                updateWallTypeIcon();
                applyLayoutSizes();
                loadHomeData();
            }
        });

        recentLayout = (LinearLayout) rootView.findViewById(R.id.ll_recent);
        latestLayout = (LinearLayout) rootView.findViewById(R.id.ll_latest);
        popularLayout = (LinearLayout) rootView.findViewById(R.id.ll_popular);
        categoryLayout = (LinearLayout) rootView.findViewById(R.id.ll_cat);
        categoryAllButton = (Button) rootView.findViewById(R.id.button_cat_all);
        recentAllButton = (Button) rootView.findViewById(R.id.button_recent_all);
        latestAllButton = (Button) rootView.findViewById(R.id.button_latest_all);
        popularAllButton = (Button) rootView.findViewById(R.id.button_popular_all);
        recentIndicator = rootView.findViewById(R.id.view_recent);
        latestIndicator = rootView.findViewById(R.id.view_latest);
        popularIndicator = rootView.findViewById(R.id.view_popular);

        // The banner is requested once per view creation, into its own container.
        LinearLayout bannerLayout = (LinearLayout) rootView.findViewById(R.id.ll_adView1);
        wallpaperHelper.showBannerAd(bannerLayout);

        recentRecycler = (RecyclerView) rootView.findViewById(R.id.rv_home_recent);
        recentRecycler.setHasFixedSize(true);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so each row scrolls sideways; the same
        // setup is repeated for the other rows.
        LinearLayoutManager recentLayoutManager = new LinearLayoutManager(getActivity(), 0, false);
        recentRecycler.setLayoutManager(recentLayoutManager);

        latestRecycler = (RecyclerView) rootView.findViewById(R.id.rv_home_latest);
        latestRecycler.setHasFixedSize(true);
        LinearLayoutManager latestLayoutManager = new LinearLayoutManager(getActivity(), 0, false);
        latestRecycler.setLayoutManager(latestLayoutManager);

        popularRecycler = (RecyclerView) rootView.findViewById(R.id.rv_home_popular);
        popularRecycler.setHasFixedSize(true);
        LinearLayoutManager popularLayoutManager = new LinearLayoutManager(getActivity(), 0, false);
        popularRecycler.setLayoutManager(popularLayoutManager);

        categoryRecycler = (RecyclerView) rootView.findViewById(R.id.rv_home_cat);
        categoryRecycler.setHasFixedSize(true);
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getActivity(), 0, false);
        categoryRecycler.setLayoutManager(categoryLayoutManager);

        mainLayout = (LinearLayout) rootView.findViewById(R.id.ll_main_home);
        progressBar = (CircularProgressBar) rootView.findViewById(R.id.pb_home);
        // Reset on every view creation, next to the binding of the main layout and spinner.
        AppConfig.isHomeLoaded = Boolean.FALSE;

        // "See all" for recent opens RecentFragment the same way a category opens: added next to
        // the hidden parent and put on the back stack under the recent title.
        recentAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecentFragment fragment = new RecentFragment();
				FragmentTransaction transaction = getParentFragment().getParentFragmentManager().beginTransaction();
				transaction.hide(getParentFragment());
                int container = R.id.frame_layout;
                String name = getString(R.string.recent_wallpaper);
				transaction.add(container, fragment, name);
				String tag = getString(R.string.recent_wallpaper);
				transaction.addToBackStack(tag);
				transaction.commit();
                ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.recent_wallpaper));
            }
        });

        // The latest, popular and category "see all" buttons switch the tab pager to indices 1, 3
        // and 2, the same indices the wall type button flags for reload; the title is set only
        // when the pager exists.
        latestAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (TabsFragment.viewPager != null) {
                        TabsFragment.viewPager.setCurrentItem(1);
                        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.latest));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        popularAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (TabsFragment.viewPager != null) {
                        TabsFragment.viewPager.setCurrentItem(3);
                        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.popular));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        categoryAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (TabsFragment.viewPager != null) {
                        TabsFragment.viewPager.setCurrentItem(2);
                        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.categories));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Category taps are caught by a touch listener on the recycler and go to the helper with
        // the "cat" key, which the click callback above turns into a category screen.
        categoryRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                wallpaperHelper.handleItemClick(position, "cat");
            }
        }));

        viewPager = (EnchantedViewPager) rootView.findViewById(R.id.infinitViewPager);
        // Alpha and scale make pages beside the current one fade and shrink.
        viewPager.useAlpha();
        viewPager.useScale();

        // Sizing and the first load run last, once the pager, indicators, recyclers, main layout
        // and spinner are all bound.
        applyLayoutSizes();
        loadHomeData();

        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * Carousel adapter that reads the outer featuredList field directly, so it follows both
     * cleared-and-refilled and replaced lists.
     */
    private class HomePagerAdapter extends EnchantedViewPagerAdapter {
        private LayoutInflater inflater;

        private HomePagerAdapter() {
            // The list is handed to the base adapter at construction, and enableCarrousel is
            // called on it right after.
            super(featuredList);
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            // The size is read from the field each time, so counts stay correct when the offline
            // load swaps in a new list object.
            return featuredList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Always saying the page position is gone forces every page to be rebuilt on
         * notifyDataSetChanged.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = inflater.inflate(R.layout.layout_viewpager_home, container, false);
            RoundedImageView imageView = (RoundedImageView) itemView.findViewById(R.id.iv_vp_home);
            TextView titleTextView = (TextView) itemView.findViewById(R.id.tv_pager_cat);
            RelativeLayout currentItemLayout = (RelativeLayout) itemView.findViewById(R.id.rl);
            LikeButton favButton = (LikeButton) itemView.findViewById(R.id.button_pager_fav);

            // The heart starts from the favourite flag the item holds when the page is built.
            favButton.setLiked(((Wallpaper) featuredList.get(position)).isFavourite());

            // The login state is checked when the page is built: logged-in users get a like
            // listener, others a click listener that opens the login dialog.
            if (AppConfig.isLoggedIn) {
                favButton.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        // Liked and unliked both call toggleFavorite; the resulting state comes
                        // from the server reply, and errors are only logged.
                        try {
                            toggleFavorite(position, currentItemLayout);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        try {
                            toggleFavorite(position, currentItemLayout);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                favButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppConfig.isLoggedIn) {
                            wallpaperHelper.showLoginDialog();
                        }
                    }
                });
            }

            TextView candidate = titleTextView;
            String candidateString = ((Wallpaper) featuredList.get(position)).getCategoryName();
            candidate.setText(candidateString);

            // The image URL is built by the helper from the item's image value and a size key that
            // joins the "home" string with the current wall type, with a placeholder shown until
            // it loads.
            RequestCreator request = Picasso.get().load(wallpaperHelper.getImageUrl(((Wallpaper) featuredList.get(position)).getImage(), getString(R.string.home).concat(settings.getWallType())));
            request.placeholder(R.drawable.placeholder_wall);
            request.into(imageView);

            currentItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click uses the pager's current item rather than this page's position.
                    wallpaperHelper.handleItemClick(viewPager.getCurrentItem(), "featured");
                }
            });

            // The page is tagged with a fixed prefix plus its position, e.g. position 3 gives
            // "ENCHANTED_VIEWPAGER_POSITION3"; the library finds pages by this tag for its alpha
            // and scale effects.
            itemView.setTag("ENCHANTED_VIEWPAGER_POSITION" + position);
            container.addView(itemView);

            return itemView;
        }
    }
}
