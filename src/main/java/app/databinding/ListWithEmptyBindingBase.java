/*
 * Abstract binding for a list screen with an empty state. It exposes a no-data text, a progress
 * view held as a plain View, and the RecyclerView. Subclasses pass all three in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithEmptyBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView noData;
    @NonNull
    public final View progressClassi;
    @NonNull
    public final RecyclerView recyclerView;

    protected ListWithEmptyBindingBase(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final TextView noData, final View progressClassi,
        final RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noData = noData;
        this.progressClassi = progressClassi;
        this.recyclerView = recyclerView;
    }
}
