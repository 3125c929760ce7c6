/*
 * Shows a count and a percentage in two TextViews. setCount and setPercent store their Integers in
 * the superclass fields hour and pendingHour, and each raises its own dirty bit, so
 * executeBindings rewrites only the text whose value changed. invalidateAll raises bit 0x4, which
 * both masks include, so it refreshes both texts.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Locale;

public class ProgressHeaderBinding extends HourBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    private final android.widget.LinearLayout container;
    private final android.widget.TextView countView;
    private final android.widget.TextView percentView;

    public ProgressHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots, all found by layout tag: container at 0, count at 1, percent at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ProgressHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives no views; all three are kept as private fields here.
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.countView = (android.widget.TextView) bindings[1];
        this.countView.setTag(null);
        this.percentView = (android.widget.TextView) bindings[2];
        this.percentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both 0x5 and 0x6, so a full invalidation rewrites both texts.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 18 is the count id and 41 the percent id. Any other id returns false.
        if (18 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (41 == variableId) {
            setPercent((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCount(java.lang.Integer Count) {
        // count is kept in the superclass field hour, and executeBindings reads it back from
        // there.
        super.hour = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setPercent(java.lang.Integer Percent) {
        // percent is kept in the superclass field pendingHour, and executeBindings reads it back
        // from there.
        super.pendingHour = Percent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a setter called during binding
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer count = super.hour;
        java.lang.Integer percent = super.pendingHour;
        java.lang.String percentString = null;
        java.lang.String countString = null;
        // 0x5 is the count bit 0x1 or the invalidateAll bit 0x4. A null count unboxes to 0 and
        // shows "0".
        if ((dirtyFlags & 0x5L) != 0) {
            countString = java.lang.String.valueOf(ViewDataBinding.safeUnbox(count));
        }
        // 0x6 is the percent bit 0x2 or 0x4. "%%" emits a literal percent sign, so 42 shows as
        // "42%" and null as "0%"; digits follow the device's default locale.
        if ((dirtyFlags & 0x6L) != 0) {
            percentString = java.lang.String.format(Locale.getDefault(), "%d%%", ViewDataBinding.safeUnbox(percent));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.countView, countString);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.percentView, percentString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): percent
        flag 2 (0x4L): null
    flag mapping end*/
}
