/*
 * Binding base for a layout made of a title TextView above a RecyclerView. The subclass
 * constructor passes both views in, and they are exposed as final fields for callers to fill and
 * attach adapters to.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CompetenzeListBase extends ViewDataBinding {

    public final TextView title;
    public final RecyclerView list;

    protected CompetenzeListBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.list = list;
    }

}
