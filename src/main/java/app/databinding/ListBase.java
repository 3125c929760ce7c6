/*
 * Binding base for a layout whose only named view is a RecyclerView. The subclass constructor
 * passes it in, and it is exposed as list for an adapter to attach to.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBase extends ViewDataBinding {

    public final RecyclerView list;

    protected ListBase(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

}
