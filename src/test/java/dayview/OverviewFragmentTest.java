/*
 * Drives the signed-in main screen under Robolectric against a local register server, which is
 * stopped after the test. Helpers find the resumed child page of a given type inside the overview
 * fragment, read a day page's texts before and after scrolling its list, and read the date a day
 * page was built for from its arguments. The single test moves the overview with the date picker,
 * taps on the week strip and the today action, and checks the page's date, its lessons and the
 * title after each move. It then stores an expired token, pauses and resumes the fragment, and
 * checks that the user is gone and the loader screen was started.
 */
package dayview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.Lifecycle;

import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import app.db.DataRepository;
import app.util.DateUtils2;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.LoaderActivity;
import eu.dalmelia.classevivadocente.models.network.PlainResponse;
import eu.dalmelia.classevivadocente.views.WeekCalendarView;
import server.RegisterServer;
import start.StartApp;

/** Job 6: Today after sign-in, moved by the week strip, the date picker and "today"; an expired session leads back to sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class OverviewFragmentTest {

    /**
     * Runs after the test whether it passes or fails, so the server started during sign-in does
     * not outlive it.
     */
    @After
    public void stopServer() {
        RegisterServer.stop();
    }

    /**
     * Returns the first child fragment of the given type that is also resumed, so pages that exist
     * but are not at the front are skipped; when none matches, the test fails with the type's
     * simple name.
     */
    private static Fragment shown(OverviewFragment overview, Class<?> type) {
        for (Fragment page : overview.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.isResumed()) return page;
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The texts of the day's rows, read again at the last row, since the hours signed so far come first. */
    private static String dayTexts(Fragment page) throws Exception {
        String texts = StartApp.texts(page.getView());
        // The list is taken to be the first child of the page's view; a different layout would
        // make this cast fail.
        RecyclerView list = (RecyclerView) ((ViewGroup) page.getView()).getChildAt(0);
        // Scrolling to the last adapter position brings the bottom rows into layout, so their
        // texts can be read; an empty adapter would ask for position -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Lets the scroll and the new layout run before the second reading.
        StartApp.settle(100);
        // The two readings are joined, so rows visible in both appear twice; the checks only use
        // contains, which this does not affect.
        return texts + StartApp.texts(page.getView());
    }

    private static Date dayOf(Fragment page) {
        // Reads the "BUNDLE_DATE" argument, so this is the date the page was created for, not
        // anything read from its views.
        return (Date) page.getArguments().getSerializable("BUNDLE_DATE");
    }

    /**
     * Adds days by day of year, so the result crosses month and year ends: -1 on the first of
     * January gives the last day of the previous December.
     */
    private static Date daysFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils2.today());
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    @Test
    public void todayShowsTheDaysLessonsAndMovesByStripPickerAndToday() throws Exception {
        // Signs in through the whole launch flow; the activity returned holds the overview in
        // R.id.container.
        FragmentActivity main = (FragmentActivity) StartApp.signIn(StartApp.launch(), "maria.rossi", "Rossi-2026!");
        OverviewFragment overview = (OverviewFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        ViewGroup root = (ViewGroup) overview.getView();

        // today's page: both of today's lessons, the title on today
        Fragment page = shown(overview, DayFragment.class);
        assertEquals(DateUtils2.today(), dayOf(page));
        String day = dayTexts(page);
        assertTrue(day, day.contains("Present perfect") && day.contains("Il riassunto") && day.contains("2B (SCUOLA MEDIA)"));
        // The title is the first text under the root and must begin with the full weekday,
        // two-digit day, short month and year of the current date.
        assertTrue(StartApp.texts(root).startsWith(DateUtils2.format(new Date(), "EEEE dd MMM yyyy")));

        // the picker's date: yesterday's lesson and the title follow
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTime(daysFromToday(-1));
        // Called directly with no picker; the month is Calendar's zero-based month, the same base
        // DatePickerDialog reports.
        overview.onDateSet(null, yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        StartApp.settle(300);
        page = shown(overview, DayFragment.class);
        assertEquals(daysFromToday(-1), dayOf(page));
        day = dayTexts(page);
        // Yesterday's page must drop today's lesson and must not show the tips label.
        assertTrue(day, day.contains("Equazioni di primo grado") && !day.contains("Present perfect") && !day.contains(overview.getString(R.string.lbl_tips)));

        // taps on the first and the last day of the strip open those days
        WeekCalendarView strip = (WeekCalendarView) shown(overview, app.dradavo.WeekCalendarFragment.class).getView();
        // Child 0 and child 6 are taken as the strip's first and last day cells, so the strip is
        // expected to hold seven children.
        strip.getChildAt(0).performClick();
        StartApp.settle(300);
        Date first = dayOf(shown(overview, DayFragment.class));
        strip.getChildAt(6).performClick();
        StartApp.settle(300);
        Date last = dayOf(shown(overview, DayFragment.class));
        // The gap in milliseconds is divided by one day and rounded, so a 23 or 25 hour day still
        // counts: six days less one hour is 5.96 days, which rounds to 6.
        assertEquals(6, Math.round((last.getTime() - first.getTime()) / 86400000.0));
        assertTrue(StartApp.texts(root).startsWith(DateUtils2.format(last, "EEEE dd MMM yyyy")));

        // "today" comes back to today's lessons
        overview.onOptionsItemSelected(new RoboMenuItem(R.id.action_today));
        StartApp.settle(300);
        assertTrue(dayTexts(shown(overview, DayFragment.class)).contains("Present perfect"));

        // an expired session: Today coming back to the front (paused, resumed) signs the user out
        PlainResponse session = new DataRepository().getUser().getPlainResponse();
        session.setToken("expired");
        session.save();
        // Capping at STARTED pauses the fragment and raising it back to RESUMED runs its resume
        // again; commitNow makes each step finish before the next one starts.
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(overview, Lifecycle.State.STARTED).commitNow();
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(overview, Lifecycle.State.RESUMED).commitNow();
        // Waits longer than the page switches because the check and the sign-out go through the
        // server.
        StartApp.settle(1500);
        // The last activity started from main must be the loader screen.
        assertEquals(LoaderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new DataRepository().hasUser());
    }
}
