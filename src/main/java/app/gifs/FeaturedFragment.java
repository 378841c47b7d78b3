/*
 * Shows wallpaper categories in a three-column grid, loading them when the fragment first becomes
 * visible to the user. Online, a CategoryListTask fetches them from the server. Offline, the copy
 * kept in the local Database is shown. A search action filters the grid's adapter as the user
 * types. Tapping a category hides the parent fragment and opens a CategoryFragment for that
 * category. All loading paths go through showCategories and updateEmptyState, which decide between
 * the grid and the empty message.
 */
package app.gifs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.task.CategoryListTask;
import app.wallpaper.adapter.CategoryFilterAdapter;

import com.lannero.narotothemes.MainActivity;
import com.lannero.narotothemes.R;
import com.lannero.utils.AppPreferences;
import com.lannero.utils.AppUtils;
import com.lannero.utils.Database;
import com.lannero.utils.RecyclerItemClickListener;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;


import app.listener.CategoryCallback;
import app.wallpaper.listener.CategoryClickListener;
import app.wallpaper.item.Category;

import java.util.ArrayList;

public class FeaturedFragment extends Fragment {

    /**
     * Full, unfiltered category list behind the adapter; click handling maps back into it by id.
     * It is created empty in onCreateView, filled from the server, or replaced outright by the
     * database copy when offline.
     */
    private ArrayList<Category> categories;
    private RecyclerView categoryList;
    private CircularProgressBar progressBar;
    private CategoryFilterAdapter categoryAdapter;
    private AppPreferences preferences;
    private AppUtils webService;
    private Database localStore;
    /**
     * Set while a load is in flight so a second visibility change cannot start a parallel request;
     * cleared once the load finishes on either path.
     */
    private Boolean loading = false;
    private TextView emptyView;
    private SearchView searchView;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first drops items other menus added, so only the search entry from menu_search
        // is shown while this fragment builds the menu.
        menu.clear();
        menuInflater.inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
        super.onCreateOptionsMenu(menu, menuInflater);
    }
    /**
     * Cleared when a load starts and never set again, so each fragment instance loads its
     * categories at most once.
     */
    Boolean needsLoad = true;
    private SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String newText) {
            // Returning true marks submit as handled; the filtering already happens as the text
            // changes.
            return true;
        }
        @Override
        public boolean onQueryTextChange(String query) {
            // Text changes are ignored while the search view is collapsed. Returning false leaves
            // the SearchView's own handling in place.
            if (!searchView.isIconified()) {
                if(categoryAdapter != null) {
                    categoryAdapter.getFilter().filter(query);
                    categoryAdapter.notifyDataSetChanged();
                }
            }
            return false;
        }
    };
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // Needs onCreateView to have run first, since it creates categories and the views. The
        // list is emptied and the adapter told before the request so old rows vanish while new
        // ones load.
        if(isVisibleToUser && needsLoad && !loading) {
            loading = true;
            needsLoad = false;
            categories.clear();
            if(categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            }
            loadCategories();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    public void showCategories() {
        // A fresh adapter is built on each call, wrapped in a fade-in animation adapter, and that
        // wrapper is what the RecyclerView holds.
        categoryAdapter = new CategoryFilterAdapter(getActivity(), categories);
        AnimationAdapter mAdapter = new AlphaInAnimationAdapter(categoryAdapter);
        // With first-only set, each row fades in only the first time it binds, not again on scroll
        // back; each fade lasts 500 ms with an overshoot tension of 0.9.
        mAdapter.setFirstOnly(true);
        mAdapter.setDuration(500);
        mAdapter.setInterpolator(new OvershootInterpolator(.9f));
        categoryList.setAdapter(mAdapter);
        updateEmptyState();
    }
    /**
     * Returns the position of the first category whose id matches, or 0 when none does or the list
     * is empty. Example: ids [a, b, c] with "c" gives 2, with "z" gives 0.
     */
    private int indexOfCategory(String categoryId) {
        int index = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categoryId.equals(categories.get(i).getId())) {
                index = i;
                break;
            }
        }
        return index;
    }
    private void loadCategories() {
        // Online, the list comes from a background task; offline, the stored categories are shown
        // at once without a request.
        if (webService.isNetworkAvailable()) {
            // The request body names the action get_category, passes 0 and the wall type from
            // preferences, and leaves all other fields empty.
            new CategoryListTask(getActivity(), new CategoryCallback() {
                @Override
                public void onStart() {
                    progressBar.setVisibility(View.VISIBLE);
                }
                @Override
                public void onEnd(String result, String statusCode, String statusMsg, ArrayList<Category> list) {
                    // The callback can arrive after the fragment has left its activity; then
                    // nothing is touched, since getString and the views need it attached.
                    if (getActivity() != null) {
                        // Result "1" means the response parsed; a statusCode of "-1" inside it is
                        // a denial and shows the unauthorized error with the server's message. Any
                        // other result keeps the emptied list and shows the empty message.
                        if (result.equals("1")) {
                            if (!statusCode.equals("-1")) {
                                categories.addAll(list);
                                showCategories();
                            } else {
                                webService.showError(getString(R.string.error_unauth_access), statusMsg);
                            }
                        } else {
                            updateEmptyState();
                        }
                        progressBar.setVisibility(View.GONE);
                        loading = false;
                    }
                }
            }, webService.getRequestBody("get_category", 0, "", preferences.getWallType(), "", "", "", "", "", "", "", "", "", "")).execute();
        } else {
            // The database result replaces the list object itself; when it is null, showCategories
            // is skipped and the grid stays as it was.
            categories = localStore.getCategories();
            if (categories != null) {
                showCategories();
            }
            progressBar.setVisibility(View.GONE);
            loading = false;
        }
    }
    private void updateEmptyState() {
        // Exactly one of the grid and the empty message is visible, chosen by whether categories
        // holds any item.
        if (categories.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            categoryList.setVisibility(View.GONE);
        } else {
            categoryList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        CategoryClickListener categoryListener = new CategoryClickListener() {
            @Override
            public void onClick(int position, String name) {
                // The position belongs to the adapter's possibly filtered rows, so the row's key
                // is mapped back into the full list. Example: a search leaves one row at position
                // 0 whose key matches the sixth category, so index becomes 5.
                int index = indexOfCategory(categoryAdapter.getItemKey(position));
                Fragment fragment = new CategoryFragment();
                Bundle bundle = new Bundle();
                bundle.putString("cid", categories.get(index).getId());
                bundle.putString("cname", categories.get(index).getName());
                bundle.putString("from", "");
                fragment.setArguments(bundle);
                // Uses the parent fragment's own manager. The parent is hidden, not removed, and
                // the new fragment is added to frame_layout under the category's name. Pressing
                // Back pops it and shows the parent again.
                FragmentTransaction fragmentTransaction = getParentFragment().getParentFragmentManager().beginTransaction();
                fragmentTransaction.hide(getParentFragment());
                fragmentTransaction.add(R.id.frame_layout, fragment, categories.get(index).getName());
                fragmentTransaction.addToBackStack(categories.get(index).getName());
                // commitAllowingStateLoss lets the click commit even after the activity has saved
                // its state, at the cost of this transaction not being restored.
                fragmentTransaction.commitAllowingStateLoss();
                ((MainActivity) getActivity()).getSupportActionBar().setTitle(categories.get(index).getName());
            }
        };
        preferences = new AppPreferences(getActivity());
        localStore = new Database(getActivity());
        // AppUtils receives the category click listener here; the grid's touch handler below only
        // forwards the tapped position to it, with an empty second argument.
        webService = new AppUtils(getActivity(), categoryListener);
        categories = new ArrayList<>();
        progressBar = (CircularProgressBar) view.findViewById(R.id.pb_cat);
        emptyView = (TextView) view.findViewById(R.id.tv_empty_cat);
        categoryList = (RecyclerView) view.findViewById(R.id.rv_cat);
        int noOfColumns = 3;
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), noOfColumns);
        categoryList.setLayoutManager(mLayoutManager);
        categoryList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                new RecyclerItemClickListener.ItemClickCallback() {
                    @Override
                    public void onItemClick(View view, int position) {
                        webService.handleItemClick(position, "");
                    }
                }));
        setHasOptionsMenu(true);
        return view;
    }

}
