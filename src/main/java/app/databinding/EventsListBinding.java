/*
 * Holds a day's event list and its no-events text as public fields, filled once by a subclass
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Events of one day, with the text shown when there are none.
 */
public abstract class EventsListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView noEvents;

    /**
     * The base is built first, then both views are stored exactly as passed, in list-then-text
     * order.
     */
    protected EventsListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView noEvents) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.noEvents = noEvents;
    }
}
