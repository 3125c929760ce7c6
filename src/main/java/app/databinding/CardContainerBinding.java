/*
 * Binds a layout whose root is a CardView wrapping a LinearLayout that the base class exposes. It
 * declares no bound variables, so a rebind only clears the dirty state. The constructor maps the
 * view tree, clears the root's tag and schedules a first pass through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;

public class CardContainerBinding extends RootLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; invalidateAll sets bit 1, and executeBindings clears it.
     */
    private long mDirtyFlags;
    private final CardView mboundView0;

    public CardContainerBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a two-slot array. Slot 0 is the root, and slot 1 is the view with id
        // container, as registered in the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only resets the flags under the same
            // lock the other methods use.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.container, 1);
    }

    private CardContainerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The LinearLayout in slot 1 is handed to the base class, while the root CardView stays in
        // this class.
        super(bindingComponent, view, 0, (LinearLayout) bindings[1]);
        // The -1 is replaced by 1 when invalidateAll runs at the end of the constructor, after the
        // views are wired.
        this.mDirtyFlags = -1L;
        CardView cardView = (CardView) bindings[0];
        this.mboundView0 = cardView;
        cardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
