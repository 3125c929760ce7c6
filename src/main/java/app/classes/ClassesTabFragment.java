/*
 * Hosts the class tabs in a ViewPager and connects the host activity's tab bar, toolbar and search
 * box to it. setupViews sets the title, links the activity's TabLayout to the pager, sets the
 * toolbar scroll flags and installs a ClassesPagerAdapter. Search text is passed to that adapter's
 * filter. The tab index is kept in the saved-state bundle, and dismiss replaces the pager adapter
 * with a new one.
 */
package app.classes;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import eu.dalmelia.classevivadocente.R;

import app.view.contract.Dismissible;
import app.view.contract.TabLayoutHolder;
import app.view.contract.ToolbarHolder;

import app.databinding.ViewPagerBinding2;

import app.dradavo.BrowserBaseFragment;

import app.adapters.ClassesPagerAdapter;

public class ClassesTabFragment extends BrowserBaseFragment<ViewPagerBinding2> implements Dismissible {
    private int currentTabPosition;
    private ClassesPagerAdapter pagerAdapter;
    /**
     * Submitting runs the same filter as typing. Returning true tells SearchView that the event is
     * handled.
     */
    private SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String query) {
            pagerAdapter.filter(query);
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return onQueryTextChange(query);
        }
    };

    private void setupAdapter() {
        // Uses the child fragment manager, so the page fragments belong to this fragment.
        this.pagerAdapter = new ClassesPagerAdapter(getContext(), getChildFragmentManager());
        binding.viewPager.setAdapter(this.pagerAdapter);
    }

    private void setupSearch(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null) {
            SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setOnQueryTextListener(this.searchListener);
        }
    }

    public static ClassesTabFragment newInstance() {
        return new ClassesTabFragment();
    }

    @Override
    protected void setupViews(Bundle savedState) {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(R.string.action_classes);
            // The host activity must implement TabLayoutHolder and ToolbarHolder, or these casts
            // throw ClassCastException.
            final TabLayout tabs = ((TabLayoutHolder) activity).getTabLayout();
            final ViewGroup toolbar = ((ToolbarHolder) activity).getToolbar();
            tabs.setTabMode(TabLayout.MODE_FIXED);
            tabs.setupWithViewPager(this.binding.viewPager);
            tabs.setVisibility(View.VISIBLE);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            // SCROLL together with ENTER_ALWAYS lets the toolbar scroll off with the content and
            // return on any downward scroll.
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            setupAdapter();
        }
        // Runs even without an activity, restoring the index read in onCreate, which is 0 on first
        // creation.
        this.binding.viewPager.setCurrentItem(this.currentTabPosition);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classi;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Without this call onCreateOptionsMenu is not invoked, and the search box never gets its
        // listener.
        this.setHasOptionsMenu(true);
        if (savedState != null) {
            this.currentTabPosition = savedState.getInt("BUNDLE_POSITION");
        } else {
            this.currentTabPosition = 0;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_class, menu);
        setupSearch(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void dismiss() {
        this.setupAdapter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("BUNDLE_POSITION", this.currentTabPosition);
    }
}
