/*
 * Binds the upload section: a string given through setText or setVariable is stored, flagged and
 * shown in the section text on the next pass. The progress bar is handed to the base class and
 * never touched by the bindings. invalidateAll marks a full rebind, and executeBindings takes a
 * copy of the flags before clearing them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The upload section included by the forms: a progress bar (slot 1) and the section text
 * (slot 2), which shows the value given to setText (variable id 47).
 */
public class FormSectionBindingImpl extends FormSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public FormSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the progress bar and the text view; the text view is kept here
        // because the base class takes only the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FormSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor ends here too, so right after creation the flags are 0x2 and the
                // first pass writes whatever text is held, null if none was set.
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
        // Id 47 is the text; any other id returns false, and a non-String value fails the cast.
        if (47 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String text) {
        // Storing comes before flagging, so the pass that sees bit 0 reads this text.
        this.mtext = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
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
            // A setText during the pass sets bit 0 again after this reset and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = mtext;
        // 0x3 covers a new text and a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setText("abc") makes the flags 0x1, 0x1 & 0x3 is nonzero, and the text view
            // shows abc.
            TextViewBindingAdapter.setText(this.mboundView2, text);
        }
    }
    // dirty flags: bit 0 text, bit 1 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
