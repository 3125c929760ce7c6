/*
 * Binds a layout whose root is the WeekCalendarView itself, and has no variables or view ids. The
 * constructor keeps that root as the calendar field and marks the binding dirty. A rebind only
 * clears the flag, because no data flows into the view here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.views.WeekCalendarView;

public class WeekCalendarBinding extends CalendarBinding2 {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	private long mDirtyFlags = -1;

	public WeekCalendarBinding(
			@NonNull
			final DataBindingComponent hookDirCallback,
			@NonNull
			View root
	) {
		// One slot holds the root, which is also the calendar view.
		this(hookDirCallback, root, mapBindings(hookDirCallback, root, 1, sIncludes, sViewsWithIds));
	}

	private WeekCalendarBinding(
			DataBindingComponent bindings,
			@NonNull
			View root,
			Object[] includes
	) {
		super(bindings, root, 0, (WeekCalendarView) includes[0]

		);

		// The root's binding tag is cleared before setRootTag stores this binding on the view.
		this.calendar.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// One bit stands for the whole binding; executeBindings resets it to 0.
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
		// There are no variables, so any id is reported as set and nothing is stored.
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
