/*
 * Binds a justification form in which a Boolean named checked switches between a label and a
 * spinner. setChecked stores the value, raises flag 0x1 and requests a rebind. executeBindings
 * turns the value into two opposite visibilities, so exactly one of the two views is shown. The
 * notes EditText is found by id but is never written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;

public class NoteEditBinding extends FragmentJustifyBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Slots 0 to 2 come from binding tags, and slot 3 is the notes field found by id.
		sViewsWithIds.put(R.id.notes, 3);
	}

	@NonNull
	private final LinearLayout container;

	private long mDirtyFlags = -1;

	public NoteEditBinding(
			@NonNull
			final DataBindingComponent hookDirCallback,
			@NonNull
			View root
	) {
		this(hookDirCallback, root, mapBindings(hookDirCallback, root, 4, sIncludes, sViewsWithIds));
	}

	private NoteEditBinding(
			DataBindingComponent bindings,
			@NonNull
			View root,
			Object[] includes
	) {
		// The base constructor takes the label (slot 2), the notes field (slot 3) and the spinner
		// (slot 1), in that order.
		super(bindings, root, 0, (TextView) includes[2],
																						 (EditText) includes[3],
																						 (Spinner) includes[1]
		);

		this.container = (LinearLayout) includes[0];
		this.container.setTag(null);
		this.label.setTag(null);
		this.spinner.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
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
		boolean variableSet = true;
		// Only id 38, the id that setChecked announces, is handled; any other id returns false.
		if (38 == variableId) {
			setChecked((Boolean) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setChecked(@Nullable final Boolean checked) {
		this.mChecked = checked;
		synchronized (this) {
			// Raised before notifyPropertyChanged, so a rebind triggered from there already sees
			// the new value.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(38);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copies and resets the flags under the lock, so a setChecked that races with this pass
		// triggers one more pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Boolean checked = mChecked;
		int ifCheckedViewVisibleTextViewGoneViewGone = 0;
		int checkedTextViewVisibleViewVisible = 0;

		if ((dirtyFlags & 0x3L) != 0) {
			// read checked, a null value counts as false
			final boolean checked_ = safeUnbox(checked);
			if ((dirtyFlags & 0x3L) != 0) {
				if (checked_) {
					dirtyFlags |= 0x8L;
					dirtyFlags |= 0x20L;
				} else {
					dirtyFlags |= 0x4L;
					dirtyFlags |= 0x10L;
				}
			}

			// read checked ? View.GONE : View.VISIBLE
			checkedTextViewVisibleViewVisible = (checked_) ? View.GONE : View.VISIBLE;
			// read checked ? View.VISIBLE : View.GONE
			ifCheckedViewVisibleTextViewGoneViewGone = (checked_) ? View.VISIBLE
																											: View.GONE;
		}
		// Runs on either a new value or a full invalidation, so the first pass after construction
		// always sets both visibilities.
		if ((dirtyFlags & 0x3L) != 0) {
			this.label.setVisibility(ifCheckedViewVisibleTextViewGoneViewGone);
			this.spinner.setVisibility(checkedTextViewVisibleViewVisible);
		}
	}
}
