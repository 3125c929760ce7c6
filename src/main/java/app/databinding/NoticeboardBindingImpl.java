/*
 * Captures seven views of the noticeboard layout, hands six of them to the base class and keeps
 * the root layout itself. The dirty flag still follows the usual cycle, set by invalidateAll and
 * cleared by executeBindings, but a pass writes nothing, so hasPendingBindings is true only until
 * the first pass after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.github.curioustechizen.ago.RelativeTimeTextView;

/**
 * Binds no variable; the fragment fills the views.
 */
public class NoticeboardBindingImpl extends NoticeboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public NoticeboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped: the root at index 0 and the six base-class views at 1 to 6, in
        // the base constructor's order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NoticeboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SwitchCompat) bindings[1]
                , (RelativeTimeTextView) bindings[2]
                , (SwipeRefreshLayout) bindings[3]
                , (FrameLayout) bindings[4]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[6]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.filterBacheca.setTag(null);
        this.lastUpdate.setTag(null);
        this.swipeToRefresh.setTag(null);
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        this.noBacheca.setTag(null);
        setRootTag(root);
        // Marks the binding pending so a first pass runs, even though it writes nothing.
        invalidateAll();
    }

    /**
     * Replaced by the single rebind bit when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 rebinds all.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is refused, so setVariable always returns false and stores nothing.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps the flag consistent with hasPendingBindings;
        // after this block nothing is pending.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
