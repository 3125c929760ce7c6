/*
 * Binds a FrameLayout that holds one image, with no bound variables. The image, found by id, goes
 * to AnnotationStatusItemBinding and the frame is kept here. Rebinding writes no view and only
 * clears the pending flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;

public class ItemImageBinding extends AnnotationStatusItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * R.id.item is placed in slot 1; the root frame occupies slot 0 via its layout tag.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.item, 1);
    }
    // views
    private final android.widget.FrameLayout frame;

    public ItemImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots in total: root frame and image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private ItemImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.frame = (android.widget.FrameLayout) bindings[0];
        // The root was located by its tag, which is cleared once found.
        this.frame.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
