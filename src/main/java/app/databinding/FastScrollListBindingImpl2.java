/*
 * Binds a list screen made of a FrameLayout root, an inner FrameLayout container, a text view, a
 * RecyclerView and a fast scroller. It has no data variables, so a binding pass only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.fastscroller.FastScroller;
import eu.dalmelia.classevivadocente.R;

public class FastScrollListBindingImpl2 extends FastScrollListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.no_lessons, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.fast_scroller, 4);
    }

    // views
    @NonNull
    private final FrameLayout listContainer2;

    public FastScrollListBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: slot 0 is the root and slot 1 the inner FrameLayout, both located
        // through binding tags, while slots 2 to 4 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FastScrollListBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FastScroller) bindings[4]
                , (TextView) bindings[2]
                , (FrameLayout) bindings[1]
                , (RecyclerView) bindings[3]
                );
        // The root is kept privately as listContainer2, while the inner container from slot 1 is
        // reached through the inherited listContainer field.
        this.listContainer2 = (FrameLayout) bindings[0];
        this.listContainer2.setTag(null);
        // Both tagged containers have their binding tags cleared once mapped.
        this.listContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit and stands for invalidate-all; the -1L start value is replaced
            // here during construction.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
