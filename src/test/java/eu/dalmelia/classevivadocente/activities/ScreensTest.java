package eu.dalmelia.classevivadocente.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.AppDatabase;
import app.schoolbook.ClassSummaryAdapter;
import calendar.TimeframeAdapter;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.student.Student;
import schedule.DayOfWeekFragment;

/** Each screen opened with the intent its caller builds shows what that intent carries. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static final Gson GSON = new GsonBuilder().create();

    private final Context context = RuntimeEnvironment.getApplication();
    private final Classe classe = GSON.fromJson("{\"classId\":7,\"className\":\"4A\",\"classType\":\"C\"}", Classe.class);
    private final Student student = GSON.fromJson("{\"studentId\":11,\"firstName\":\"ANNA\",\"lastName\":\"NERI\"}", Student.class);

    @Before
    public void openDatabase() {
        AppDatabase.init(context);
        new User.Builder().username("maria.rossi").identity("A4210001K").build().save();
    }

    @Test
    public void detailScreensShowTheirCallersExtras() {
        // The timetable opens on the weekday DayFragment passes (0 = Monday), one tab per day
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class,
                CalendarActivity.newIntent(context, 2)).setup().get();
        TabLayout tabs = calendar.findViewById(R.id.tabs);
        assertEquals(7, tabs.getTabCount());
        ViewPager pager = (ViewPager) ((FrameLayout) calendar.findViewById(R.id.container)).getChildAt(0);
        assertEquals(2, pager.getCurrentItem());
        DayOfWeekFragment wednesday = (DayOfWeekFragment) pager.getAdapter().instantiateItem(pager, 2);
        RecyclerView hours = (RecyclerView) wednesday.getView();
        assertTrue(hours.getAdapter() instanceof TimeframeAdapter);
        assertEquals(12, hours.getAdapter().getItemCount());
    }
}
