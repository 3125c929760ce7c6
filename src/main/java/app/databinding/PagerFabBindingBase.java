/*
 * Abstract binding for a screen with a ViewPager, a floating add button, a subject text, a no-data
 * text, a RecyclerView and an included layout's binding. Subclasses supply these, and the
 * constructor stores them as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class PagerFabBindingBase extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton add;
    /**
     * Holds the binding object of an included layout rather than a single view.
     */
    @NonNull
    public final BaseBinding includedLayout;
    @NonNull
    public final TextView noData;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subject;
    @NonNull
    public final ViewPager viewPager;

    protected PagerFabBindingBase(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final ViewPager viewPager, final TextView subject,
        final TextView text, final BaseBinding includedLayout, final TextView noData,
        final RecyclerView recyclerView, final FloatingActionButton add) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.subject = subject;
        this.includedLayout = includedLayout;
        this.noData = noData;
        this.recyclerView = recyclerView;
        this.add = add;
    }
}
