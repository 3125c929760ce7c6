/*
 * Concrete binding for item_account that fills three TextViews from a LoginChoiceResponse.
 * mDirtyFlags records pending work: bit 0x1 marks a new choice and the value 2 comes from
 * invalidateAll. executeBindings takes and clears the flags under the object's lock, then writes
 * the texts. setChoice stores mChoice, sets its bit and requests a rebind, so updates are deferred
 * to the next binding pass.
 */
package eu.dalmelia.loginlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.library.baseAdapters.BR;

import eu.dalmelia.loginlibrary.models.LoginChoiceResponse;

public class ItemAccountBindingImpl extends ItemAccountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Starting at -1 makes hasPendingBindings report true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    private final TextView mboundView3;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views into an array: index 0 is the root LinearLayout, 1 the
        // identity TextView, and 2 and 3 the two further TextViews.
        this(bindingComponent, root, ViewDataBinding.<Object>mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private ItemAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The tags mapBindings used to find these views are cleared once each view is held in a
        // field.
        this.identity.setTag(null);
        this.itemAccount.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a first full pass even if no choice is ever set; with mChoice null the identity
        // view receives "null.null", because Java concatenation turns both null strings into
        // "null".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; the value 2 still falls inside the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 2;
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
        // Only BR.choice is accepted; any other id returns false and changes nothing. A value of
        // another class makes the cast throw ClassCastException.
        if (BR.choice == variableId) {
            setChoice((LoginChoiceResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChoice(@Nullable LoginChoiceResponse Choice) {
        this.mChoice = Choice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.choice are notified first, then a binding pass is scheduled to write the
        // new texts.
        notifyPropertyChanged(BR.choice);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (local field count 0), so no change is ever handled here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setChoice arriving during the pass sets
            // its bit again and triggers another pass, not a lost update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String choiceSchoolCodeDotIdentity = null;
        java.lang.String choicePojoGetSchoolName = null;
        java.lang.String choicePojoGetIdentity = null;
        eu.dalmelia.loginlibrary.models.LoginChoiceResponse choice = mChoice;
        java.lang.String choicePojoName = null;
        java.lang.String choicePojoSchoolCode = null;

        // 0x3 matches both a new choice (0x1) and full invalidation (2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a choice whose school code is "ABC" and identity "X1", the combined text
                // becomes "ABC.X1"; without a choice all values stay null.
                if (choice != null) {
                    // read choice.schoolName
                    choicePojoGetSchoolName = choice.getSchoolName();
                    // read choice.schoolCode
                    choicePojoSchoolCode = choice.getSchoolCode();
                    // read choice.name
                    choicePojoName = choice.getName();
                    // read choice.identity
                    choicePojoGetIdentity = choice.getIdentity();
                }

                // read choice.schoolCode + "." + choice.identity
                choiceSchoolCodeDotIdentity = choicePojoSchoolCode + "." + choicePojoGetIdentity;
        }
        // The identity view gets the code-dot-identity text, view 2 the school name and view 3 the
        // name.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.identity, choiceSchoolCodeDotIdentity);
            TextViewBindingAdapter.setText(this.mboundView2, choicePojoGetSchoolName);
            TextViewBindingAdapter.setText(this.mboundView3, choicePojoName);
        }
    }
}
