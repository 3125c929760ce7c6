/*
 * Drives the grades screens of ClasseActivity under Robolectric and then reads RegisterServer's
 * JSON state to check what the app sent. openGrades builds the signed-in state directly, with a
 * login call for a token, a saved response and the stored classes, and opens the grades of the
 * first own class and its first subject; the first test instead reaches the table from the
 * launcher through StartApp. Helpers settle the loopers, lay the window out at 1080 by 1920, find
 * visible views by type and text, and poll the screen's texts. The tests cover the class table
 * with its filter, grading several students with a skill, and one student's detail with a grade
 * added and deleted.
 */
package app.ui.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppPreferences;
import app.db.DataRepository;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.ClasseActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.network.PlainResponse;
import server.RegisterServer;
import start.StartApp;
import widget.ScaleValueView;

/** Grades and skills (jobs 22–26) against the server stand-in, as maria.rossi in class 3A. */
@RunWith(RobolectricTestRunner.class)
public class GradesJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so that a test can recreate, pause or resume the same grades screen, as a rotation or a
     * return from another screen would.
     */
    private org.robolectric.android.controller.ActivityController<ClasseActivity> screen;

    @After
    public void stopServer() {
        // Runs after each test, so every test starts RegisterServer again.
        RegisterServer.stop();
    }

    /** Signed in as the start would leave it, with the classes stored; opens 3A's grades of MATEMATICA. */
    private Activity openGrades() throws Exception {
        // The base URL has to be set before any API service is built, since those services are
        // built from it.
        AppPreferences.of(context).setBaseUrl(RegisterServer.start());
        new User.Builder().username("maria.rossi").identity("A4210001K").build().save();
        // Logs in straight through the login API and takes the token from the plain response body.
        String token = ((eu.dalmelia.loginlibrary.models.LoginPlainResponse) new app.api.helper.LoginSession(RegisterServer.getBaseUrl(), "agent", null).getApi().login(new eu.dalmelia.loginlibrary.models.LoginRequest.Builder().uid("maria.rossi").pass("Rossi-2026!").build()).execute().body()).getToken();
        // The saved response pairs the saved user's identity with the fresh token.
        new Gson().fromJson("{\"ident\":\"A4210001K\",\"token\":\"" + token + "\"}", PlainResponse.class).save();
        // The classes are fetched for the digit run of the identity and stored with the flag set
        // to true.
        new DataRepository().saveClasses(((BaseApplication) context).getApiService().getMyClasses(null, "4210001").execute().body(), true);
        Classe classe = new DataRepository().getOwnClasses().get(0);
        // setup() runs the activity through create, start and resume with the grades intent for
        // the first subject.
        screen = Robolectric.buildActivity(ClasseActivity.class, ClasseActivity.createGradesIntent(context, classe, classe.getSubjects().get(0))).setup();
        return shown(screen.get());
    }

    /** Lets the server answer, then lays the screen out as a phone would. */
    private static <T extends Activity> T shown(T activity) throws Exception {
        // Two seconds lets the server's answers arrive before layout; the short settle afterwards
        // runs whatever the layout posted.
        StartApp.settle(2000);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StartApp.settle(100);
        return activity;
    }

    /** The screen's texts once they hold the given text, or after some seconds. */
    private static String until(Activity activity, String text) throws Exception {
        String shown = StartApp.texts(activity);
        // Each retry goes through shown, so one round settles 2000 plus 100; at most 60 rounds
        // run, and the last texts are returned even without a match, so a failing assert prints
        // them.
        for (int i = 0; i < 60 && !shown.contains(text); i++) {
            shown = StartApp.texts(shown(activity));
        }
        return shown;
    }

    /**
     * Depth-first and in child order, returning the first visible view of the type; a null text
     * matches any such view, otherwise only a TextView whose text is exactly equal, and a matching
     * container is returned before its children.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && view.isShown() && (text == null || view instanceof TextView && text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    /**
     * Keeps RegisterServer's grades for one student in their stored order; the tests below take
     * the last entries as the ones just sent.
     */
    private static List<JsonObject> grades(int studentId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : RegisterServer.getState().data().getAsJsonArray("grades")) {
            if (e.getAsJsonObject().get("studentId").getAsInt() == studentId) found.add(e.getAsJsonObject());
        }
        return found;
    }

    @Test
    public void classGradesTableFromTheLauncherAndItsFilter() throws Exception {
        // Goes through the launcher and the sign-in screen instead of building the state as
        // openGrades does.
        Activity main = StartApp.signIn(StartApp.launch(), "maria.rossi", "Rossi-2026!");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_classes);
        RecyclerView classes = find(shown(main).getWindow().getDecorView(), RecyclerView.class, null);
        // The list is given up to 4000 pixels so the row holding the subject is bound and can be
        // found.
        classes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        classes.layout(0, 0, 1080, classes.getMeasuredHeight());
        // The subject's text is inside a row, so the click goes to the nearest ancestor that
        // listens.
        clickable(find(classes, TextView.class, "MATEMATICA")).performClick();
        Activity grades = shown(StartApp.next(main));

        // A row per attending student with the grades and average of the current period
        String table = until(grades, "5½");
        // Each row shows name, position, average and grades; the third student has no grades, so
        // their row ends after the position.
        assertTrue(table, table.contains("Voti di MATEMATICA\n1° Primo quadrimestre\nBruno Alessia\n1\n7.6\n7+\n8\nColombo Marco\n2\n5.5\n5½\nEsposito Sara\n3\n"));
        assertFalse(table, table.contains("Gallo"));

        // The filter's subject spinner reloads the periods; applying it shows the other subject, with no grades
        shadowOf(grades).clickMenuItem(R.id.action_filter);
        StartApp.settle(1000);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((Spinner) filter.findViewById(R.id.subject)).setSelection(1);
        StartApp.settle(1000);
        assertEquals(2, ((Spinner) filter.findViewById(R.id.period)).getCount());
        filter.findViewById(R.id.apply).performClick();
        // the averages are read again once the other subject's grades are stored
        table = until(grades, "Bruno Alessia\n1\nColombo Marco\n2\nEsposito Sara\n3\n");
        assertTrue(table, table.contains("Voti di INGLESE\n1° Primo quadrimestre\nBruno Alessia\n1\nColombo Marco\n2\nEsposito Sara\n3\n"));
        assertFalse(table, table.contains("7+"));
    }
    @Test
    public void severalStudentsGradedAtOnceWithASkill() throws Exception {
        Activity grades = openGrades();
        // The floating button opens the sheet listing components and free columns.
        find(grades.getWindow().getDecorView(), FloatingActionButton.class, null).performClick();
        StartApp.settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        String offered = StartApp.texts(sheet.getWindow().getDecorView());
        assertTrue(offered, offered.contains("Orale") && offered.contains("Posizione 1"));

        // The skills screen returns the skill tapped; the sheet lists it
        sheet.findViewById(R.id.gestisci).performClick();
        // Robolectric does not start the activity itself, so the started intent is taken and the
        // skills screen is built from it.
        Intent skillsIntent = shadowOf(grades).getNextStartedActivity();
        Activity skills = shown(Robolectric.buildActivity(eu.dalmelia.classevivadocente.activities.AddSkillActivity.class, skillsIntent).setup().get());
        find(skills.getWindow().getDecorView(), TextView.class, "C1").performClick();
        skills.findViewById(R.id.add).performClick();
        // The skills screen's result intent is handed back to the grades screen as its activity
        // result.
        shadowOf(grades).receiveResult(skillsIntent, Activity.RESULT_OK, shadowOf(skills).getResultIntent());
        StartApp.settle(100);
        assertTrue(StartApp.texts(sheet.getWindow().getDecorView()).contains("C1"));
        // a rotation keeps the sheet with its skill
        screen.recreate();
        grades = shown(screen.get());
        sheet = ShadowDialog.getLatestDialog();
        assertTrue(StartApp.texts(sheet.getWindow().getDecorView()).contains("C1"));

        // Two of three students get a level, each with their own value of the skill; the third none
        sheet.findViewById(R.id.send).performClick();
        Intent multiIntent = shadowOf(grades).getNextStartedActivity();
        Activity multi = shown(Robolectric.buildActivity(eu.dalmelia.classevivadocente.activities.forms.MultipleAddGradeActivity.class, multiIntent).setup().get());
        ClassJobs.enabled(multi, Spinner.class, 0).setSelection(3);
        ClassJobs.enabled(multi, ScaleValueView.class, 0).performClick();
        ClassJobs.enabled(multi, Spinner.class, 2).setSelection(1);
        ClassJobs.enabled(multi, ScaleValueView.class, 8).performClick();
        // Laid out again after the choices so the send action acts on the current views.
        shown(multi);
        shadowOf(multi).clickMenuItem(R.id.send);
        // Waits up to 100 settles of 50 until the form finishes after the server's answer.
        for (int i = 0; i < 100 && !multi.isFinishing(); i++) StartApp.settle(50);
        assertEquals(Activity.RESULT_OK, shadowOf(multi).getResultCode());

        // The server holds each grade at the sheet's column, with each student's skill value; the second student has none
        List<JsonObject> alessia = grades(1001);
        // The last two entries of the first student are the level just sent and then the skill
        // value that goes with it.
        JsonObject grade = alessia.get(alessia.size() - 2), skill = alessia.get(alessia.size() - 1);
        // Value, component position, display position and period position joined: "Avanzato" in
        // component 2 at column 1 of period 1.
        assertEquals("Avanzato 2 1 1", grade.get("displayValue").getAsString() + " " + grade.get("componentPos").getAsInt() + " " + grade.get("displayPos").getAsInt() + " " + grade.get("periodPos").getAsInt());
        // The skill entry keeps skill 9101 under code GRV2 with its own value "A".
        assertEquals("A 9101 GRV2", skill.get("displayValue").getAsString() + " " + skill.get("skillId").getAsInt() + " " + skill.get("evtCode").getAsString());
        // The third student got "Base" and a skill value "C" for the same skill 9101.
        assertEquals("Base C 9101", grades(1003).get(0).get("displayValue").getAsString() + " " + grades(1003).get(1).get("displayValue").getAsString() + " " + grades(1003).get(1).get("skillId").getAsInt());
        // The second student still holds only the grade they had before.
        assertEquals(1, grades(1002).size());

        // Back on the table the new grades show, and the column is no longer offered
        shadowOf(grades).receiveResult(multiIntent, Activity.RESULT_OK, new Intent());
        // Pausing and resuming makes the table load again after the result is delivered.
        screen.pause().resume();
        String table = until(grades, "Esposito Sara\n3\n6.0\nBase");
        assertTrue(table, table.contains("Esposito Sara\n3\n6.0\nBase"));
        find(grades.getWindow().getDecorView(), FloatingActionButton.class, null).performClick();
        StartApp.settle(300);
        offered = StartApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The column the new grades used is no longer listed among the free ones.
        assertFalse(offered, offered.contains("Posizione 1\n"));
    }
    @Test
    public void oneStudentsGradesOpenAndOneGradeIsAddedThenDeleted() throws Exception {
        Activity grades = openGrades();
        RecyclerView table = find(grades.getWindow().getDecorView(), RecyclerView.class, null);

        // The student's screen: last grades and, per component, the grades and averages
        table.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity student = shown(StartApp.follow(grades));
        String shown = StartApp.texts(student);
        assertTrue(shown, shown.contains("Bruno Alessia\n3A\nMATEMATICA - 1° Primo quadrimestre") && shown.contains("8\nOrale"));
        assertTrue(shown, shown.contains("Scritto\n1\n7+\n2"));

        // Added from the table's average button: the first component, in its first free column
        table.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.average_button).performClick();
        Activity add = shown(StartApp.follow(grades));
        // The form is sent with its defaults.
        shadowOf(add).clickMenuItem(R.id.send);
        for (int i = 0; i < 100 && !add.isFinishing(); i++) StartApp.settle(50);
        List<JsonObject> marco = grades(1002);
        assertEquals(2, marco.size());
        // The new entry comes second and is placed at column 1 of component 2.
        assertEquals("Base 1 2", marco.get(1).get("displayValue").getAsString() + " " + marco.get(1).get("displayPos").getAsInt() + " " + marco.get(1).get("componentPos").getAsInt());

        // A grade tapped in the detail opens for editing; deleting it removes it from the server
        TextView seven = find(student.getWindow().getDecorView(), TextView.class, "7+");
        clickable(seven).performClick();
        Activity edit = shown(StartApp.follow(student));
        shadowOf(edit).clickMenuItem(R.id.delete);
        for (int i = 0; i < 100 && !edit.isFinishing(); i++) StartApp.settle(50);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The deleted "7+" is gone from the server, and the first student keeps only the "8".
        assertEquals(1, grades(1001).size());
        assertEquals("8", grades(1001).get(0).get("displayValue").getAsString());
    }
}
