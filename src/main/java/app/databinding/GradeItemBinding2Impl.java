/*
 * Binds one grade row: setGrade stores the grade, flags bit 0x1 and schedules a pass, and
 * executeBindings reads four values from the grade and writes them to four text views. The date is
 * turned into text with the platform's DateUtils using the root's context. A null grade, or a
 * grade with no date, leaves the matching texts null; the icon is not bound here.
 */
package app.databinding;

import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.dalmelia.classevivadocente.models.Grade;

/**
 * Shows a grade of today: its value, date, subject and component.
 */
public class GradeItemBinding2Impl extends GradeItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public GradeItemBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root row at 0 and seven child views at 1 to 7, handed to the base class
        // in slot order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GradeItemBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (FrameLayout) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.gradeText.setTag(null);
        this.gradeIcon.setTag(null);
        this.gradeDate.setTag(null);
        this.gradeSubject.setTag(null);
        this.gradeType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Every bit set until the constructor's invalidateAll leaves only 0x2, the rebind-all bit.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 grade and 0x2 rebinds all.
            mDirtyFlags = 0x2L;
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
        // Id 17 is the grade; any other id returns false, and a value of another type fails the
        // cast.
        if (17 == variableId) {
            setGrade((Grade) variable);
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
            // Bit 0x1 marks a new grade; the views change only in the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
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
            // Reads and clears the flags under the lock, so a grade set during the pass raises a
            // new bit and a new pass.
            mDirtyFlags = 0;
        }
        Grade grade = mGrade;

        // Either a new grade (0x1) or a full rebind (0x2) refreshes all four texts together; there
        // is no per-field update.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String displayValue = null;
            java.lang.String date = null;
            java.lang.String subjectDesc = null;
            java.lang.String componentDesc = null;
            if (grade != null) {
                // read grade.displayValue, grade.evtDate, grade.subjectDesc and grade.componentDesc
                displayValue = grade.getDisplayValue();
                // A null date is skipped so getTime is never called on it; the date text then gets
                // null.
                if (grade.getEvtDate() != null) {
                    // FORMAT_SHOW_DATE gives only the date, formatted for the device's locale from
                    // the milliseconds of the grade's date.
                    date = DateUtils.formatDateTime(getRoot().getContext(), grade.getEvtDate().getTime(), DateUtils.FORMAT_SHOW_DATE);
                }
                subjectDesc = grade.getSubjectDesc();
                componentDesc = grade.getComponentDesc();
            }
            // All four texts are written on every pass, so a grade that lacks a value clears what
            // a previous grade showed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gradeText, displayValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gradeDate, date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gradeSubject, subjectDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gradeType, componentDesc);
        }
    }
}
