/*
 * Binds a card showing four exam types, each with an image and a label, and has no variables or
 * observed fields. Views are located once by id into slots 1 to 8 of a nine-slot array, with slot
 * 0 holding the card root. After that, a bind pass only clears the dirty flag, because no
 * expression writes to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;

public class ExamTypesBindingImpl extends ExamTypesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =  null;
    /**
     * Pairs each id with its slot: odd slots 1 to 7 hold the images and even slots 2 to 8 hold the
     * labels.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scrittoImage, 1);
        sViewsWithIds.put(R.id.scritto, 2);
        sViewsWithIds.put(R.id.oraleImage, 3);
        sViewsWithIds.put(R.id.orale, 4);
        sViewsWithIds.put(R.id.praticoImage, 5);
        sViewsWithIds.put(R.id.pratico, 6);
        sViewsWithIds.put(R.id.altroImage, 7);
        sViewsWithIds.put(R.id.altro, 8);
    }

    private long mDirtyFlags = -1L;

    public ExamTypesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ExamTypesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange has nothing to
        // dispatch.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (AppCompatImageView) bindings[7]
            , (CardView) bindings[0]
            , (TextView) bindings[4]
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[6]
            , (AppCompatImageView) bindings[5]
            , (TextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            );
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because executeBindings has no groups to tell apart.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // this layout declares no variables
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass. hasPendingBindings then reports false until the
        // next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
