/*
 * Abstract binding for a main screen that exposes a floating action button, a coordinator layout,
 * a title text, a recycler view and a toolbar as final fields. Each field is set once in the
 * constructor, and no bound variables are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainLayoutBinding extends ViewDataBinding {
    public final FloatingActionButton fab;
    /**
     * CoordinatorLayout runs behaviors among its children, such as moving a floating action button
     * clear of a Snackbar.
     */
    public final CoordinatorLayout coordinator;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    protected MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton fab, AppBarLayout appBar, CoordinatorLayout coordinator
        , TextView titleText, RecyclerView recyclerView, Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.coordinator = coordinator;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
