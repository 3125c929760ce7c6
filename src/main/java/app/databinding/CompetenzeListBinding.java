/*
 * Concrete binding for a list layout with no bound variables: it hands a recycler view and a text
 * view to the base class and keeps the root frame layout. Its single dirty flag serves only
 * hasPendingBindings. invalidateAll sets it to 1 and the empty executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.dalmelia.classevivadocente.R;

public class CompetenzeListBinding extends CompetenzeListBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final FrameLayout container;
    private long dirtyFlags = -1;

    public CompetenzeListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 is the root, found by its binding tag, and slots 1 and 2 come from
        // viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as set and discards the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private CompetenzeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2]
            , (RecyclerView) bindings[1]
        );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        // Maps recycler_view to slot 1 and no_competenze to slot 2, matching the casts in the
        // private constructor.
        viewsWithIds.put(R.id.recycler_view, 1);
        viewsWithIds.put(R.id.no_competenze, 2);
    }

}
