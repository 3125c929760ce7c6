/*
 * Stores, in public final fields, the four views a subclass finds for it, so callers can reach
 * them directly. The class declares no variables or setters, and all binding behaviour is left to
 * the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Lessons of one subject: the list, its refresh wrapper, and the empty and error texts.
 */
public abstract class SubjectLessonsBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final TextView errorView;

    protected SubjectLessonsBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, TextView emptyView, TextView errorView) {
        // The base class receives the binding component, root and local field count before the
        // views are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.errorView = errorView;
    }
}
