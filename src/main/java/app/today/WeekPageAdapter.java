/*
 * Gives a ViewPager one DayFragment per calendar day. Positions count days from the start date's
 * midnight and run through the end date's day.
 */
package app.today;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Date;

import app.util.DateUtils2;
import dayview.DayFragment;

/**
 * One page per day, from the start date to the end date.
 */
public class WeekPageAdapter extends FragmentStatePagerAdapter {

    /**
     * The length of a day is fixed at 24 hours. Days that are 23 or 25 hours long because of
     * daylight saving are absorbed by rounding in positionOf and dateAt.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Date first;
    private final int days;

    public WeekPageAdapter(FragmentManager fm, Date start, Date end) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.first = DateUtils2.startOfDay(start);
        // The order matters: first must be set before positionOf uses it. An end on the same day
        // as the start gives one page.
        this.days = positionOf(end) + 1;
    }

    @Override
    public int getCount() {
        return days;
    }

    @Override
    public Fragment getItem(int position) {
        return DayFragment.newInstance(dateAt(position));
    }

    /**
     * The day shown at the position, or null outside the range.
     */
    public Date dateAt(int position) {
        if (position < 0 || position >= days) {
            return null;
        }
        // Adding half a day before snapping to midnight keeps an hour lost or gained in the range
        // from landing on the wrong day. Position 2 gives first + 48h + 12h, and that day's
        // midnight is the third day.
        return DateUtils2.startOfDay(new Date(first.getTime() + position * DAY + DAY / 2));
    }

    public int positionOf(Date date) {
        // The day difference is rounded, so a 47-hour span across a daylight-saving change (1.96
        // days) still counts as 2.
        return (int) Math.round((DateUtils2.startOfDay(date).getTime() - first.getTime()) / (double) DAY);
    }

    public int todayPosition() {
        return positionOf(new Date());
    }
}
