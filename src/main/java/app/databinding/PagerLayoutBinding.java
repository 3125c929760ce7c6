/*
 * Binding for a pager screen with a frame, a view pager, a page indicator, a separator and a
 * relative layout under a linear root; it binds no variables. The constructor finds the views by
 * ID, passes all but the root to the PagerLayoutBindingBase constructor, keeps the root itself and
 * calls invalidateAll so that a rebind is scheduled. That rebind has nothing to evaluate and only
 * clears the dirty bits, so hasPendingBindings turns false once it has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PagerLayoutBinding extends PagerLayoutBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view IDs to slots in the bindings array; slot 0 is the root, and the five views go in
     * slots 1 to 5.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(eu.dalmelia.classevivadocente.R.id.frame_layoout, 1);
        viewIds.put(eu.dalmelia.classevivadocente.R.id.viewPager, 2);
        viewIds.put(eu.dalmelia.classevivadocente.R.id.relativeLayout, 3);
        viewIds.put(eu.dalmelia.classevivadocente.R.id.view_pager_indicator, 4);
        viewIds.put(eu.dalmelia.classevivadocente.R.id.separator, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public PagerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 is the size of the bindings array: the root plus the five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private PagerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order the base constructor takes them, not in slot order: 1,
        // 3, 2, 4, 5.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (com.rd.PageIndicatorView) bindings[4]
            , (View) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links this binding to the root view, so it can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used here; it stays set until the scheduled pass clears it.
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
        // Nothing is bound, so the pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag; 0x1L requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
