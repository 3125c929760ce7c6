/*
 * Binds an average and a label to a row with a number text, a progress bar and a label text.
 * setAverage and setLabel store their values in inherited fields, set one dirty bit each and
 * schedule a rebind. executeBindings snapshots the bits and rewrites only the views whose inputs
 * changed. The average feeds both the number text and the bar, while the label feeds only its own
 * text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.dalmelia.classevivadocente.R;

public class ProgressBindingImpl extends AvgSingleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the total view is looked up by id. It takes slot 4 and is passed to the base as a
        // FrameLayout.
        sViewsWithIds.put(R.id.total, 4);
    }
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView3;

    public ProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (ProgressBar) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is in both mask 0x5 and mask 0x6, so one full pass rewrites the average
                // views and the label.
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
        // Ids 4 and 53 match the ids the two setters report. The casts throw ClassCastException if
        // the value has another type.
        if (4 == variableId) {
            setAverage((Float) variable);
        }
        else if (53 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAverage(Float Average) {
        this.mAverage = Average;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Float average = mAverage;
        String label = mLabel;
        float averageValue = 0f;
        boolean averageAboveZero;
        int progress;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null average into 0f, which then shows "..." and a progress of 0.
            averageValue = ViewDataBinding.safeUnbox(average);
            float averageTimesTen = 10f * averageValue;
            averageAboveZero = averageValue > 0f;
            if((dirtyFlags & 0x5L) != 0) {
                // Bit 4 (0x10) asks for the formatted number, and bit 3 (0x8) marks the
                // placeholder case. Both exist only in the local copy.
                if(averageAboveZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // The cast drops the fraction. Example: an average of 7.25 gives 72.5 and a progress
            // of 72.
            progress = (int) averageTimesTen;
        } else {
            progress = 0;
            averageAboveZero = false;
        }
        // the formatted value is only needed when the average is above zero
        String formattedAverage = (dirtyFlags & 0x10L) != 0 ? String.format("%.1f", Float.valueOf(averageValue)) : null;
        // Example: 7.25 shows as 7.3, using the default locale's decimal mark. An average of 0 or
        // below shows "...".
        String averageText = (dirtyFlags & 0x5L) != 0 ? (averageAboveZero ? formattedAverage : "...") : null;
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, averageText);
            this.mProgress.setProgress(progress);
        }
        // The label text is rewritten only on a label change or a full pass, so a new average
        // leaves it alone.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, label);
        }
    }
    // bit 0: average changed, bit 1: label changed, bit 2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
