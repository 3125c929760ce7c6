/*
 * Binds a layout that has one root LinearLayout, no layout variables and no view ids. The
 * constructor maps that single view and marks the binding dirty. A rebind then only clears the
 * flags, because nothing in this layout depends on data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmptyLayoutBinding extends EmptyLayoutBaseBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	@NonNull
	private final LinearLayout container;

	private long mDirtyFlags = -1;

	public EmptyLayoutBinding(
			@NonNull
			final DataBindingComponent hookDirCallback,
			@NonNull
			View root
	) {
		// One slot is enough because index 0 is the root itself, and both lookup tables are null.
		this(hookDirCallback, root, mapBindings(hookDirCallback, root, 1, sIncludes, sViewsWithIds));
	}

	private EmptyLayoutBinding(
			DataBindingComponent bindings,
			@NonNull
			View root,
			Object[] includes
	) {
		super(bindings, root, 0);

		this.container = (LinearLayout) includes[0];
		// Clears the tag that mapBindings used to find the root, so it is not matched again.
		this.container.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// A single flag bit covers the whole binding; executeBindings resets it to 0.
			mDirtyFlags = 0x1L;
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
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// The layout has no variables, so any id returns true and is ignored.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
