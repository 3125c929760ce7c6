/*
 * Opens activities through the intent factories their callers use and checks the fragment,
 * adapter, title or result each one shows. Every test starts with the app database initialised and
 * a user saved. The server runs only for the notice screen, which loads its text from it, and is
 * stopped after each test. open builds an activity through setup and then drains the main looper,
 * shown reads the fragment in R.id.container, and settle alternates looper runs with a short sleep
 * so that replies from server threads reach the main thread.
 */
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppPreferences;
import app.db.AppDatabase;
import app.dradavo.BrowserFragment;
import app.lessons.LessonsTabsFragment;
import app.students.AnnotationListAdapter;
import app.ui.agenda.AgendaFragment;
import app.ui.agenda.NotesFragment;
import app.ui.agenda.RegistryFragment;
import calendar.TimeframeAdapter;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Skill;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.components.Period;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;
import eu.dalmelia.classevivadocente.models.network.PlainResponse;
import eu.dalmelia.classevivadocente.models.student.Student;
import schedule.DayOfWeekFragment;
import server.RegisterServer;

/** Each screen opened with the intent its caller builds shows what that intent carries. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * A default Gson, not the app's GsonFactory; the JSON below uses the models' field names as
     * they are.
     */
    private static final Gson GSON = new GsonBuilder().create();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The class id 7 comes back in the events page address and as the class of the notice screen's
     * fixtures.
     */
    private final Classe classe = GSON.fromJson("{\"classId\":7,\"className\":\"4A\",\"classType\":\"C\"}", Classe.class);
    private final Student student = GSON.fromJson("{\"studentId\":11,\"firstName\":\"ANNA\",\"lastName\":\"NERI\"}", Student.class);
    private final Subject subject = GSON.fromJson("{\"subjectId\":3,\"subjectDesc\":\"STORIA\"}", Subject.class);

    @Before
    public void openDatabase() {
        // Initialising comes first so that the user saved next has a database to write to.
        AppDatabase.init(context);
        new User.Builder().username("maria.rossi").identity("A4210001K").build().save();
    }

    /**
     * setup carries the activity through create, start and resume; idling the main looper then
     * runs the work posted meanwhile, such as fragment transactions.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main thread's work while the server answers on other threads. */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep gives server threads time to answer; the second idle delivers what they
        // posted.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        RegisterServer.stop();
    }

    private static Fragment shown(FragmentActivity activity) {
        // Each screen places its section in R.id.container; null means nothing was placed there.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void classScreenOpensTheSectionItsFactoryNames() {
        ClasseActivity registry = open(ClasseActivity.class, ClasseActivity.createRegistryIntent(context, classe));
        // The registry screen takes its title from the class name in the intent.
        assertEquals("4A", registry.getTitle().toString());
        assertTrue(shown(registry) instanceof RegistryFragment);
        assertTrue(shown(open(ClasseActivity.class, ClasseActivity.createAgendaIntent(context, classe))) instanceof AgendaFragment);
        assertTrue(shown(open(ClasseActivity.class, ClasseActivity.createNotesIntent(context, classe))) instanceof NotesFragment);

        // The bottom navigation's last section is the lessons, with their tabs
        BottomNavigationView navigation = registry.findViewById(R.id.navigation);
        // Selects the fifth menu item; the idle runs the fragment switch the selection starts.
        navigation.setSelectedItemId(navigation.getMenu().getItem(4).getItemId());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(registry) instanceof LessonsTabsFragment);
    }

    @Test
    public void detailScreensShowTheirCallersExtras() throws Exception {
        StudentAnnotationsActivity annotations = open(StudentAnnotationsActivity.class, StudentAnnotationsActivity.createIntent(context, classe, student));
        assertTrue(((RecyclerView) annotations.findViewById(R.id.recycler_view)).getAdapter() instanceof AnnotationListAdapter);

        // Opens the day detail for the current date.
        RegistryDetailActivity day = open(RegistryDetailActivity.class, RegistryDetailActivity.createIntent(context, student, classe, new java.util.Date()));
        assertTrue(((RecyclerView) day.findViewById(R.id.recycler_view)).getAdapter() instanceof app.schoolbook.ClassSummaryAdapter);
        Period period = GSON.fromJson("{\"periodCode\":\"Q1\",\"periodPos\":1}", Period.class);
        GradesActivity grades = open(GradesActivity.class, GradesActivity.createIntent(context, classe, subject, student, period));
        // The first fragment the screen added must be the latest grades.
        assertTrue(grades.getSupportFragmentManager().getFragments().get(0) instanceof app.grades.LastGradesFragment);

        BrowserActivity browser = open(BrowserActivity.class, BrowserActivity.eventsIntent(context, 7));
        Fragment page = shown(browser);
        assertTrue(page instanceof BrowserFragment);
        // The events intent for class 7 must lead to a browser page whose address ends in that
        // class id.
        assertTrue(page.getArguments().getString("BUNDLE_URL").endsWith("classe_id=7"));

        Skill skill = GSON.fromJson("{\"skillId\":5,\"skillCode\":\"C5\",\"skillDesc\":\"Ascolto\"}", Skill.class);
        AddSkillActivity skills = open(AddSkillActivity.class, AddSkillActivity.newIntent(context, classe, subject, Collections.singletonList(skill)));
        // Tapping add must finish the screen with RESULT_OK and send the chosen skills back under
        // "BUNDLE_MUTIPLE".
        skills.findViewById(R.id.add).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(skills).getResultCode());
        List<Skill> chosen = shadowOf(skills).getResultIntent().getParcelableArrayListExtra("BUNDLE_MUTIPLE");
        assertEquals(Collections.singletonList(skill), chosen);

        // The item is read from the register and goes back to the list marked read
        AppPreferences.of(context).setBaseUrl(RegisterServer.start());
        // Logs in directly through the login API with a blocking call and keeps the token from the
        // reply body.
        String token = ((eu.dalmelia.loginlibrary.models.LoginPlainResponse) new app.api.helper.LoginSession(RegisterServer.getBaseUrl(), "agent", null).getApi().login(new eu.dalmelia.loginlibrary.models.LoginRequest.Builder().uid("maria.rossi").pass("Rossi-2026!").build()).execute().body()).getToken();
        // The saved session pairs the user's identity with that token, so the notice screen's
        // requests carry it.
        GSON.fromJson("{\"ident\":\"A4210001K\",\"token\":\"" + token + "\"}", PlainResponse.class).save();
        Bacheca item = GSON.fromJson("{\"pubId\":7002,\"evtCode\":\"CF\",\"cntTitle\":\"Collegio docenti\",\"needSign\":true}", Bacheca.class);
        // The item asks for a signature, which is why the sign button must be visible and the join
        // button hidden.
        BachecaDetailActivity notice = open(BachecaDetailActivity.class, BachecaDetailActivity.newIntent(context, item));
        TextView text = notice.findViewById(R.id.bacheca_text);
        // Polls while the text is empty, up to 100 rounds of about 50 ms each, so it gives up
        // after roughly five seconds and lets the assert report the empty text.
        for (int i = 0; i < 100 && text.getText().length() == 0; i++) {
            settle();
        }
        assertEquals("Il collegio docenti e convocato per le ore 15.", text.getText().toString());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.bacheca_sign).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.bacheca_join).getVisibility());
        // The result intent carries the item back, now marked read.
        Bacheca read = shadowOf(notice).getResultIntent().getParcelableExtra("BUNDLE_BACHECA");
        assertTrue(read.isReadStatus());

        // The timetable opens on the weekday DayFragment passes (0 = Monday), one tab per day
        CalendarActivity calendar = open(CalendarActivity.class, CalendarActivity.newIntent(context, 2));
        assertEquals(7, ((TabLayout) calendar.findViewById(R.id.tabs)).getTabCount());
        ViewPager pager = (ViewPager) ((FrameLayout) calendar.findViewById(R.id.container)).getChildAt(0);
        assertEquals(2, pager.getCurrentItem());
        // instantiateItem returns the page for index 2, creating it if the pager has not done so.
        DayOfWeekFragment wednesday = (DayOfWeekFragment) pager.getAdapter().instantiateItem(pager, 2);
        RecyclerView hours = (RecyclerView) wednesday.getView();
        assertTrue(hours.getAdapter() instanceof TimeframeAdapter);
        // Wednesday's page must list twelve hour rows.
        assertEquals(12, hours.getAdapter().getItemCount());
    }
}
