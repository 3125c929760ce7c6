/*
 * Abstract binding holder that exposes a RecyclerView and a SwitchCompat from its layout as public
 * final fields and passes the root view and local field count on to ViewDataBinding; it declares
 * no variables or binding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentSwitchBinding extends ViewDataBinding {

    // views

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwitchCompat switchView;


    protected ContentSwitchBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                                   @NonNull RecyclerView recyclerView,
                                   @NonNull SwitchCompat switchView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.switchView = switchView;
    }

}
