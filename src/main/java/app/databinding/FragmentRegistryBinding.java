package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base of the class register: the day's list with its empty text and add button, and a bottom bar
 * with the date and the week pager.
 */
public abstract class FragmentRegistryBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final ViewPagerBinding bottomBar;

    /**
     * The week pager of the bottom bar.
     */
    @NonNull
    public final ViewPager viewPager;

    protected FragmentRegistryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView,
            TextView emptyView,
            FloatingActionButton fab,
            TextView txtDate,
            ViewPagerBinding bottomBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.fab = fab;
        this.txtDate = txtDate;
        this.bottomBar = bottomBar;
        // This reads from the included bar, so a null bottomBar makes construction throw.
        // viewPager is that binding's pager, not a slot of its own.
        this.viewPager = bottomBar.pager;
    }
}
