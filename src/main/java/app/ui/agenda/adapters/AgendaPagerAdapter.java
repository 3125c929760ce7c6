package app.ui.agenda.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Calendar;
import java.util.Date;

import app.dradavo.WeekCalendarFragment;
import app.util.DateUtils2;
import eu.dalmelia.classevivadocente.views.WeekCalendarView;

/**
 * One week calendar per page, from the week of the start date to the week of the end date. A
 * circular pager shows the weeks three times over and opens on the middle copy, so it can be
 * swiped past both ends.
 */
public class AgendaPagerAdapter extends FragmentStatePagerAdapter {

    private static final long WEEK = 7L * 24 * 60 * 60 * 1000;

    private final Date firstWeek;
    private final int weeks;
    private boolean circular;
    private boolean enabled = true;
    private Date selectedDate;
    private WeekCalendarView.DateClickListener listener;
    private final SparseArray<WeekCalendarFragment> pages = new SparseArray<>();

    public AgendaPagerAdapter(FragmentManager fm, Date start, Date end) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.firstWeek = weekStart(start);
        this.weeks = weeksFrom(firstWeek, end) + 1;
    }

    private static Date weekStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils2.startOfDay(date));
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar.getTime();
    }

    private static int weeksFrom(Date first, Date date) {
        return (int) Math.floorDiv(Math.round((weekStart(date).getTime() - first.getTime()) / (double) (24 * 60 * 60 * 1000)), 7);
    }

    public void setCircular(boolean circular) {
        this.circular = circular;
        notifyDataSetChanged();
    }

    /**
     * While disabled, taps on the dates are not reported.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setOnDateClickListener(enabled ? listener : null);
        }
    }

    @Override
    public int getCount() {
        return circular ? weeks * 3 : weeks;
    }

    @Override
    public Fragment getItem(int position) {
        Date week = new Date(firstWeek.getTime() + (position % weeks) * WEEK);
        WeekCalendarFragment page = WeekCalendarFragment.newInstance(weekStart(new Date(week.getTime() + WEEK / 2)), true);
        page.setOnDateClickListener(enabled ? listener : null);
        return page;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WeekCalendarFragment page = (WeekCalendarFragment) super.instantiateItem(container, position);
        pages.put(position, page);
        page.setOnDateClickListener(enabled ? listener : null);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * The page of the week holding the date; on a circular pager, the one in the middle copy.
     */
    public int indexOfDate(Date date) {
        int index = weeksFrom(firstWeek, date);
        return circular ? weeks + index : index;
    }

    public int getTodayPosition() {
        return indexOfDate(new Date());
    }

    /**
     * Marks the date on the pages that have a view; pages built later start without a mark.
     */
    public void setSelectedDate(Date date) {
        this.selectedDate = date;
        for (int i = 0; i < pages.size(); i++) {
            WeekCalendarFragment page = pages.valueAt(i);
            if (page.getView() != null) {
                page.setSelectedDate(selectedDate);
            }
        }
    }

    public void setOnDateChangedListener(WeekCalendarView.DateClickListener listener) {
        this.listener = listener;
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setOnDateClickListener(enabled ? listener : null);
        }
    }
}
