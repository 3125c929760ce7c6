/*
 * Binds a static badge layout, a root FrameLayout holding a color image, a text view and a badge
 * image. It has no data variables, so each binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;

public class BadgeBindingImpl extends ImageTextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.color, 1);
        // Each id must resolve to the same integer the layout uses, or its slot is not found.
        sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.text, 2);
        sViewsWithIds.put(R.id.badge, 3);
    }

    // views
    @NonNull
    private final FrameLayout badgeContainer;

    public BadgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: slot 0 is the root FrameLayout, found through its binding tag, and
        // slots 1 to 3 are the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order here is slot 3, then 1, then 2; swapping any two sends a view to the
        // wrong superclass field.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
                );
        this.badgeContainer = (FrameLayout) bindings[0];
        this.badgeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flags begin with every bit set, but the constructor's invalidateAll replaces that with
     * 0x1 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // There is nothing to apply, so clearing the flags is all that makes hasPendingBindings
        // turn false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
