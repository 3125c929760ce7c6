/*
 * Binds a lesson detail layout that has eight child views found by id and no variables, so the
 * only work is to track the dirty flag and clear it on each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LessonItemBinding5 extends DetailLayoutBinding {
	
	private final static ViewDataBinding.IncludedLayouts sIncludes = null;
	private final static SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// The ids fill slots 1 to 8 in the order listed; the private constructor passes those
		// slots to the superclass in a different order, starting with slot 6, the arrow.
		sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.teacher, 1);
		sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.classe, 2);
		sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.start, 3);
		sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.begin, 4);
		sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.position, 5);
		sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.arrow, 6);
		sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.end, 7);
		sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.place, 8);
	}
	private long mDirtyFlags = -1L;
	/**
	 * Root layout from slot 0, held here rather than in the superclass.
	 */
	private final android.widget.RelativeLayout container;

	public LessonItemBinding5(final DataBindingComponent bindingComponent, final View root) {
		// Nine slots: the root at 0 plus the eight mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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
	 * No variable ids exist here; every call returns true without storing the value.
	 */
	@Override
	public boolean setVariable(final int variableId, final Object variable) {		boolean variableSet = true;

        return variableSet;
    }
	private LessonItemBinding5(final DataBindingComponent bindingComponent, final View root,
							   final Object[] bindings) {
		super(bindingComponent, root, 0
				, (androidx.appcompat.widget.AppCompatImageView) bindings[6]
				, (android.widget.TextView) bindings[4]
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[7]
				, (android.widget.LinearLayout) bindings[8]
				, (android.widget.LinearLayout) bindings[5]
				, (android.widget.LinearLayout) bindings[3]
				, (android.widget.TextView) bindings[1]
		);
		this.container = (android.widget.RelativeLayout) bindings[0];
		// Only the root was found by tag, so only its tag is cleared before setRootTag.
		this.container.setTag(null);
		setRootTag(root);
		invalidateAll();
	}


}
