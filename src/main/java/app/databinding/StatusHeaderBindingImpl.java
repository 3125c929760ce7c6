/*
 * Shows a label for a student status in one TextView. The statuses ABA0, ABR0 and ABU0 map to
 * string resources, any other non-null status shows its toString, and null shows an empty text.
 * setStatus stores the value, marks the dirty bit and requests a rebind. executeBindings clears
 * the bit and recomputes the label from the current status every time, without checking which bit
 * was set. setVariable accepts no id, so the status can only be set by calling setStatus directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.student.StudentStatus;

/**
 * The header over a student's open events of one status (simple_header_1): the status's name.
 */
public class StatusHeaderBindingImpl extends StudentStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public StatusHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers two views: index 0 the root and index 1 the status text handed to
        // the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StatusHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setStatus(StudentStatus.Status status) {
        this.status = status;
        synchronized(this) {
            // No notifyPropertyChanged is sent for the status; only the dirty bit and the rebind
            // request follow the assignment.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        String label = null;
        // The string resources are read through the text view's context, so they come from its
        // current configuration; for example, an ABR0 status shows R.string.lbl_ritardo.
        if (status == StudentStatus.Status.ABA0) label = statusText.getContext().getString(R.string.lbl_assente);
        else if (status == StudentStatus.Status.ABR0) label = statusText.getContext().getString(R.string.lbl_ritardo);
        else if (status == StudentStatus.Status.ABU0) label = statusText.getContext().getString(R.string.lbl_uscita);
        else if (status != null) label = status.toString();
        statusText.setText(label);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
