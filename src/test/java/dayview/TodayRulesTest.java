/*
 * Checks the data rules behind a day page in one Robolectric test, using a repository over the app
 * database and a saved user. Helpers build dates counted from DateUtils2.today(), format them as
 * "yyyy-MM-dd HH:mm:ss" and put them into JSON that GsonFactory reads into contents and lessons,
 * so the models come through the app's own deserializer. The test saves six contents and checks
 * which ids two days return and in what order, then saves one timeframe and checks weekday
 * matching. Last, it attaches a day page before its lessons exist, saves lessons, reloads the page
 * and checks that the empty view gives way to the list.
 */
package dayview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.DataRepository;
import app.util.DateUtils2;
import eu.dalmelia.classevivadocente.misc.deserializers.GsonFactory;
import eu.dalmelia.classevivadocente.models.ContentsDiary;
import eu.dalmelia.classevivadocente.models.Lesson;
import eu.dalmelia.classevivadocente.models.Timeframes;
import eu.dalmelia.classevivadocente.models.User;
import start.StartApp;

/** The rules a day page rests on: whose lessons, which school contents on which day, which weekday has a timetable, and the empty view. */
@RunWith(RobolectricTestRunner.class)
public class TodayRulesTest {

    /**
     * A new repository comes with each test instance; every step reads and writes through it.
     */
    private final DataRepository repository = new DataRepository();

    /**
     * Keeps today()'s time of day and moves by day of year, so offsets cross month and year ends.
     */
    private static Date day(int fromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils2.today());
        calendar.add(Calendar.DAY_OF_YEAR, fromToday);
        return calendar.getTime();
    }

    /**
     * The text carries today()'s time of day, so every start and end below falls at the same hour
     * on its day.
     */
    private static String at(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(day(fromToday));
    }

    /**
     * The id is used both as id_contenuto and as ordine, so the order value grows with the id;
     * from and to are day offsets for the start and end, and visibleBefore fills
     * visibile_prima_inizio.
     */
    private static ContentsDiary content(int id, String position, String type, int from, int to, int visibleBefore) {
        return GsonFactory.create().fromJson("{\"id_contenuto\":" + id + ",\"posizione\":\"" + position + "\",\"tipo\":\"" + type
                + "\",\"ordine\":" + id + ",\"inizio\":\"" + at(from) + "\",\"fine\":\"" + at(to) + "\",\"visibile_prima_inizio\":" + visibleBefore + "}", ContentsDiary.class);
    }

    /**
     * Every lesson falls on tomorrow (the first ten characters of at(1), its yyyy-MM-dd part) in
     * class 7, with the hour position equal to its id.
     */
    private static Lesson lesson(int id, int author, String argument) {
        return GsonFactory.create().fromJson("{\"evtId\":" + id + ",\"evtDate\":\"" + at(1).substring(0, 10) + "\",\"evtCode\":\"LSF0\",\"authorId\":"
                + author + ",\"evtHPos\":" + id + ",\"classId\":7,\"lessonArg\":\"" + argument + "\"}", Lesson.class);
    }

    private static List<Integer> ids(List<ContentsDiary> contents) {
        List<Integer> ids = new ArrayList<>();
        for (ContentsDiary content : contents) ids.add(content.getId());
        return ids;
    }

    @Test
    public void dayRulesAndTheEmptyViewFollowingTheLoads() throws Exception {
        // The lesson filter is checked against this user: the lesson by author 4210001 must show
        // as the user's own and the one by 4210002 must not.
        new User.Builder().username("maria.rossi").identity("A4210001K").build().save();

        // school contents: only "Home top", no videos, within their dates, and not before their start unless allowed
        repository.saveDiaries(Arrays.asList(content(1, "Home top", "news", -2, 5, 0), content(2, "Home bottom", "news", -2, 5, 0),
                content(3, "Home top", "Video", -2, 5, 0), content(4, "Home top", "news", 1, 5, 0), content(5, "Home top", "news", 1, 5, 1),
                content(6, "Home top", "news", -5, -1, 0)));
        // Today keeps only content 1: content 2 is "Home bottom", content 3 is a video, contents 4
        // and 5 start tomorrow (5 is left out despite its flag), and content 6 ended yesterday.
        assertEquals(Arrays.asList(1), ids(repository.getContentsDiary(day(0))));
        // Tomorrow keeps contents 5 and 1, with 5 listed first; content 4 starts at the same
        // moment as 5 but has no flag, and is left out.
        assertEquals(Arrays.asList(5, 1), ids(repository.getContentsDiary(day(1))));

        // a weekday has a timetable when a timeframe has its Monday-first position
        Timeframes monday = GsonFactory.create().fromJson("{\"hourPos\":1,\"dayPos\":1,\"timeStart\":\"08:00\",\"timeStop\":\"09:00\"}", Timeframes.class);
        repository.saveTimeframes(Arrays.asList(monday));
        // Setting DAY_OF_WEEK moves within the current week and keeps the current time of day.
        Calendar week = Calendar.getInstance();
        week.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        assertTrue(repository.hasTimeframeOn(week.getTime()));
        week.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        assertFalse(repository.hasTimeframeOn(week.getTime()));

        // a page built before its lessons arrive shows the empty view, then the lessons I taught (not a colleague's)
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The page is built for tomorrow, the day the lessons below are dated.
        DayFragment page = (DayFragment) DayFragment.newInstance(day(1));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewGroup root = (ViewGroup) page.getView();
        // Child 1 of the root is the empty view and child 0 the list, as the checks after the
        // reload show.
        assertEquals(View.VISIBLE, root.getChildAt(1).getVisibility());
        // The saved range runs from tomorrow to tomorrow, a single day, covering both lessons.
        repository.saveLessonsInRange(Arrays.asList(lesson(1, 4210001, "Mine"), lesson(2, 4210002, "A colleague's")), day(1), day(1));
        // The page reads the new lessons only when updateLessons is called; the settle lets the
        // new rows lay out before they are read.
        page.updateLessons();
        StartApp.settle(100);
        assertEquals(View.VISIBLE, root.getChildAt(0).getVisibility());
        assertEquals(View.GONE, root.getChildAt(1).getVisibility());
        String shown = StartApp.texts(root);
        assertTrue(shown, shown.contains("Mine") && !shown.contains("A colleague's"));
    }
}
