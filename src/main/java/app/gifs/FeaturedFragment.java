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
import androidx.fragment.app.x;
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

import app.listener.CategoryCallback;
import app.listener.CategoryClickListener;
import app.model.Category;

import java.util.ArrayList;

public class FeaturedFragment extends Fragment {

    private ArrayList<Category> categories;
    private RecyclerView categoryList;
    private CircularProgressBar progressBar;
    private CategoryFilterAdapter categoryAdapter;
    private AppPreferences preferences;
    private AppUtils webService;
    private Database localStore;
    private Boolean loading = false;
    private TextView emptyView;
    private SearchView searchView;

    @Override
    public void t0(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        menuInflater.inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
        super.t0(menu, menuInflater);
    }
    Boolean needsLoad = true;
    private SearchView.l_2 queryListener = new SearchView.l_2() {
        @Override
        public boolean b(String newText) {
            return true;
        }
        @Override
        public boolean a(String query) {
            if (!searchView.L()) {
                if(categoryAdapter != null) {
                    categoryAdapter.getFilter().filter(query);
                    categoryAdapter.j();
                }
            }
            return false;
        }
    };
    @Override
    public void I1(boolean isVisibleToUser)
    {
        if(isVisibleToUser && needsLoad && !loading) {
            loading = true;
            needsLoad = false;
            categories.clear();
            if(categoryAdapter != null) {
                categoryAdapter.j();
            }
            loadCategories();
        }
        super.I1(isVisibleToUser);
    }
    public void showCategories() {
        categoryAdapter = new CategoryFilterAdapter(k(), categories);
        k.a.a.a.a mAdapter = new k.a.a.a.b(categoryAdapter);
        mAdapter.z(true);
        mAdapter.y(500);
        mAdapter.A(new OvershootInterpolator(.9f));
        categoryList.setAdapter(mAdapter);
        updateEmptyState();
    }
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
        if (webService.isNetworkAvailable()) {
            new CategoryListTask(k(), new CategoryCallback() {
                @Override
                public void onStart() {
                    progressBar.setVisibility(View.VISIBLE);
                }
                @Override
                public void onEnd(String result, String statusCode, String statusMsg, ArrayList<Category> list) {
                    if (k() != null) {
                        if (result.equals("1")) {
                            if (!statusCode.equals("-1")) {
                                categories.addAll(list);
                                showCategories();
                            } else {
                                webService.showErrorDialog(Q(R.string.error_unauth_access), statusMsg);
                            }
                        } else {
                            updateEmptyState();
                        }
                        progressBar.setVisibility(View.GONE);
                        loading = false;
                    }
                }
            }, webService.getApiRequest("get_category", 0, "", preferences.getUserId(), "", "", "", "", "", "", "", "", "", "")).execute();
        } else {
            categories = localStore.getCategories();
            if (categories != null) {
                showCategories();
            }
            progressBar.setVisibility(View.GONE);
        }
    }
    private void updateEmptyState() {
        if (categories.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            categoryList.setVisibility(View.GONE);
        } else {
            categoryList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public View u0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        CategoryClickListener categoryListener = new CategoryClickListener() {
            @Override
            public void onClick(int position, String name) {
                int index = indexOfCategory(categoryAdapter.getItemKey(position));
                Fragment fragment = new CategoryFragment();
                Bundle bundle = new Bundle();
                bundle.putString("cid", categories.get(index).getId());
                bundle.putString("cname", categories.get(index).getName());
                bundle.putString("from", "");
                fragment.x1(bundle);
                x fragmentTransaction = F().z().m();
                fragmentTransaction.o(F());
                fragmentTransaction.b(R.id.frame_layout, fragment, categories.get(index).getName());
                fragmentTransaction.f(categories.get(index).getName());
                fragmentTransaction.i();
                ((MainActivity) k()).J().v(categories.get(index).getName());
            }
        };
        preferences = new AppPreferences(k());
        localStore = new Database(k());
        webService = new AppUtils(k(), categoryListener);
        categories = new ArrayList<>();
        progressBar = (CircularProgressBar) view.findViewById(R.id.pb_cat);
        emptyView = (TextView) view.findViewById(R.id.tv_empty_cat);
        categoryList = (RecyclerView) view.findViewById(R.id.rv_cat);
        int noOfColumns = 3;
        GridLayoutManager mLayoutManager = new GridLayoutManager(k(), noOfColumns);
        categoryList.setLayoutManager(mLayoutManager);
        categoryList.j(new RecyclerItemClickListener(k(),
                new RecyclerItemClickListener.ItemClickCallback() {
                    @Override
                    public void onItemClick(View view, int position) {
                        webService.handleClick(position, "");
                    }
                }));
        z1(true);
        return view;
    }

}
