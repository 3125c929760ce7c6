/*
 * Binds a layout whose only view is a root ViewPager; it holds no variables, so each pass only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerBinding3 extends ViewPagerBinding2 {
	
	private final static ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * There is no id map: the pager is the root and fills the single slot.
	 */
	private final static SparseIntArray sViewsWithIds = null;

	private long mDirtyFlags = -1L;

	public ViewPagerBinding3(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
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
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable) {		boolean variableSet = true;

        return variableSet;
    }
	private ViewPagerBinding3(final DataBindingComponent bindingComponent, final View root,
							  final Object[] bindings) {
		super(bindingComponent, root, 0
				, (ViewPager) bindings[0]
		);
		// Clear the pager's binding tag, attach this binding to the root and schedule the first
		// pass.
		this.viewPager.setTag(null);
		setRootTag(root);
		invalidateAll();
	}


}
