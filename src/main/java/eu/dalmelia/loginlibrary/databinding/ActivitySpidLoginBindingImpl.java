/*
 * Binds the web sign-in layout: the constructor maps three views, hands slots 1 and 2 to the base
 * as web and progress, then schedules a full rebind. Setting isLoading stores the value, sets
 * dirty bit 0x1, notifies observers and requests a rebind, while invalidateAll uses bit 0x2
 * instead. executeBindings takes and clears the flags under the lock, and it writes the progress
 * bar's visibility only when either bit is set.
 */
package eu.dalmelia.loginlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Finds the root (tag {@code layout/activity_spid_login_0}) and the views tagged {@code binding_1..2}.
 * The variable isLoading (id 21) shows or hides progress.
 */
public class ActivitySpidLoginBindingImpl extends ActivitySpidLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivitySpidLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 matches the highest slot read, bindings[2]; slot 0 is the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySpidLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.web.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // After this call the flags are 0x2, so the first pass hides progress until
        // setIsLoading(true) is called.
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
        if (21 == variableId) {
            // A value that is neither a Boolean nor null makes this cast throw ClassCastException;
            // unknown ids return false instead.
            setIsLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsLoading(@Nullable Boolean isLoading) {
        // The value is stored before the bit is set, so the pass that the bit triggers reads the
        // new value; for example, setIsLoading(true) gives flags 0x1 and then VISIBLE.
        this.mIsLoading = isLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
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
        Boolean isLoading = mIsLoading;
        int progressVisibility = 0;

        // 0x3 covers a new value and a full rebind; null counts as false and hides the view.
        if ((dirtyFlags & 0x3L) != 0) {
            progressVisibility = ViewDataBinding.safeUnbox(isLoading) ? View.VISIBLE : View.GONE;
            this.progress.setVisibility(progressVisibility);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
