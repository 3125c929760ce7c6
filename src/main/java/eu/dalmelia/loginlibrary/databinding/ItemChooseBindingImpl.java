/*
 * Concrete binding for item_choose that only locates its views and binds no data. The root
 * LinearLayout lands at array index 0. The RadioButton lands at index 1 through the sViewsWithIds
 * entry for R.id.text. The binding pass does nothing but clear the dirty flag, so
 * hasPendingBindings reports true only until the first pass has run.
 */
package eu.dalmelia.loginlibrary.databinding;

import eu.dalmelia.classevivadocente.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemChooseBindingImpl extends ItemChooseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the view with id R.id.text in slot 1, which the constructor casts to RadioButton.
        sViewsWithIds.put(R.id.text, 1);
    }

    public ItemChooseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are enough: the root at index 0 and the RadioButton at index 1.
        this(bindingComponent, root, ViewDataBinding.<Object>mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    private ItemChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; the RadioButton is found by its id, not by a tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Value 1 marks a pending pass, so hasPendingBindings stays true until
                // executeBindings clears it.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id and ignores the value; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is written, since the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
}
