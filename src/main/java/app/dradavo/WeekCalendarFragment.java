/*
 * Shows one week of a calendar view for a given date, with an optional month name. The date and
 * flag come from arguments on first creation, and later from saved state. A click listener set
 * from outside is kept in a field and passed to the calendar only while the fragment is resumed.
 */
package app.dradavo;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.databinding.CalendarBinding2;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.views.WeekCalendarView;

import java.util.Date;

public class WeekCalendarFragment extends BaseBindingFragment<CalendarBinding2> {

    private Date date;

    private boolean showMonth;

    /**
     * The date is stored as Serializable and read back with a cast in onCreate.
     */
    public static WeekCalendarFragment newInstance(Date source, boolean showMonthName) {
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_DATE", source);
        args.putBoolean("BUNDLE_MONTH", showMonthName);

        WeekCalendarFragment fragment = new WeekCalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Runs from onCreateView, after onCreate has read date and showMonth; both stay null/false
        // if neither bundle had them.
        binding.calendar.setDate(date);
        binding.calendar.setShowMonth(showMonth);
    }

    /**
     * Only usable once the view exists; binding is null before onCreateView.
     */
    public void setSelectedDate(Date date) {
        binding.calendar.setSelected(date);
    }

    private WeekCalendarView.DateClickListener onDateClickListener;

    /**
     * Only stores the listener; the calendar gets it on the next onResume, so a change while
     * resumed has no effect until then.
     */
    public void setOnDateClickListener(WeekCalendarView.DateClickListener listener) {
        onDateClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state comes first, so values written in onSaveInstanceState win over the original
        // arguments after recreation.
        if (savedInstanceState != null) {
            date = (Date) savedInstanceState.getSerializable("BUNDLE_DATE");
            showMonth = savedInstanceState.getBoolean("BUNDLE_MONTH");
        } else if (getArguments() != null) {
            date = (Date) getArguments().getSerializable("BUNDLE_DATE");
            showMonth = getArguments().getBoolean("BUNDLE_MONTH");
        }
    }

    @Override
    public void onPause() {
        // Detached on pause, so clicks do not reach the listener while the fragment is not
        // resumed.
        binding.calendar.setOnDateClickListener(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.calendar.setOnDateClickListener(onDateClickListener);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("BUNDLE_DATE", date);
        outState.putBoolean("BUNDLE_MONTH", showMonth);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_week;
    }
}
