/*
 * Shows the initials of a ChoiceResponse in one TextView held in a FrameLayout root. The
 * constructor maps the two views, clears their tags and calls invalidateAll, so the first rebind
 * writes the text even before any choice is set. setVariable with id 8, or setChoice, stores the
 * choice, sets dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the bits
 * and rewrites the text, writing null when no choice is stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.network.ChoiceResponse;

public class ChoiceInitialsBinding extends ChoiceInitialsBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final FrameLayout frameLayout;
    private final TextView initialsText;
    /**
     * Bit 0x1 means a new choice and bit 0x2 a full refresh; the starting value of -1 is replaced
     * by 0x2 once the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ChoiceInitialsBinding(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ChoiceInitialsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.initialsText = (TextView) bindings[1];
        this.initialsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x2 alone makes executeBindings rewrite the text, because it
            // tests the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setChoice((ChoiceResponse) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChoice(ChoiceResponse Choice) {
        this.choice = Choice;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
            // Reading and zeroing the bits under one lock means a bit set by setChoice during this
            // pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChoiceResponse Choice = this.choice;
        String choiceInitials = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Choice != null) {
                choiceInitials = Choice.getInitials();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.initialsText, choiceInitials);
        }
    }
}
