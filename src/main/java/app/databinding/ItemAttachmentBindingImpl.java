/*
 * Binds one attachment object to a row holding an inner layout and a file-name text view, both
 * passed to the base class. setAttachment stores the value, marks bit 0 dirty under the object's
 * lock and asks for a rebind. executeBindings swaps the flags out under the same lock and only
 * then writes the name, so the setter itself never touches a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.dalmelia.classevivadocente.models.bacheca.Attachment;

/**
 * An attachment row: the file name of the attachment given to setAttachment (variable id 6).
 */
public class ItemAttachmentBindingImpl extends ItemAttachmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemAttachmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root at 0, the inner layout at 1 and the name text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAttachmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes the name even if setAttachment is
        // never called.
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
        // Any other id returns false and leaves the stored attachment as it was.
        if (6 == variableId) {
            setAttachment((Attachment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttachment(@Nullable Attachment Attachment) {
        this.mattachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on the same id that setVariable accepts, then schedules the pass
        // rather than binding at once.
        notifyPropertyChanged(6);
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
        Attachment attachment = mattachment;
        // Starting from null matters on rebinding: binding null after an attachment named
        // report.pdf replaces that name instead of leaving it shown.
        String nameTextValue = null;

        // 0x3 covers a new value and a full rebind; a null value empties the text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (attachment != null) {
                nameTextValue = attachment.getFileName();
            }
            TextViewBindingAdapter.setText(this.nameText, nameTextValue);
        }
    }
    // dirty flags: bit 0 attachment, bit 1 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
