/*
 * Concrete binding for the add-grades bottom sheet. It maps the inflated views into ten slots,
 * passes them to the base class, and on each qualifying rebind writes today's date into the date
 * text. Construction clears the layout markers, registers itself on the root and calls
 * invalidateAll, so the first executeBindings formats the date. In this class only invalidateAll
 * sets the dirty bit, so the date shown is the one computed at the last full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;

public class BottomSheetAddGradesBindingImpl extends BottomSheetAddGradesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id-carrying view to its slot in the bindings array. Slots 0 to 2 are left for the
     * tagged root, content layout and date text.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.send, 3);
        sViewsWithIds.put(R.id.position, 4);
        sViewsWithIds.put(R.id.type, 5);
        sViewsWithIds.put(R.id.skills_container, 6);
        sViewsWithIds.put(R.id.gestisci, 7);
        sViewsWithIds.put(R.id.notes, 8);
        sViewsWithIds.put(R.id.family, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public BottomSheetAddGradesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a ten-element array, one entry per slot,
        // which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BottomSheetAddGradesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Spinner) bindings[5]
            );
        // Clears the binding tags the layout placed on the tagged views; setRootTag then lets
        // DataBindingUtil find this binding from the root view.
        this.dateText.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit and schedules executeBindings, so the date appears in the first
        // pass after construction.
        invalidateAll();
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
            // Any set bit, including the all-ones value from field initialization, means a rebind
            // is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored here, and every variable id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a concurrent invalidateAll is kept
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textViewTextJavaLangObjectNull = null;

        // Computed only when bit 0x1 is set, and only invalidateAll sets it, so the text is not
        // refreshed as time passes.
        if ((dirtyFlags & 0x1L) != 0) {

                // today's date, shown numerically with the year
                textViewTextJavaLangObjectNull = android.text.format.DateUtils.formatDateTime(getRoot().getContext(), java.lang.System.currentTimeMillis(), android.text.format.DateUtils.FORMAT_SHOW_DATE
                        | android.text.format.DateUtils.FORMAT_SHOW_YEAR
                        | android.text.format.DateUtils.FORMAT_NUMERIC_DATE);
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, textViewTextJavaLangObjectNull);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
