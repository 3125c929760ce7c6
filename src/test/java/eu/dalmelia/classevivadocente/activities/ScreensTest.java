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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppPreferences;
import app.db.AppDatabase;
import calendar.TimeframeAdapter;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;
import eu.dalmelia.classevivadocente.models.network.PlainResponse;
import schedule.DayOfWeekFragment;
import server.RegisterServer;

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

    /** Runs the main thread's work while the server answers on other threads. */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        RegisterServer.stop();
    }

    @Test
    public void detailScreensShowTheirCallersExtras() throws Exception {
        // The item is read from the register and goes back to the list marked read
        AppPreferences.of(context).setBaseUrl(RegisterServer.start());
        String token = RegisterServer.getState().signIn("A4210001K");
        GSON.fromJson("{\"ident\":\"A4210001K\",\"token\":\"" + token + "\"}", PlainResponse.class).save();
        Bacheca item = GSON.fromJson("{\"pubId\":7002,\"evtCode\":\"CF\",\"cntTitle\":\"Collegio docenti\",\"needSign\":true}", Bacheca.class);
        BachecaDetailActivity notice = open(BachecaDetailActivity.class, BachecaDetailActivity.newIntent(context, item));
        TextView text = notice.findViewById(R.id.bacheca_text);
        for (int i = 0; i < 100 && text.getText().length() == 0; i++) {
            settle();
        }
        assertEquals("Il collegio docenti e convocato per le ore 15.", text.getText().toString());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.bacheca_sign).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.bacheca_join).getVisibility());
        Bacheca read = shadowOf(notice).getResultIntent().getParcelableExtra("BUNDLE_BACHECA");
        assertTrue(read.isReadStatus());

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
