/*
 * Binds the class register screen, which has no variables, and runs the included bottom bar as a
 * child binding. Construction maps seven slots, passes the bar's binding to the base class and
 * clears the lookup tags. Invalidation, pending checks, the lifecycle owner and each pass are
 * forwarded to the bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.dalmelia.classevivadocente.R;

/**
 * Binds no variable; the bottom bar is the included registry_bottom_bar.
 */
public class FragmentRegistryBindingImpl extends FragmentRegistryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // Seven slots. The include sits inside slot 4, the bottom bar, and becomes slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(4
            , new String[]{"registry_bottom_bar"}
            , new int[]{6}
            , new int[]{R.layout.registry_bottom_bar});
    }

    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView4;

    public FragmentRegistryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 list, 2 empty text, 3 add button, 4 the bottom bar row, 5 the date
        // text, 6 the bar's binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentRegistryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field is declared; onFieldChange handles its id 0.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[1]
                , (TextView) bindings[2]
                , (FloatingActionButton) bindings[3]
                , (TextView) bindings[5]
                , (ViewPagerBinding) bindings[6]
                );
        // Registers the bar as a child so its rebind requests go through this binding.
        setContainedBinding(this.bottomBar);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 4 is kept only to clear its tag; it has no public field.
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        this.fab.setTag(null);
        this.txtDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * All bits set until the constructor's invalidateAll leaves only 0x2.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is child changed and 0x2 rebinds all.
            mDirtyFlags = 0x2L;
        }
        // The bar is invalidated too, so a full rebind reaches its views.
        this.bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when either this binding or the bar has work.
        return bottomBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (field id 0) of local field 0 sets bit 0x1 and returns true;
        // any other change is ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are only cleared; nothing reads them, and the pass just runs the bar's
            // pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomBar);
    }
}
