/*
 * Binds an hour status and an hour number to a row of three views: the root layout, the status
 * icon passed to the base class, and the hour text. Each setter stores its value, sets a dirty bit
 * under the object's lock and asks for a rebind. executeBindings later takes and clears the bits
 * in one locked step and writes only the hour text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.dalmelia.classevivadocente.models.student.StudentHourStatus;

/**
 * Shows the hour's number beside its status icon, which the adapter tints.
 */
public class HourDetailItemBindingImpl extends HourDetailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView hourText;

    public HourDetailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three views into an array by index: the root at 0, the icon at
        // 1 and the hour text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HourDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusIcon.setTag(null);
        this.hourText = (TextView) bindings[2];
        this.hourText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts all-ones, but field initialisers run before the constructor body, so the
     * constructor's invalidateAll replaces this with the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 hourStatus, 0x2 hourNumber and 0x4 rebinds all.
            mDirtyFlags = 0x4L;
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
        // An id not handled here returns false so the caller knows nothing was set; a known id
        // with the wrong type fails at the cast.
        if (19 == variableId) {
            setHourStatus((StudentHourStatus) variable);
        }
        else if (21 == variableId) {
            setHourNumber((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHourStatus(@Nullable StudentHourStatus HourStatus) {
        this.mHourStatus = HourStatus;
        // The bit is set under the same lock executeBindings uses to read and clear, so a change
        // that arrives during a pass keeps its bit for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setHourNumber(@Nullable Integer HourNumber) {
        this.mHourNumber = HourNumber;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StudentHourStatus hourStatus = mHourStatus;
        Integer hourNumber = mHourNumber;

        // Any bit, including the full-rebind bit 0x4, redraws the text. safeUnbox turns a null
        // number into 0, so the text reads "0", while 7 gives "7".
        if ((dirtyFlags & 0x7L) != 0) {
            // read String.valueOf(safeUnbox(hourNumber))
            java.lang.String hourNumberText = java.lang.String.valueOf(ViewDataBinding.safeUnbox(hourNumber));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hourText, hourNumberText);
        }
    }
}
