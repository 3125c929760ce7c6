/*
 * Binds a Timeframes object into a card that includes a nested item_daily_calendar binding, next
 * to a warning icon and two text views. setTimeframes marks the object dirty and requests a
 * rebind. executeBindings then derives a zero-based hour position, pushes both values into the
 * nested binding and runs that binding's own pass. Invalidation, pending-state checks and the
 * lifecycle owner are all forwarded to the nested binding, which keeps the two in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Timeframes;

public class TimeframesCalendarBindingImpl extends TimeframesBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has six slots. The include sits inside view 1, the RelativeLayout, and its
        // binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"item_daily_calendar"},
            new int[] {2},
            new int[] {R.layout.item_daily_calendar});
        sViewsWithIds = new SparseIntArray();
        // The warning icon, the title and the message are found by id in slots 3 to 5. The
        // constructor passes them to the parent as message, title and warning.
        sViewsWithIds.put(R.id.warning, 3);
        sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.title, 4);
        sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.message, 5);
    }
    // dirty bits: 0x1 included binding, 0x2 timeframes, 0x4 invalidate all
    private long mDirtyFlags = -1L;
    // views
    private final androidx.cardview.widget.CardView mboundView0;
    private final android.widget.RelativeLayout mboundView1;

    public TimeframesCalendarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TimeframesCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 lets the parent watch the nested binding as local field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (TimeframeItemBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers mboundView11 as a binding contained in this one.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the nested binding as well makes the next pass rewrite its views too.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the nested binding counts as pending here, even when this binding's own
        // flags are clear.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setTimeframes((Timeframes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimeframes(Timeframes Timeframes) {
        this.timeframes = Timeframes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner, so the nested binding observes with the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((TimeframeItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBinding(TimeframeItemBinding HeaderBinding, int fieldId) {
        // Only fieldId 0 marks the nested binding dirty, by setting bit 0x1; other ids are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int currentHour = 0;
        eu.dalmelia.classevivadocente.models.Timeframes timeframes = this.timeframes;
        int timeframesHourPos = 0;

        // Runs when timeframes changed or everything was invalidated (mask 0x6). An hourPos of 3
        // gives position 2, and a null timeframes leaves hourPos at 0, so the position becomes -1.
        if ((dirtyFlags & 0x6L) != 0) {



                if (timeframes != null) {
                    // read timeframes.hourPos
                    timeframesHourPos = timeframes.getHourPos();
                }
                // read (timeframes.hourPos) - (1)
                currentHour = (timeframesHourPos) - (1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView11.setTimeframe(timeframes);
            this.mboundView11.setPosition((int) currentHour);
        }
        // Runs on every pass, so a pass triggered only by the nested binding's 0x1 bit still lets
        // it apply its own pending changes.
        executeBindingsOn(mboundView11);
    }
}
