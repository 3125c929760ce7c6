/*
 * Drives CalendarActivity, the weekly planner, under Robolectric after a sign-in against
 * RegisterServer. Each weekday is a DayOfWeekFragment page in a ViewPager whose view is a
 * RecyclerView of hours: clicking a row opens a dialog listing subjects, and the row's third child
 * empties the hour. The action_save menu item sends the week; the first test checks that a bad
 * token keeps the screen open with an error and a good one finishes with RESULT_OK and the
 * expected timeframes. The second checks that emptying today's hours makes the Today section offer
 * the planner, and that saving an hour there removes the offer.
 */
package schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import app.db.DataRepository;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.CalendarActivity;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.network.PlainResponse;
import server.RegisterServer;
import start.StartApp;

/** Job 8: the weekly planner shows the teacher's timetable, fills and empties hours, and sends the week. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class TimetablePlannerTest {

    @After
    public void stopServer() {
        RegisterServer.stop();
    }

    /**
     * Rewrites the token in the stored session so the planner's next request uses it; calling it
     * again with the saved token restores the session.
     */
    private static void setToken(String token) {
        PlainResponse session = new DataRepository().getUser().getPlainResponse();
        session.setToken(token);
        session.save();
    }

    /**
     * Depth-first search for the first ListView, shown or not, used on dialog decor views; null
     * when there is none.
     */
    private static ListView listIn(android.view.View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    @Test
    public void plannerFillsAndEmptiesHoursAndSendsTheWeek() throws Exception {
        Activity main = StartApp.signIn(StartApp.launch(), "maria.rossi", "Rossi-2026!");
        // The second argument is the weekday page index, 0 for Monday, as in hours below.
        CalendarActivity planner = Robolectric.buildActivity(CalendarActivity.class, CalendarActivity.newIntent(main, 0)).setup().get();
        ViewPager pager = (ViewPager) ((FrameLayout) planner.findViewById(R.id.container)).getChildAt(0);
        // instantiateItem makes the adapter create or return Monday's fragment, whose root view is
        // the list of hours.
        RecyclerView monday = (RecyclerView) ((DayOfWeekFragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        StartApp.settle(200);
        String shown = StartApp.texts(monday);
        // The shown texts are the failure message, so a failing run lists what was on screen.
        assertTrue(shown, shown.contains("MATEMATICA") && shown.contains("INGLESE") && shown.contains("2B"));

        // an empty fifth hour gets a subject picked from the teacher's own
        monday.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The settle lets the subject dialog appear before the latest dialog is read.
        StartApp.settle(200);
        ListView subjects = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Matching by description keeps the test independent of the order of subjects in the
        // dialog.
        int italian = -1;
        for (int i = 0; i < subjects.getAdapter().getCount(); i++) {
            if ("ITALIANO".equals(((Subject) subjects.getAdapter().getItem(i)).getDescription())) italian = i;
        }
        // performItemClick acts as choosing that subject in the dialog.
        shadowOf(subjects).performItemClick(italian);
        StartApp.settle(200);
        // the second hour is emptied
        ((ViewGroup) monday.findViewHolderForAdapterPosition(1).itemView).getChildAt(2).performClick();
        StartApp.settle(200);
        // Adapter positions are hour numbers minus one: position 4 is the fifth hour and position
        // 1 the second, matching hourPos 5 and 2 checked on the server below.
        shown = StartApp.texts(monday);
        assertTrue(shown, shown.contains("ITALIANO") && !shown.contains("INGLESE"));

        // with an expired session the week is not taken: the screen stays, with a message
        String token = new DataRepository().getUser().getPlainResponse().getToken();
        // The real token was kept above so it can be put back after this failed attempt.
        setToken("expired");
        planner.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        StartApp.settle(1000);
        assertFalse(planner.isFinishing());
        // The error text is searched among the planner's own views.
        assertTrue(StartApp.texts(planner).contains(planner.getString(R.string.error_timeframes_not_saved)));

        setToken(token);
        planner.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        StartApp.settle(1000);
        assertTrue(planner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(planner).getResultCode());
        // The server keeps the sent timeframes per teacher id under appTimeframes.
        JsonArray sent = RegisterServer.getState().data().getAsJsonObject("appTimeframes").getAsJsonArray("4210001");
        boolean fifth = false;
        boolean second = false;
        // fifth needs a Monday (dayPos 1) hour 5 with ITALIANO; second is set by any Monday hour 2
        // entry at all.
        for (JsonElement hour : sent) {
            int day = hour.getAsJsonObject().get("dayPos").getAsInt();
            int pos = hour.getAsJsonObject().get("hourPos").getAsInt();
            fifth |= day == 1 && pos == 5 && hour.getAsJsonObject().get("subjectDesc").getAsString().equals("ITALIANO");
            second |= day == 1 && pos == 2;
        }
        // The exact size pins the whole week, so an hour gained or lost anywhere else also fails.
        assertTrue(sent.toString(), fifth && !second && sent.size() == 13);
    }

    /** The hours of a weekday (0 for Monday) on the planner's page, laid out whole. */
    private static RecyclerView hours(Activity planner, int day) throws Exception {
        ViewPager pager = (ViewPager) ((FrameLayout) planner.findViewById(R.id.container)).getChildAt(0);
        RecyclerView hours = (RecyclerView) ((DayOfWeekFragment) pager.getAdapter().instantiateItem(pager, day)).getView();
        // Laid out at 1080 by 4000 pixels so every hour has a view holder;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        hours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        hours.layout(0, 0, 1080, 4000);
        StartApp.settle(200);
        return hours;
    }

    @Test
    public void todayWithoutHoursOpensThePlannerAndShowsTheSavedHour() throws Exception {
        FragmentActivity main = (FragmentActivity) StartApp.signIn(StartApp.launch(), "maria.rossi", "Rossi-2026!");
        // Calendar counts Sunday as 1 and Monday as 2, so Monday gives (2 + 5) % 7 = 0 and Sunday
        // (1 + 5) % 7 = 6, the planner's page indexes.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // today's hours emptied and the week sent: Today, opened again, asks for the timetable
        CalendarActivity week = Robolectric.buildActivity(CalendarActivity.class, CalendarActivity.newIntent(main, today)).setup().get();
        RecyclerView hours = hours(week, today);
        // Each timetable entry is an array of day and hour, both 1-based: today + 1 picks today's
        // entries and hour - 1 is the adapter position, so every hour of today is emptied.
        for (JsonElement hour : RegisterServer.getState().data().getAsJsonObject("timetable").getAsJsonArray("4210001")) {
            if (hour.getAsJsonArray().get(0).getAsInt() == today + 1) {
                ((ViewGroup) hours.findViewHolderForAdapterPosition(hour.getAsJsonArray().get(1).getAsInt() - 1).itemView).getChildAt(2).performClick();
            }
        }
        week.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        StartApp.settle(1000);
        BottomNavigationView sections = main.findViewById(R.id.navigation);
        sections.setSelectedItemId(R.id.navigation_classes);
        // Leaving Today and coming back makes it load again with today now empty.
        sections.setSelectedItemId(R.id.navigation_today);
        StartApp.settle(500);
        Button define = main.findViewById(R.id.define);
        assertEquals(main.getString(R.string.action_define_planner), define.getText().toString());

        // the prompt opens the planner; the hour saved there reaches Today's page
        define.performClick();
        // peek keeps the intent, which both builds the planner and is passed back with its result.
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        CalendarActivity planner = Robolectric.buildActivity(CalendarActivity.class, opened).setup().get();
        // Fills today's first hour with the first subject the dialog lists.
        hours(planner, today).findViewHolderForAdapterPosition(0).itemView.performClick();
        StartApp.settle(200);
        shadowOf(listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView())).performItemClick(0);
        planner.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        StartApp.settle(1000);
        // The result is handed back by hand with no data; Today reloads and the prompt to define
        // the planner is gone.
        shadowOf(main).receiveResult(opened, shadowOf(planner).getResultCode(), null);
        StartApp.settle(500);
        assertNull(main.findViewById(R.id.define));
    }
}
