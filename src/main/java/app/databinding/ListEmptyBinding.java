/*
 * Binds a list layout that pairs a recycler view with a no_students text view, and has no layout
 * variables. Both views are found by id rather than by binding tag, and only the root FrameLayout
 * carries a tag to clear. invalidateAll and executeBindings only set and clear one dirty bit,
 * because nothing here reads data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.dalmelia.classevivadocente.R;

public class ListEmptyBinding extends AbstractListBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Slot 0 is the root; slots 1 and 2 are filled by matching these ids, which sets the size
		// of 3 passed to mapBindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.recycler_view, 1);
		sViewsWithIds.put(R.id.no_students, 2);
	}

	@NonNull
	private final FrameLayout container;

	private long mDirtyFlags = -1;

	public ListEmptyBinding(
			@NonNull
			final DataBindingComponent hookDirCallback,
			@NonNull
			View root
	) {
		this(hookDirCallback, root, mapBindings(hookDirCallback, root, 3, sIncludes, sViewsWithIds));
	}

	private ListEmptyBinding(
			DataBindingComponent bindings,
			@NonNull
			View root,
			Object[] includes
	) {
		// The base constructor takes the text view (slot 2) before the recycler view (slot 1),
		// which is the reverse of slot order.
		super(bindings, root, 0, (TextView) includes[2],
																							 (RecyclerView) includes[1]
		);

		this.container = (FrameLayout) includes[0];
		// Only the root had a binding tag; the two id-matched children are not retagged.
		this.container.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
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
		// With no variables, each id is accepted as set and nothing changes.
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
			// Nothing depends on data, so a rebind only resets the dirty bit.
			mDirtyFlags = 0;
		}
	}
}
