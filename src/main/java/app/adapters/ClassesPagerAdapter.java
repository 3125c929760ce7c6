/*
 * Serves the two class lists (the teacher's own and the other classes) as pages of a ViewPager and
 * broadcasts the search text to them. Pages are made lazily in getItem and cached in the pages
 * array. instantiateItem then overwrites each cache slot with the fragment the FragmentManager
 * really shows, so filter reaches live pages.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.classes.ClassesFragment;
import app.classes.OtherClassesFragment;
import eu.dalmelia.classevivadocente.R;

/**
 * Two pages: the teacher's classes and the other classes. A search text goes to both pages.
 */
public class ClassesPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    /**
     * Slot 0 holds the teacher's classes and slot 1 the other classes; its length fixes getCount
     * at 2.
     */
    private final Fragment[] pages = new Fragment[2];

    public ClassesPagerAdapter(Context context, FragmentManager fm) {
        // Only the visible page is resumed; the other stays at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Creates the page once per slot; later calls return the same instance.
        if (pages[position] == null) {
            pages[position] = position == 0 ? ClassesFragment.newInstance() : OtherClassesFragment.newInstance();
        }
        return pages[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass can reuse a fragment already held by the FragmentManager, for example
        // after recreation, without calling getItem. Storing the result keeps the slot pointing at
        // that fragment.
        Fragment page = (Fragment) super.instantiateItem(container, position);
        pages[position] = page;
        return page;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.action_classes : R.string.lbl_other_classes);
    }

    /**
     * Pages not created yet get the filter when the user searches again.
     */
    public void filter(String query) {
        for (Fragment page : pages) {
            // Empty slots fail instanceof and are skipped, as are pages that do not implement
            // FilterListener.
            if (page instanceof FilterListener) {
                ((FilterListener) page).onFilterChanged(query);
            }
        }
    }

    public interface FilterListener {
        void onFilterChanged(String filter);
    }
}
