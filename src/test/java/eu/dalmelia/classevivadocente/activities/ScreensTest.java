package eu.dalmelia.classevivadocente.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.AppDatabase;
import calendar.TimeframeAdapter;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;
import schedule.DayOfWeekFragment;

/** Each screen opened with the intent its caller builds shows what that intent carries. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static final Gson GSON = new GsonBuilder().create();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void openDatabase() {
        AppDatabase.init(context);
        new User.Builder().username("maria.rossi").identity("A4210001K").build().save();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void detailScreensShowTheirCallersExtras() {
        Bacheca item = GSON.fromJson("{\"pubId\":9,\"evtCode\":\"CF\",\"cntTitle\":\"Collegio docenti\",\"needJoin\":true}", Bacheca.class);
        BachecaDetailActivity notice = open(BachecaDetailActivity.class, BachecaDetailActivity.newIntent(context, item));
        assertEquals("Collegio docenti", ((TextView) notice.findViewById(R.id.bacheca_title)).getText().toString());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.bacheca_join).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.bacheca_file).getVisibility());

        // The timetable opens on the weekday DayFragment passes (0 = Monday), one tab per day
        CalendarActivity calendar = open(CalendarActivity.class, CalendarActivity.newIntent(context, 2));
        assertEquals(7, ((TabLayout) calendar.findViewById(R.id.tabs)).getTabCount());
        ViewPager pager = (ViewPager) ((FrameLayout) calendar.findViewById(R.id.container)).getChildAt(0);
        assertEquals(2, pager.getCurrentItem());
        DayOfWeekFragment wednesday = (DayOfWeekFragment) pager.getAdapter().instantiateItem(pager, 2);
        RecyclerView hours = (RecyclerView) wednesday.getView();
        assertTrue(hours.getAdapter() instanceof TimeframeAdapter);
        assertEquals(12, hours.getAdapter().getItemCount());
    }
}
