/*
 * Abstract binding holder that embeds a nested TimeframeItemBinding as calendarItem and declares a
 * nullable timeframe variable, which subclasses set through the abstract setTimeframe.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Timeframes;

public abstract class TimeframeHeaderBinding extends ViewDataBinding {

    // views

    @NonNull
    public final TimeframeItemBinding calendarItem;

    // data
    @Nullable
    protected Timeframes timeframe;

    protected Timeframes mTimeframe;

    /**
     * Receives two TextViews from the subclass but keeps only the nested binding as a field; the
     * views reach ViewDataBinding only through the root.
     */
    protected TimeframeHeaderBinding(@Nullable Object bindingComponent, @NonNull View root,
                                     int localFieldCount,
                                     @NonNull TimeframeItemBinding calendarItem,
                                     @NonNull TextView hourView,
                                     @NonNull TextView stateView) {
        super(bindingComponent, root, localFieldCount);
        this.calendarItem = calendarItem;
    }

    public abstract void setTimeframe(@Nullable Timeframes timeframe);

}
