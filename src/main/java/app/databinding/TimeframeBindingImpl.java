/*
 * Binds a timeframe header card that embeds an included calendar item binding. setTimeframe stores
 * the timeframe and sets bit 0x4, invalidateAll sets 0x8, and a change reported by the child sets
 * 0x1. Under mask 0xc, executeBindings passes the timeframe and its hour position minus one down
 * to the child, then runs the child's pending bindings in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all forward to the child, so parent and child refresh
 * together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Timeframes;

public class TimeframeBindingImpl extends TimeframeHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are five slots. Slot 1, the content layout, contains the included
        // item_daily_calendar layout whose binding fills slot 2, while slots 3 and 4 are the title
        // and message views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1
            , new String[]{"item_daily_calendar"}
            , new int[]{2}
            , new int[]{R.layout.item_daily_calendar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.title, 3);
        sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.message, 4);
    }

    // views
    @NonNull
    private final CardView rootCard;
    @NonNull
    private final RelativeLayout contentLayout;

    public TimeframeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root
            , ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TimeframeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding. setContainedBinding
        // below registers it, so the child's changes reach onFieldChange with local field id 0.
        super(bindingComponent, root, 1
            , (TimeframeItemBinding) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
        );

        setContainedBinding(this.calendarItem);

        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        this.calendarItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child alone is enough to report pending bindings.
        if (calendarItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setTimeframe((Timeframes) variable);
        }
        else if (1 == variableId) {
            setHour((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTimeframe(@Nullable Timeframes Timeframe) {
        this.mTimeframe = Timeframe;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setHour(@Nullable Integer Hour) {

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the contained calendar binding; any other local field id is not
                // tracked and returns false.
                return onChildChanged((TimeframeItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChildChanged(TimeframeItemBinding childBinding, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the child marks bit 0x1. That bit is outside mask 0xc, so
            // executeBindings then just runs the child's bindings without re-sending the
            // timeframe.
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        calendarItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int timeframeGetHourPos2 = 0;
        Timeframes timeframe = mTimeframe;
        int timeframeGetHourPos = 0;

        long dirtyFlagsMask = dirtyFlags;
        // With no timeframe the hour position stays 0 and the position becomes -1; an hour
        // position of 3 gives 2.
        if ((dirtyFlagsMask & 0xcL) != 0) {
            if(timeframe != null) {
                // read timeframe.hourPos
                timeframeGetHourPos = timeframe.getHourPos();
            }
            // read timeframe.hourPos - 1
            timeframeGetHourPos2 = timeframeGetHourPos - 1;
        }
        if ((dirtyFlagsMask & 0xcL) != 0) {
            this.calendarItem.setTimeframe(timeframe);
            this.calendarItem.setPosition(timeframeGetHourPos2);
        }
        // Runs after the child's setters above, so the child binds the new timeframe and position
        // in this same pass rather than waiting for its own scheduled rebind.
        executeBindingsOn(calendarItem);
    }
}
