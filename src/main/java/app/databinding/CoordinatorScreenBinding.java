/*
 * Concrete binding for a screen whose root is a CoordinatorLayout holding an app bar, a toolbar,
 * two text views, a card and two RecyclerViews. Each child is found by id through the static table
 * and handed to the parent binding; only the root is found by its tag and kept here. It declares
 * no variables, so executeBindings only clears the dirty flag and writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import eu.dalmelia.classevivadocente.R;

public class CoordinatorScreenBinding extends CardListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 7 are filled by id; slot 0 is the root, found through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.today, 3);
        sViewsWithIds.put(R.id.section, 4);
        sViewsWithIds.put(R.id.card_container, 5);
        sViewsWithIds.put(R.id.hours, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }

    // views

    @NonNull
    private final CoordinatorLayout rootLayout;

    private long dirtyFlags = -1L;

    public CoordinatorScreenBinding(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CoordinatorScreenBinding(final DataBindingComponent bindingComponent, final View root,
                                     final Object[] bindings) {
        // The argument order follows the parent constructor, not slot order: slots 6 (hours) and 7
        // (recycler_view) are both RecyclerViews, and slot 4 (section) is passed before slot 3
        // (today).
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[1],
                (CardView) bindings[5],
                (RecyclerView) bindings[6],
                (RecyclerView) bindings[7],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (Toolbar) bindings[2]);
        rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Reports true for any id and stores nothing, since this binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag bit exists here; hasPendingBindings reports it until executeBindings
            // runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, the pass just clears the flag, after which hasPendingBindings
        // returns false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
