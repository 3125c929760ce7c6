/*
 * Binds a four-view step layout with one Boolean variable that drives the rememberLater button's
 * visibility. The constructor maps five slots, clears their tags, ties the root to the binding and
 * invalidates with bit 0x2. The setter stores the value, sets bit 0x1, notifies observers of id 19
 * and requests a rebind. executeBindings swaps the flags to zero under the lock and, when either
 * bit is present, writes VISIBLE or GONE.
 */
package eu.dalmelia.loginlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Finds the root (tag {@code layout/fragment_container_change_password_user_0}) and the views tagged {@code binding_1..4}.
 * The variable isButtonRememberLaterVisible (id 19) shows or hides rememberLater.
 */
public class FragmentContainerChangePasswordUserBindingImpl extends FragmentContainerChangePasswordUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentContainerChangePasswordUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers the root in slot 0 and the four views in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentContainerChangePasswordUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.text.setTag(null);
        this.button.setTag(null);
        this.rememberLater.setTag(null);
        setRootTag(root);
        // Until the setter is called the value is null, so the first pass leaves rememberLater
        // GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            // A non-Boolean argument throws ClassCastException here rather than returning false.
            setIsButtonRememberLaterVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsButtonRememberLaterVisible(@Nullable Boolean isButtonRememberLaterVisible) {
        // The value is written before the bit is set, so the scheduled pass sees it: passing true
        // gives flags 0x1 and VISIBLE, while false or null gives GONE.
        this.mIsButtonRememberLaterVisible = isButtonRememberLaterVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The base class is observable, so listeners on property 19 hear of the change before the
        // rebind updates the views.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isButtonRememberLaterVisible = mIsButtonRememberLaterVisible;
        int rememberLaterVisibility = 0;

        // 0x3 covers a new value and a full rebind; null counts as false and hides the view.
        if ((dirtyFlags & 0x3L) != 0) {
            rememberLaterVisibility = ViewDataBinding.safeUnbox(isButtonRememberLaterVisible) ? View.VISIBLE : View.GONE;
            this.rememberLater.setVisibility(rememberLaterVisibility);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
