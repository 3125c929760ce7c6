/*
 * Binds an app-bar screen with a list, an empty-state text and an add button; it holds no
 * variables, so each binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.dalmelia.classevivadocente.R;

public class AppBarRecyclerBinding extends MainLayoutBinding {
	
	private final static ViewDataBinding.IncludedLayouts sIncludes = null;
	private final static SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Child slots 1 to 5 are all found by layout id; slot 0 is the root.
		sViewsWithIds.put(R.id.appbar, 1);
		sViewsWithIds.put(R.id.toolbar, 2);
		sViewsWithIds.put(R.id.recycler_view, 3);
		sViewsWithIds.put(R.id.no_annotations, 4);
		sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.add, 5);
	}
	/**
	 * Starts at -1 so the binding reports pending work until the first pass clears it.
	 */
	private long mDirtyFlags = -1L;

	public AppBarRecyclerBinding(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		// With no expressions to evaluate, clearing the flag is the whole pass.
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
	 * Nothing is stored, and every id is answered with true.
	 */
	@Override
	public boolean setVariable(final int variableId, final Object variable) {		boolean variableSet = true;

        return variableSet;
    }
	private AppBarRecyclerBinding(final DataBindingComponent bindingComponent, final View root,
								  final Object[] bindings) {
		super(bindingComponent, root, 0
				, (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
				, (com.google.android.material.appbar.AppBarLayout) bindings[1]
				, (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
				, (android.widget.TextView) bindings[4]
				, (RecyclerView) bindings[3]
				, (androidx.appcompat.widget.Toolbar) bindings[2]
		);
		// Only the root coordinator needs its tag cleared before setRootTag links this binding to
		// it.
		this.coordinator.setTag(null);
		setRootTag(root);
		invalidateAll();
	}


}
