/*
 * Binds one grade slot of the schoolbook from two variables, the grade and the slot number. Either
 * setter stores its value, sets its own bit and schedules a pass; the pass then rewrites both
 * texts whenever any bit is set. The colour mark is handed to the base class and is not bound
 * here.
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
import eu.dalmelia.classevivadocente.models.Grade;

/**
 * Shows the slot number and the value of its grade (empty while the slot has none).
 */
public class GradeItemBinding3Impl extends GradeItemBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public GradeItemBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the row, 1 the colour mark, 2 the number text, 3 the grade text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GradeItemBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.colorView.setTag(null);
        this.valueText.setTag(null);
        this.gradeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * All bits set until the constructor's invalidateAll leaves 0x4.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 grade, 0x2 value and 0x4 rebinds all.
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
        // Id 17 goes to the grade and 40 to the number; any other id returns false, and a wrong
        // type fails the cast.
        if (17 == variableId) {
            setGrade((Grade) variable);
        }
        else if (40 == variableId) {
            setValue((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGrade(@Nullable Grade Grade) {
        this.mGrade = Grade;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Each setter notifies only its own property id, 17 here and 40 in setValue.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setValue(@Nullable Integer Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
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
            // Snapshot and reset happen together under the lock, so a setter called during the
            // pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Grade grade = mGrade;
        Integer value = mValue;

        // 0x7 takes all three bits: a change to either variable refreshes both texts, not just its
        // own.
        if ((dirtyFlags & 0x7L) != 0) {
            java.lang.String displayValue = null;
            if (grade != null) {
                // read grade.displayValue
                displayValue = grade.getDisplayValue();
            }
            // read String.valueOf(safeUnbox(value))
            java.lang.String valueString = java.lang.String.valueOf(ViewDataBinding.safeUnbox(value));
            // safeUnbox turns a null number into 0, so with no value set the slot shows 0 rather
            // than an empty text; setValue(3) shows 3.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, valueString);
            // With no grade the text is null, which leaves the grade text blank while the number
            // still shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gradeText, displayValue);
        }
    }
}
