/*
 * Abstract binding whose only exposed view is a RecyclerView. Subclasses pass the view in, and the
 * constructor stores it as a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HoursListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected HoursListBinding(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
