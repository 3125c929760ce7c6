/*
 * Binds a student row from three variables: the Student supplies the name, an Integer count is
 * shown as text, and a Boolean selected decides whether a status icon shows. Each setter sets its
 * own bit (student 0x1, count 0x2, selected 0x4), and invalidateAll sets 0x8. executeBindings
 * tests each group of views against its variable's bit combined with 0x8, so changing one variable
 * rewrites only the views that depend on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StudentItemBinding2 extends StudentBinding {
	
	private final static ViewDataBinding.IncludedLayouts sIncludes = null;
	private final static SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Views with these ids fill slots 4 to 8; mapBindings fills slots 0 to 3 from binding
		// tags.
		sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.name, 4);
		sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.hour_status, 5);
		sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.events, 6);
		sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.warnings, 7);
		sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.status, 8);
	}
	private long mDirtyFlags = -1L;
	/**
	 * Slots 2 and 3 are not passed to the superclass, so their views are held here.
	 */
	private final TextView nameView;
	private final androidx.appcompat.widget.AppCompatImageView statusIcon;

	public StudentItemBinding2(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Each field is read once, so a pass sees one consistent set of values.
		final Integer countModel = this.count;
		final Boolean selectedModel = this.selected;
		final eu.dalmelia.classevivadocente.models.student.Student studentModel = this.student;
		String nameModelName = null;
		int statusIconVisibility = 0;
		String countModelInt0String = null;


		// 0x9 means the student changed or everything was invalidated; a null student leaves the
		// name null.
		if ((dirtyFlags & 0x9L) != 0) {
			if (studentModel != null) {
				nameModelName = studentModel.getName();
			}
		}
		// safeUnbox turns a null count into 0, so the text reads "0"; a count of 3 reads "3".
		if ((dirtyFlags & 0xaL) != 0) {
			countModelInt0String = String.valueOf(ViewDataBinding.safeUnbox(countModel));
		}
		// A null selected unboxes to false, which hides the icon with GONE; true leaves the
		// visibility at 0, which is View.VISIBLE.
		if ((dirtyFlags & 0xcL) != 0) {
			boolean selectedModelValue = ViewDataBinding.safeUnbox(selectedModel);

			if ((dirtyFlags & 0xcL) != 0) {
				if (selectedModelValue) {
					dirtyFlags |= 0x20;
				}
				else {
					dirtyFlags |= 0x10;
				}
			}
			if (!selectedModelValue) {
				statusIconVisibility = android.view.View.GONE;
			}
		}
		// Writes use the same masks, so after setCount alone (0x2) only nameText changes.
		if ((dirtyFlags & 0x9L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(nameView, nameModelName);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			statusIcon.setVisibility(statusIconVisibility);
		}
		if ((dirtyFlags & 0xaL) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, countModelInt0String);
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

	/**
	 * 0x8 lies inside every mask (0x9, 0xa, 0xc), so all three view groups are rewritten.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable)  {
		boolean variableSet = true;
		// Ids 48, 43 and 22 map to student, count and selected; a value of the wrong type fails
		// its cast, and other ids return false.
		if (48 == variableId) {
			setStudent((eu.dalmelia.classevivadocente.models.student.Student) variable);
		}
		else if (43 == variableId) {
			setCount((Integer) variable);
		}
		else if (22 == variableId) {
			setSelected((Boolean) variable);
		}
		else {
			variableSet = false;
		}
            return variableSet;
	}

	/**
	 * Sets bit 0x4, so the next pass recomputes only the icon visibility.
	 */
	@Override
	public void setSelected(final Boolean selected) {
		this.selected = selected;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}
	/**
	 * Sets bit 0x2, which only the count text depends on.
	 */
	@Override
	public void setCount(final Integer count) {
		this.count = count;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(43);
		super.requestRebind();
	}
	/**
	 * Sets bit 0x1, which only the name view depends on.
	 */
	@Override
	public void setStudent(final eu.dalmelia.classevivadocente.models.student.Student student) {
		this.student = student;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(48);
		super.requestRebind();
	}
	
	private StudentItemBinding2(final DataBindingComponent bindingComponent, final View root,
								final Object[] bindings) {
		super(bindingComponent, root, 0
				, (androidx.appcompat.widget.AppCompatImageView) bindings[6]
				, (androidx.recyclerview.widget.RecyclerView) bindings[5]
				, (android.widget.LinearLayout) bindings[4]
				, (android.widget.TextView) bindings[1]
				, (android.widget.RelativeLayout) bindings[0]
				, (androidx.appcompat.widget.AppCompatImageView) bindings[8]
				, (androidx.appcompat.widget.AppCompatImageView) bindings[7]
		);
		// Clear each binding tag, then tie the root to this binding and schedule a first full pass
		// with 0x8.
		this.nameView = (android.widget.TextView) bindings[2];
		this.nameView.setTag(null);
		this.statusIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
		this.statusIcon.setTag(null);
		this.nameText.setTag(null);
		this.container.setTag(null);
		setRootTag(root);
		invalidateAll();
	}


}
