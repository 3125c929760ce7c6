/*
 * Binds one content row: setContent or setVariable stores a Content, sets a dirty bit and
 * schedules a rebind, and executeBindings later copies the content's name into the name text. The
 * constructor finds the row's views, clears their lookup tags and ends with a full invalidate, so
 * a first pass always runs. Only the name is bound; the more button is handed to the base class
 * and never written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.dalmelia.classevivadocente.models.didattica.Content;

/**
 * Shows the content's name.
 */
public class ContentItemBindingImpl extends ContentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ContentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root's hierarchy once and collects three views by their binding tags: slot 0
        // the row, 1 the name text, 2 the more button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ContentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (AppCompatImageView) bindings[2]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The lookup tags are no longer needed once the views are found; setRootTag then ties this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.moreButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x2 before any
     * pass runs; it is only touched under this binding's lock.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 content and 0x2 rebinds all.
            mDirtyFlags = 0x2L;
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
        // Id 11 is the content variable; any other id returns false, and a value of another type
        // fails the cast.
        if (11 == variableId) {
            setContent((Content) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContent(@Nullable Content Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 11 are told first, then a pass is scheduled; the text itself
        // changes only when executeBindings runs.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset happen in one locked step, so a setContent during the pass sets a
            // fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Content content = mContent;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the first
        // pass writes the name.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String contentName = null;
            // With no content the name stays null, and that null is what reaches the text view.
            if (content != null) {
                // read content.contentName
                contentName = content.getContentName();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, contentName);
        }
    }
}
