/*
 * Shows a timeframe's subject, class, start time and end time in four text views. setTimeframe
 * stores the timeframe, sets bit 0x1, notifies observers and requests a rebind, while
 * invalidateAll sets bit 0x4. executeBindings clears the flags under the lock and rewrites all
 * four texts when either bit is set. setPosition only stores the index and sends a change notice,
 * so on its own it sets no bit and schedules no pass. Of the eight views handed to the base class,
 * the constructor clears the tags of the four texts and of the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.dalmelia.classevivadocente.models.Timeframes;

/**
 * One hour of the day: subject, class, start and end time of the timeframe. Variable ids: 34
 * timeframe, 1 position (the hour's index, kept for the callers that set it with the timeframe).
 */
public class TimeframeItemBindingImpl extends TimeframeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TimeframeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns nine entries: the root at index 0 and eight views at indices 1 to 8,
        // which the base constructor receives in the order 3, 2, 1, 5, 4, 6, 7, 8 rather than by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TimeframeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.startTimeText.setTag(null);
        this.endTimeText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first pass writes the texts even before a timeframe is set, leaving
        // them empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 34 goes to setTimeframe and id 1 to setPosition; other ids return false. A value of
        // the wrong type makes the cast throw ClassCastException, and a null is stored as null.
        if (34 == variableId) {
            setTimeframe((Timeframes) variable);
        }
        else if (1 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimeframe(@Nullable Timeframes Timeframe) {
        this.timeframe = Timeframe;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        // No dirty bit is set and no rebind is requested. Since executeBindings never reads the
        // position, the value only reaches observers of id 1.
        notifyPropertyChanged(1);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setTimeframe made during
            // the pass is not lost: it sets its bit again and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Timeframes timeframe = this.timeframe;
        String subjectDesc = null;
        String classDesc = null;
        String timeStart = null;
        String timeStop = null;
        // 0x5 covers a new timeframe and a full rebind; a null timeframe empties the texts.
        if ((dirtyFlags & 0x5L) != 0) {
            if (timeframe != null) {
                subjectDesc = timeframe.getSubjectDesc();
                classDesc = timeframe.getClassDesc();
                timeStart = timeframe.getTimeStart();
                timeStop = timeframe.getTimeStop();
            }
            // Each text gets its getter's string unchanged, with no formatting or fallback, so a
            // null field of the timeframe empties only its own text.
            TextViewBindingAdapter.setText(this.titleText, subjectDesc);
            TextViewBindingAdapter.setText(this.labelText, classDesc);
            TextViewBindingAdapter.setText(this.startTimeText, timeStart);
            TextViewBindingAdapter.setText(this.endTimeText, timeStop);
        }
    }
    // dirty flags: bit 0 timeframe, bit 2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
