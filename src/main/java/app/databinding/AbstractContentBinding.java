/*
 * An abstract binding that holds an included binding, a frame container and a RecyclerView. A
 * subclass passes these views to its constructor. Two of the references are exposed under a second
 * field name, and both names reach the same object.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractContentBinding extends ViewDataBinding {

    public final AvgSingleBinding includedToolbar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.FrameLayout container;
    public final AvgSingleBinding avgSingle;
    public final android.widget.FrameLayout frame;

    protected AbstractContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AvgSingleBinding includedToolbar
        , android.widget.FrameLayout container
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedToolbar = includedToolbar;
        this.container = container;
        // avgSingle and frame are set from the same arguments as includedToolbar and container, so
        // each pair always names one instance and neither can be reassigned.
        this.avgSingle = includedToolbar;
        this.frame = container;
        this.recyclerView = recyclerView;
    }
}
