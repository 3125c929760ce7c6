/*
 * Concrete binding for a daily calendar card. An included item_daily_calendar layout acts as a
 * nested TimeframeItemBinding called selector, next to an absences text and a container whose
 * visibility depends on the position count. Two variables feed it: position (id 1, flag 0x2) and
 * timeframes (id 34, flag 0x4). invalidateAll sets 0x8 and also invalidates the nested binding,
 * and a change reported by the nested binding sets 0x1. executeBindings recomputes the absences
 * text and visibility under mask 0xa and the selector's timeframe and position under mask 0xc,
 * then flushes the nested binding; the lifecycle owner is forwarded to the nested binding too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Timeframes;

public class DailyCalendarBinding extends TimeframesBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots in all. Slot 1 is the view that contains the include, and its
        // item_daily_calendar child is inflated as a nested binding stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"item_daily_calendar"}, new int[]{4}, new int[]{R.layout.item_daily_calendar});
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 9 are located by id and passed to the parent constructor rather than kept
        // here.
        sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.title, 5);
        sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.message, 6);
        sViewsWithIds.put(R.id.absences, 7);
        sViewsWithIds.put(R.id.registry, 8);
        sViewsWithIds.put(R.id.sign, 9);
    }

    /**
     * Bits: 0x1 nested binding changed, 0x2 position, 0x4 timeframes, 0x8 full invalidation; 0x10
     * and 0x20 are added only to the local copy in executeBindings to record the position > 0
     * branch.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final CardView cardView;

    @NonNull
    private final RelativeLayout contentLayout;

    @NonNull
    private final TextView absencesView;

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setTimeframes(@Nullable Timeframes timeframes) {
        this.timeframes = timeframes;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean positionGt0;
        int containerVisibility;
        int positionValue;
        String absencesText;
        final Integer position = this.position;
        final Timeframes timeframes = this.timeframes;
        int selectorPosition;

        positionGt0 = false;
        containerVisibility = 0;
        positionValue = 0;
        absencesText = null;
        selectorPosition = 0;

        // Mask 0xa combines the position bit 0x2 and the invalidation bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

                // read safeUnbox(position)
                positionValue = (ViewDataBinding.safeUnbox(position));

                // read position > 0
                positionGt0 = (positionValue) > (0);
             absencesView.getResources().getQuantityString(R.plurals.lbl_num_absents, positionValue, positionValue);
             // safeUnbox maps a null position to 0, so null behaves like zero: the plural for 0 is
             // chosen and the container is hidden. Example: position 3 gives the lbl_num_absents
             // quantity string for 3, with 3 as its format argument, and makes the container
             // visible.
             absencesText = absencesView.getResources().getQuantityString(R.plurals.lbl_num_absents, positionValue, positionValue);
                // 0x20 records position > 0 and 0x10 the opposite; only the local flags change,
                // not the field.
                if ((dirtyFlags & 0xaL) != 0) {
                    if (positionGt0) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                    // read position > 0 ? View.VISIBLE : View.GONE
                    containerVisibility = (positionGt0 ? View.VISIBLE : View.GONE);
        }

        // Mask 0xc combines the timeframes bit 0x4 and the invalidation bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

                if (timeframes != null) {
                    // read timeframes.getHourPos()
                    selectorPosition = timeframes.getHourPos();
                }
             // The hour position is shifted down by one before it reaches the selector, so null
             // timeframes give -1. Example: getHourPos() returning 3 passes 2 to
             // selector.setPosition.
             selectorPosition = selectorPosition - 1;
        }


        if ((dirtyFlags & 0xaL) != 0) {
            this.container.setVisibility(containerVisibility);
            TextViewBindingAdapter.setText(absencesView, absencesText);
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // These setters only queue work on the nested binding; executeBindingsOn below makes
            // it apply that work in the same pass.
            this.selector.setTimeframe(timeframes);
            this.selector.setPosition(selectorPosition);
        }
        // Runs on every pass, even when neither mask matched, so pending work inside the nested
        // binding is flushed together with this one.
        executeBindingsOn(selector);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are clear.
        if (selector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is position and id 34 is timeframes; any other id returns false.
        if (1 == variableId) {
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setTimeframes((Timeframes) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x8, which both masks 0xa and 0xc contain, so one pass refreshes every
            // view; the nested binding is invalidated separately.
            dirtyFlags = 0x8L;
        }
        selector.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field 0 is the nested TimeframeItemBinding, the only observed field, matching the
        // local field count of 1 passed to the parent.
        switch (localFieldId) {
            case 0 :
                return onCalendarChanged((TimeframeItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onCalendarChanged(TimeframeItemBinding calendar, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. That bit is in neither mask, so the
        // resulting pass only flushes the nested binding.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public DailyCalendarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 card, 1 the relative layout holding the include, 2 container, 3 absences
        // text, 4 nested binding, 5 to 9 found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DailyCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves room for observing the nested binding; the argument
        // order follows the parent constructor.
        super(bindingComponent, root, 1,
                (RecyclerView) bindings[7],
                (LinearLayout) bindings[2],
                (TimeframeItemBinding) bindings[4],
                (TextView) bindings[6],
                (Button) bindings[8],
                (Button) bindings[9],
                (TextView) bindings[5]);
        container.setTag(null);
        // Makes this binding the container of the nested one, so rebind requests from the nested
        // binding are routed up to this binding.
        setContainedBinding(selector);
        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        contentLayout = (RelativeLayout) bindings[1];
        contentLayout.setTag(null);
        absencesView = (TextView) bindings[3];
        absencesView.setTag(null);
        setRootTag(root);
        // Comes last so every view field is assigned before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the nested binding so both bindings share one lifecycle owner.
        this.selector.setLifecycleOwner(lifecycleOwner);
    }
}
