/*
 * Abstract binding holder for a list with a fast scroller, exposing a FastScroller, a TextView,
 * the FrameLayout around the list and the RecyclerView as public final fields. The constructor
 * only forwards the root view and local field count to ViewDataBinding and stores each view; no
 * variables or binding logic are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.fastscroller.FastScroller;

public abstract class FastScrollListBinding extends ViewDataBinding {

    // views

    @NonNull
    public final FastScroller fastScroller;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;


    protected FastScrollListBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                                    @NonNull FastScroller fastScroller,
                                    @NonNull TextView emptyView,
                                    @NonNull FrameLayout listContainer,
                                    @NonNull RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.fastScroller = fastScroller;
        this.emptyView = emptyView;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
    }

}
