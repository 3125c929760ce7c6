/*
 * Abstract binding base for a timeframe row. It exposes a title, an icon, start and end time
 * texts, a label and three containers, and it declares setters for a Timeframes value and a
 * position. Three views are stored under two names each, so subjectColor, timeStart and timeStop
 * refer to the same objects as iconView, startTimeText and endTimeText.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Timeframes;

public abstract class TimeframeItemBinding extends ViewDataBinding {
    public final android.widget.TextView titleText;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final androidx.appcompat.widget.AppCompatImageView subjectColor;
    public final android.widget.LinearLayout firstContainer;
    public final android.widget.TextView startTimeText;
    public final android.widget.TextView timeStart;
    public final android.widget.LinearLayout secondContainer;
    public final android.widget.LinearLayout thirdContainer;
    public final android.widget.TextView endTimeText;
    public final android.widget.TextView timeStop;
    public final android.widget.TextView labelText;
    /**
     * These variables are for the subclass that implements the setters; position is boxed and may
     * be null.
     */
    protected Timeframes timeframe;
    protected Integer position;

    protected TimeframeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , androidx.appcompat.widget.AppCompatImageView iconView
        , android.widget.LinearLayout firstContainer
        , android.widget.TextView startTimeText
        , android.widget.LinearLayout secondContainer
        , android.widget.LinearLayout thirdContainer
        , android.widget.TextView endTimeText
        , android.widget.TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        // This is the same object as iconView, so setting a property through either field changes
        // the one view.
        this.subjectColor = iconView;
        this.firstContainer = firstContainer;
        this.startTimeText = startTimeText;
        // This is an alias of startTimeText, just as timeStop below is an alias of endTimeText.
        this.timeStart = startTimeText;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.endTimeText = endTimeText;
        this.timeStop = endTimeText;
        this.labelText = labelText;
    }
    public abstract void setTimeframe(Timeframes Timeframe);
    public abstract void setPosition(Integer Position);
}
