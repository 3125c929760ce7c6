/*
 * Binds the grades screen layout and drives the included card as a child binding. The card's
 * binding receives every invalidate, lifecycle owner and pass this one gets, and it counts as
 * pending whenever it has work. This binding itself keeps one flag bit and binds no data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import eu.dalmelia.classevivadocente.R;

/**
 * The grades screen: a list, its title, the add button and the included card of the components. The layout has no variables.
 */
public class FabListBindingImpl extends FabListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // The include table is sized by the layout's five slots and indexed by the slot of the
        // view that holds the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root (slot 0) holds the included card_container, bound to slot 2.
        sIncludes.setIncludes(0, new String[] {"card_container"}, new int[] {2}, new int[] {R.layout.card_container});
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FabListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root row, 1 add button, 2 the card's binding, 3 title, 4 list; slot 2 holds a
        // binding object rather than a view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FabListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (app.databinding.RootLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only view slots 0, 1, 3 and 4 get their lookup tags cleared; slot 2 is skipped because
        // it is a binding, not a view.
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        // Registers the card as a child, so its rebind requests are routed through this binding.
        setContainedBinding(this.includedList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The card is invalidated too, so a full rebind here also refreshes the included layout.
        includedList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the card makes the whole screen pending even when this binding's own
        // flag is clear.
        if (includedList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the card shares the same lifecycle owner.
        includedList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing of this layout is bound, so the pass only clears the flag and then runs the
            // card's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedList);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
