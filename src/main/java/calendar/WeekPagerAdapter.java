/*
 * Pages through a week one day at a time, from Monday on page 0 to Sunday on page 6. Each page is
 * a day fragment created on demand and titled with the short day name.
 */
package calendar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Calendar;

import app.util.DateUtils2;

import schedule.DayOfWeekFragment;

public class WeekPagerAdapter extends FragmentStatePagerAdapter {
    public WeekPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 7;
    }

    @Override
    public Fragment getItem(int position) {
        // Day fragments receive a one-based number: 1 for page 0, up to 7 for page 6.
        return DayOfWeekFragment.newInstance(position + 1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Calendar today = Calendar.getInstance();
        // Page 0 is Monday
        today.set(7, (position + 2) % 7);
        // Field 7 is Calendar.DAY_OF_WEEK, which runs from Sunday = 1 to Saturday = 7, so page 6
        // gives (6 + 2) % 7 = 1, Sunday, and page 5 gives 7, Saturday. "EEE" formats that weekday
        // as its short name.
        return DateUtils2.format(today.getTime(), "EEE");
    }
}
