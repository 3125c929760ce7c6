/*
 * Holds the week calendar view of a layout for subclasses that fill in the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.views.WeekCalendarView;

public abstract class CalendarBinding2 extends ViewDataBinding {
	@NonNull
	public final WeekCalendarView calendar;

	protected CalendarBinding2(
			final Object bindingComponent,
			final View root,
			final int localFieldCount,
			final WeekCalendarView calendar
	) {
		super(bindingComponent, root, localFieldCount);
		this.calendar = calendar;
	}
}
