/*
 * Shows the subjects of one school class as tabs over a view pager. onCreate reads the class from
 * saved state or from the arguments, and onAttach takes the host activity as the TabLayoutHolder
 * that owns the tab strip. setupViews then builds a SubjectPagerAdapter from the class, links the
 * host's tabs to the pager and selects the stored tab position. onSaveInstanceState writes the
 * class and position back so a recreated fragment restores them.
 */
package app.lessons;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;

import app.view.contract.TabLayoutHolder;

import app.databinding.ViewPagerBinding;

import app.dradavo.BrowserBaseFragment;

import lessons.SubjectPagerAdapter;

public class LessonsTabsFragment extends BrowserBaseFragment<ViewPagerBinding> {

    private Classe classe;

    private SubjectPagerAdapter pagerAdapter;

    /**
     * Tab selected when the pager is set up. It is 0 on a fresh creation and is otherwise read
     * from saved state.
     */
    private int tabPosition;

    /**
     * Stores the class under the key that onCreate reads, so the system can rebuild the fragment
     * from its arguments alone.
     */
    public static Fragment newInstance(Classe schoolClass) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("BUNDLE_CLASS", schoolClass);

        Fragment fragment = new LessonsTabsFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    private TabLayoutHolder listener;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Uses the child fragment manager because the subject pages live inside this fragment.
        // onCreate must already have set classe.
        pagerAdapter = new SubjectPagerAdapter(getChildFragmentManager(), classe);

        binding.pager.setAdapter(pagerAdapter);

        // MODE_FIXED shares the width evenly between tabs instead of scrolling them.
        // setupWithViewPager takes the tab titles from the adapter and keeps the selected tab in
        // step with swipes.
        listener.getTabLayout().setTabMode(TabLayout.MODE_FIXED);
        listener.getTabLayout().setupWithViewPager(binding.pager);
        listener.getTabLayout().setVisibility(View.VISIBLE);

        // Comes after setAdapter so the pager has pages to select.
        binding.pager.setCurrentItem(tabPosition);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lessons;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // setupViews calls listener without a null check, so any activity hosting this fragment
        // must implement TabLayoutHolder.
        try {
            listener = (TabLayoutHolder) context;
        } catch (ClassCastException ignored) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the arguments. If there are no arguments on a fresh
        // start, classe stays null.
        if (savedInstanceState != null) {
            classe = savedInstanceState.getParcelable("BUNDLE_CLASS");
            tabPosition = savedInstanceState.getInt("BUNDLE_POSITION");
        } else {
            if (getArguments() != null) {
                classe = getArguments().getParcelable("BUNDLE_CLASS");
            }

            tabPosition = 0;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("BUNDLE_CLASS", classe);
        // Both keys are read back in onCreate when the fragment is recreated.
        outState.putInt("BUNDLE_POSITION", tabPosition);
    }

}
