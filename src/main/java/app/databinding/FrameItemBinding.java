/*
 * Binds a frame that wraps one image item; it holds no variables, so each pass only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameItemBinding extends StatusItemBinding {
	
	private final static ViewDataBinding.IncludedLayouts sIncludes = null;
	private final static SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// The item image is found by id and goes to slot 1; slot 0 is the root frame.
		sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.item, 1);
	}
	private long mDirtyFlags = -1L;
	/**
	 * Root frame from slot 0, kept here because the superclass receives only the image.
	 */
	private final android.widget.FrameLayout frame;

	public FrameItemBinding(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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

	/**
	 * Stores nothing and returns true for every id.
	 */
	@Override
	public boolean setVariable(final int variableId, final Object variable) {		boolean variableSet = true;

        return variableSet;
    }
	private FrameItemBinding(final DataBindingComponent bindingComponent, final View root,
							 final Object[] bindings) {
		super(bindingComponent, root, 0
				, (androidx.appcompat.widget.AppCompatImageView) bindings[1]
		);
		this.frame = (android.widget.FrameLayout) bindings[0];
		this.frame.setTag(null);
		setRootTag(root);
		// Schedules the first pass, which only resets the flag.
		invalidateAll();
	}


}
