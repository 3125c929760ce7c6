/*
 * Binds one string variable, label, to the absentText view inside a FrameLayout root. setLabel
 * stores the value, sets bit 1 and requests a rebind, and invalidateAll sets bit 2.
 * executeBindings clears the flags under a lock and writes the label when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StringTextBinding extends AbsentSignBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    public StringTextBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: slot 0 is the FrameLayout root, and slot 1 is the text view passed to the
        // base constructor as absentText. No views are looked up by id, so the id table is null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any id other than the label's returns false without touching state. A non-String value
        // for the label id throws ClassCastException.
        if (36 != variableId) {
            return false;
        }
        setLabel((String) value);
        return true;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String label = this.label;
        // Mask 3 covers both bits, 1 after setLabel and 2 after invalidateAll. A null label clears
        // the text.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.absentText, label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private StringTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1]);
        // The -1 is replaced by 2 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        this.absentText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
