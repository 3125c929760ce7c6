/*
 * Drives the lesson-signing form (SignActivity) end to end under Robolectric against
 * RegisterServer. Each test signs in, opens the first class from the classes section, starts the
 * form from that class screen, fills its LessonFormBinding fields and presses a menu action.
 * openClass reaches the class screen, form builds the activity the class screen asked for, press
 * clicks the action, waits for the form to finish and hands its result back, and stored reads what
 * the server kept. Assertions check both the server's lessons data and what the class screen lists
 * afterwards, and RegisterServer is stopped after each test so no state carries over.
 */
package eu.dalmelia.classevivadocente.activities.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import app.databinding.LessonFormBinding;
import app.db.DataRepository;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Options;
import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;
import eu.dalmelia.classevivadocente.models.student.Student;
import server.RegisterServer;
import start.StartApp;

/** Jobs 15 and 16: signing lessons from the register and from the lessons by subject, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignJobsTest {

    @After
    public void stopServer() {
        RegisterServer.stop();
    }

    /** Signs maria.rossi in and opens her first class (3A) from the classes section. */
    private static Activity openClass() throws Exception {
        // signIn returns the main screen of the signed-in teacher; switching the bottom navigation
        // then shows the classes list.
        Activity main = StartApp.signIn(StartApp.launch(), "maria.rossi", "Rossi-2026!");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_classes);
        // The settle gives the classes list time to be filled before it is searched for a row to
        // click.
        StartApp.settle(500);
        // shown lays the list out first, because an unmeasured RecyclerView has no child rows and
        // getChildAt(0) would be null.
        shown(main.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        // The class screen is the activity started by that row click, obtained from main through
        // StartApp.next.
        return StartApp.next(main);
    }

    /**
     * Depth-first search for the first view of the given type that is shown, returning null when
     * there is none. The match is measured and laid out at 1000 by 2000 pixels so that a
     * RecyclerView creates its rows. A match that is not shown is skipped and its children are
     * searched instead.
     */
    private static <T extends View> T shown(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1000, 2000);
            return type.cast(view);
        }
        // The instanceof test in the condition makes the cast safe and stops at leaves, which
        // never enter the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = shown(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The lessons list of a subject's tab, laid out. */
    private static RecyclerView page(Activity classe, int tab) {
        // Each pager page is a ViewGroup whose second child (index 1) holds the lessons list; tab
        // is the page index, 0 being the first subject.
        ViewGroup pager = classe.findViewById(R.id.lessons_pager);
        RecyclerView list = shown(((ViewGroup) pager.getChildAt(tab)).getChildAt(1), RecyclerView.class);
        // the rows' bindings are written on the main thread
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list;
    }

    /** Builds the form the given screen started for a result. */
    private static Activity form(Activity from) {
        // peek leaves the started intent queued, so press can later take the same intent with
        // getNextStartedActivityForResult and pair it with the result; setup runs the form through
        // its start-up lifecycle.
        return Robolectric.buildActivity(SignActivity.class, shadowOf(from).peekNextStartedActivityForResult().intent).setup().get();
    }

    private static LessonFormBinding binding(Activity form) {
        // The form's root layout is the first child of android.R.id.content; bind wraps that live
        // view, so text and selections set through the binding change the running form.
        return DataBindingUtil.bind(((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Presses confirm (or delete), waits for the answer and hands the result back to the screen that opened the form. */
    private static void press(Activity from, Activity form, int action) throws Exception {
        // clickMenuItem fires the action as if it had been picked from the form's options menu.
        shadowOf(form).clickMenuItem(action);
        // Polls up to 100 times at 50 ms, about five seconds, for the form to finish after the
        // server answers; if it never finishes the loop just ends and the result read below is
        // whatever the form holds.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) StartApp.settle(50);
        // This consumes the intent that form only peeked, so the result goes back under the
        // request the class screen made.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // Gives the class screen time to react to the result and reload.
        StartApp.settle(500);
    }

    /**
     * Linear scan of the server's lessons by lessonArg, returning the first match or null, so each
     * test uses topic texts that appear nowhere else.
     */
    private static JsonObject stored(String argument) {
        for (JsonElement lesson : RegisterServer.getState().data().getAsJsonArray("lessons")) {
            if (argument.equals(lesson.getAsJsonObject().get("lessonArg").getAsString())) return lesson.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void registerSignsAnHourWithTypeSubjectAndTopic() throws Exception {
        Activity classe = openClass();
        shown(classe.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        Activity sign = form(classe);
        StartApp.settle(500);
        LessonFormBinding form = binding(sign);
        // the teacher's subjects of 3A and the school's lesson types, from the server
        assertEquals(2, form.subjectSpinner.getAdapter().getCount());
        assertEquals(3, form.typeSpinner.getAdapter().getCount());
        // Positions are 0-based: the second subject, the second type and the third period; the
        // checks below show period position 2 stored as evtHPos 3 and type position 1 as
        // "Verifica".
        form.subjectSpinner.setSelection(1);
        form.typeSpinner.setSelection(1);
        form.periodSpinner.setSelection(2);
        form.argumentEdit.setText("Le frazioni");
        press(classe, sign, R.id.send);

        // The form ends with RESULT_OK only after the server has taken the lesson.
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        JsonObject lesson = stored("Le frazioni");
        assertEquals(101, lesson.get("classId").getAsInt());
        assertEquals(203, lesson.get("subjectId").getAsInt());
        assertEquals(3, lesson.get("evtHPos").getAsInt());
        assertEquals("Verifica", lesson.get("lessonType").getAsString());
        // authorId is the signed-in teacher's id on the server, not chosen in the form.
        assertEquals(4210001, lesson.get("authorId").getAsInt());
    }

    @Test
    public void lessonsBySubjectShowOneTabPerSubjectAndEditOrDeleteASignature() throws Exception {
        Activity classe = openClass();
        ((BottomNavigationView) classe.findViewById(R.id.navigation)).setSelectedItemId(4);
        StartApp.settle(1000);
        TabLayout tabs = classe.findViewById(R.id.tabs);
        // One tab per subject, the same two subjects the form offered in the first test.
        assertEquals(2, tabs.getTabCount());
        assertEquals("MATEMATICA", tabs.getTabAt(0).getText().toString());
        assertTrue(StartApp.texts(page(classe, 0)).contains("Equazioni di primo grado"));

        tabs.getTabAt(1).select();
        StartApp.settle(1000);
        assertEquals("INGLESE", tabs.getTabAt(1).getText().toString());
        RecyclerView lessons = page(classe, 1);
        assertTrue(StartApp.texts(lessons), StartApp.texts(lessons).contains("Present perfect"));
        // Clicking the second laid-out row opens the edit form for that lesson, as the argument
        // text read back confirms.
        lessons.getChildAt(1).performClick();
        Activity edit = form(classe);
        assertEquals("Present perfect", binding(edit).argumentEdit.getText().toString());
        binding(edit).argumentEdit.setText("Past simple");
        press(classe, edit, R.id.send);
        // Editing changes the stored record in place: the old topic is gone and the new one
        // carries the server's sigStamp.
        assertNull(stored("Present perfect"));
        assertEquals("sig3003", stored("Past simple").get("sigStamp").getAsString());

        // the list was read again: the edited lesson is there, and deleting it removes it
        lessons = page(classe, 1);
        assertTrue(StartApp.texts(lessons), StartApp.texts(lessons).contains("Past simple"));
        // page is taken again because the list was rebuilt; its second row is now the edited
        // lesson, and its form's delete action removes the record.
        lessons.getChildAt(1).performClick();
        press(classe, form(classe), R.id.delete);
        assertNull(stored("Past simple"));
    }

    @Test
    public void signingRefusesAFutureDateAndAnUnreadNoticeboardAndSignsForASubset() throws Exception {
        Activity classe = openClass();
        // The class the class screen was opened with, reused to build form intents directly.
        Classe klass = classe.getIntent().getParcelableExtra("BUNDLE_CLASS");
        // Only studentId is set, so the subset sent to the server holds just that field, as the
        // last check shows.
        Student student = new Gson().fromJson("{\"studentId\":1002}", Student.class);

        // a future date is refused before anything is sent
        classe.startActivityForResult(SignActivity.createIntentForDay(classe, klass, new Date(System.currentTimeMillis() + 86400000L)), 1);
        // form picks up the intent started on the line above.
        Activity future = form(classe);
        binding(future).argumentEdit.setText("Domani");
        shadowOf(future).clickMenuItem(R.id.send);
        StartApp.settle(300);
        // The refusal happens in the form: it stays open, shows the toast, and nothing reaches the
        // server.
        assertFalse(future.isFinishing());
        assertEquals(classe.getString(R.string.sign_future_date), ShadowToast.getTextOfLatestToast());
        assertNull(stored("Domani"));
        // Drops the refused form's intent from the queue so the next form call peeks the next
        // request instead of this one.
        shadowOf(classe).getNextStartedActivityForResult();

        // where the options ask for it, an unread noticeboard item blocks signing
        Options options = new Gson().fromJson("{\"opt:regReadNoticeboardBeforeSign\":true}", Options.class);
        // The user comes from the current Options so the saved object belongs to the same account.
        options.setUser(Options.getOptions().getUser());
        options.save();
        // readStatus is left unset, so the item counts as unread.
        Bacheca unread = new Gson().fromJson("{\"pubId\":7001,\"cntTitle\":\"Circolare 12\"}", Bacheca.class);
        new DataRepository().saveBacheca(Collections.singletonList(unread));
        classe.startActivityForResult(SignActivity.createIntentForStudents(classe, new ArrayList<>(Collections.singletonList(student)), klass, new Date()), 1);
        Activity subset = form(classe);
        // The settle lets the form finish loading before it is filled and sent.
        StartApp.settle(300);
        binding(subset).argumentEdit.setText("Recupero");
        shadowOf(subset).clickMenuItem(R.id.send);
        // The toast is checked with no settle: the block is raised at once, before any server
        // round trip.
        assertEquals(classe.getString(R.string.sign_read_noticeboard), ShadowToast.getTextOfLatestToast());
        assertFalse(subset.isFinishing());

        // once read, the same form signs for the chosen student only
        unread.setReadStatus(true);
        // Saving the same item again, now read, lifts the block; the still-open form is then sent
        // as it is.
        new DataRepository().saveBacheca(Collections.singletonList(unread));
        press(classe, subset, R.id.send);
        JsonObject lesson = stored("Recupero");
        // The subset holds exactly the one chosen student.
        assertEquals("[{\"studentId\":1002}]", lesson.get("subset").toString());
    }
}
