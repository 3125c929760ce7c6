/*
 * Binding for a layout with an app bar, a toolbar, tabs and a content container inside a
 * coordinator root; it binds no variables, so its only work is finding those views. The
 * constructor maps them into a five-slot array, hands them to the CalendarBinding base and calls
 * invalidateAll. The rebind that this schedules merely clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainActivityBinding extends CalendarBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Every view except the root is found by ID: appbar goes to slot 1, toolbar to 2, tabs to 3
     * and container to 4, while slot 0 is the root coordinator.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(eu.dalmelia.classevivadocente.R.id.appbar, 1);
        viewIds.put(eu.dalmelia.classevivadocente.R.id.toolbar, 2);
        viewIds.put(eu.dalmelia.classevivadocente.R.id.tabs, 3);
        viewIds.put(eu.dalmelia.classevivadocente.R.id.container, 4);
    }

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; it keeps hasPendingBindings true until the
                // scheduled pass runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so binding only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag; 0x1L requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
