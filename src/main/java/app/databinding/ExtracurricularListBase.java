/*
 * Binding base for a titled list layout with a divider, exposing each of its three views under two
 * field names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ExtracurricularListBase extends ViewDataBinding {

    public final TextView title;
    public final TextView emptyView;
    public final View divider;
    public final View loadingView;
    public final RecyclerView list;
    public final RecyclerView recyclerView;

    protected ExtracurricularListBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title, View divider, RecyclerView list
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        // emptyView is the same TextView as title, and loadingView (set below) is the same View as
        // divider, so hiding one hides the other.
        this.emptyView = title;
        this.divider = divider;
        this.loadingView = divider;
        this.list = list;
        // recyclerView and list refer to one RecyclerView, so an adapter set through either name
        // drives the same list.
        this.recyclerView = list;
    }

}
