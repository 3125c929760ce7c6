/*
 * Concrete binding for the share list layout. The constructor locates the five views by id, hands
 * them to the base class in its argument order and sets one dirty bit. With no variables, a
 * binding pass just clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.dalmelia.classevivadocente.R;

public class ShareListBindingImpl extends ShareListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to a slot from 1 to 5, and slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.no_share_dradavo, 1);
        sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.container, 2);
        sViewsWithIds.put(R.id.to, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.progress, 5);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ShareListBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 6 slots: the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShareListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered here to match the base constructor: container from slot 2, list
        // 4, no-share text 1, progress bar 5, and the recipients list 3 (the view with id to).
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            , (ContentLoadingProgressBar) bindings[5]
            , (RecyclerView) bindings[3]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag the mapping step used on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only dirty bit; setting it and requesting a rebind schedules one
                // binding pass.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending only while bit 1 is set, meaning executeBindings has not run
            // since the last invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        // Every variable id is accepted without storing anything, since this layout has no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push to the views, so only the dirty bit is reset.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
