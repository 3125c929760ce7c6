/*
 * Drives the class register screens under Robolectric, from the launcher's sign-in to a class
 * register, and checks both what the screens show and what RegisterServer's JSON state holds
 * afterwards, mostly its attendance array. The signed-in main activity is kept in a field so a
 * second register can be opened from it within the same test. Helpers lay the window out 1080 wide
 * and 8000 tall so every list row gets bound, read rows as texts joined by '|', pick entries from
 * the last popup menu and collect a student's status codes for today. The tests cover the day
 * list, marking from the status popup, other events for one or several students, the state NR, the
 * day detail with justifying across a rotation, and a status within one lesson hour.
 */
package app.ui.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.ClasseActivity;
import eu.dalmelia.classevivadocente.activities.RegistryDetailActivity;
import eu.dalmelia.classevivadocente.activities.forms.ChangeStatusActivity;
import eu.dalmelia.classevivadocente.models.student.StudentHourStatus;
import eu.dalmelia.classevivadocente.models.student.StudentStatus;
import app.schoolbook.HourAdapter;
import app.ui.agenda.adapters.AgendaPagerAdapter;
import server.RegisterServer;
import start.StartApp;

/**
 * The class register's jobs, from the launcher (signed in as maria.rossi) to the register of 3A
 * against the server stand-in: the day's list, present/absent, other events, the day detail with
 * justification, the state NR, and one student's status in one lesson hour.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

    /**
     * Formatted once when the class loads, in the same yyyy-MM-dd form as the server's evtDate
     * strings.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());

    private Activity main;

    @After
    public void stopServer() {
        RegisterServer.stop();
    }

    /** Launcher → sign in → Classes → the 3A card → its register. */
    private ClasseActivity openRegister() throws Exception {
        return openRegister(R.id.navigation_classes);
    }

    /** The register of the first class the screen named by the item (bottom bar or menu) lists. */
    private ClasseActivity openRegister(int item) throws Exception {
        // Sign-in happens only on the first call, so a second register opens from the same
        // signed-in screen.
        if (main == null) main = StartApp.signIn(StartApp.launch(), "maria.rossi", "Rossi-2026!");
        // The bottom bar reaches the classes; any other item, such as the extracurricular groups,
        // goes through the options menu.
        if (item == R.id.navigation_classes) ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        else shadowOf(main).clickMenuItem(item);
        StartApp.settle(1500);
        layout(main);
        // The first row of the first visible list is the class or group card that opens the
        // register.
        find(main.getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        ClasseActivity register = (ClasseActivity) StartApp.next(main);
        StartApp.settle(1000);
        return register;
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Up to 8000 high so even long lists bind every row; findViewHolderForAdapterPosition
        // gives null for rows that are not laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, 8000);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Preorder search: the first visible view of the type wins, before any of its children.
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown rows of the activity's list, each as its texts joined by '|'. */
    private static List<String> rows(Activity activity) throws Exception {
        StartApp.settle(300);
        layout(activity);
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row becomes its texts trimmed and joined by '|', so a student row reads as the
            // position followed by the name.
            rows.add(StartApp.texts(list.findViewHolderForAdapterPosition(i).itemView).trim().replace('\n', '|'));
        }
        return rows;
    }

    private static View row(Activity activity, String text) throws Exception {
        // Reads the rows first, which also settles and lays out, so the view holders looked up
        // next are bound.
        List<String> rows = rows(activity);
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) return list.findViewHolderForAdapterPosition(i).itemView;
        }
        // The message lists every row, which makes a missing student easy to see.
        throw new AssertionError(text + " not in " + rows);
    }

    /** Picks the n-th entry of the popup menu the last tap opened; null when none opened. */
    private static String pickPopup(int n) throws Exception {
        // Popups are tracked by the application's shadow; a tap that opened none leaves none
        // showing, which the lesson hour test relies on.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) return null;
        ListView list = find(popup.getContentView(), ListView.class);
        // The label is taken before the click so the test can check which entry it chose.
        String label = String.valueOf(((android.view.MenuItem) list.getAdapter().getItem(n)).getTitle());
        // The popup is dismissed by hand after the click, and the settle lets the request and the
        // list refresh finish.
        list.performItemClick(list.getAdapter().getView(n, null, list), n, n);
        popup.dismiss();
        StartApp.settle(1000);
        return label;
    }

    private static List<JsonObject> attendance(int student) {
        // The student's attendance entries, in the server's stored order.
        return StreamSupport.stream(RegisterServer.getState().data().getAsJsonArray("attendance").spliterator(), false)
                .map(JsonElement::getAsJsonObject).filter(e -> e.get("studentId").getAsInt() == student).collect(Collectors.toList());
    }

    private static String codesToday(int student) {
        // Joined with commas, so several entries for today show as a list in their stored order.
        return attendance(student).stream().filter(e -> TODAY.equals(e.get("evtDate").getAsString()))
                .map(e -> e.get("statusCode").getAsString()).collect(Collectors.joining(","));
    }

    private static int badge(View row) {
        // The badge is identified by the drawable resource it was created from.
        return shadowOf(((android.widget.ImageView) row.findViewById(R.id.status)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void registerShowsTheClassDayByDay() throws Exception {
        ClasseActivity register = openRegister();
        List<String> rows = rows(register);
        // the attending students of 3A counted from 1 (Gallo left the class), then today's lesson
        assertEquals("Registro di classe", rows.get(0));
        assertTrue(rows.toString(), rows.get(1).equals("1|Bruno Alessia") && rows.get(2).equals("2|Colombo Marco") && rows.get(3).equals("3|Esposito Sara"));
        assertFalse(rows.toString().contains("Gallo"));
        // The lesson part of the day: its "Lezioni" header and today's topic.
        assertTrue(rows.toString(), rows.contains("Lezioni") && rows.toString().contains("Present perfect"));
        // today's statuses: Bruno present, Esposito late; pending events of Colombo and Esposito
        assertEquals(R.drawable.ic_presente_black_24dp, badge(row(register, "Bruno")));
        assertEquals(R.drawable.ic_ritardo_lungo_black_24dp, badge(row(register, "Esposito")));
        // The events view shows only for students with pending events.
        assertEquals(View.GONE, row(register, "Bruno").findViewById(R.id.events).getVisibility());
        assertEquals(View.VISIBLE, row(register, "Colombo").findViewById(R.id.events).getVisibility());

        // The same button object is checked again after the day changes.
        FloatingActionButton signDay = find(register.getWindow().getDecorView(), FloatingActionButton.class);
        assertTrue(signDay.isEnabled());

        // the day before: Colombo was absent, the lessons are that day's
        pickDay(register, new Date(System.currentTimeMillis() - 86400000L));
        assertEquals(R.drawable.ic_assente_black_24dp, badge(row(register, "Colombo")));
        assertTrue(rows(register).toString(), rows(register).toString().contains("Equazioni di primo grado"));
        assertFalse(rows(register).toString().contains("Present perfect"));
        // tomorrow cannot be signed yet
        pickDay(register, new Date(System.currentTimeMillis() + 86400000L));
        // For tomorrow the button is disabled, and yesterday's lesson is gone.
        assertFalse(signDay.isEnabled());
        assertFalse(rows(register).toString().contains("Equazioni"));
    }

    /** Turns the week strip to the page showing the day and taps the day. */
    private static void pickDay(ClasseActivity register, Date date) throws Exception {
        ViewPager pager = find(register.getWindow().getDecorView(), ViewPager.class);
        AgendaPagerAdapter weeks = (AgendaPagerAdapter) pager.getAdapter();
        String number = new SimpleDateFormat("dd", Locale.ROOT).format(date);
        // Tries the week page computed for the date first, then the page before and after it, in
        // case the day sits on a neighbouring page.
        for (int page : new int[] {weeks.indexOfDate(date), weeks.indexOfDate(date) - 1, weeks.indexOfDate(date) + 1}) {
            pager.setCurrentItem(page);
            StartApp.settle(300);
            // instantiateItem gives the fragment the pager holds for that page, whose view holds
            // the day numbers.
            for (TextView text : texts(((Fragment) weeks.instantiateItem(pager, page)).getView(), new ArrayList<>())) {
                // Matched on the two-digit day of the month; if no page has it, the method returns
                // without tapping anything.
                if (text.getText().toString().equals(number)) {
                    ((View) text.getParent()).performClick();
                    StartApp.settle(1500);
                    return;
                }
            }
        }
    }

    private static List<TextView> texts(View view, List<TextView> into) {
        // Collects TextViews in preorder whether they are shown or not.
        if (view instanceof TextView) into.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void marksPresentOrAbsentFromTheStatusPopup() throws Exception {
        ClasseActivity register = openRegister();
        // The popup lists "Presente" at 0, "Assente" at 1 and "Altro" at 2.
        row(register, "Colombo").findViewById(R.id.status).performClick();
        assertEquals("Presente", pickPopup(0));
        // Present is stored as AT00 for today.
        assertEquals("AT00", codesToday(1002));
        assertEquals(R.drawable.ic_presente_black_24dp, badge(row(register, "Colombo")));
        row(register, "Colombo").findViewById(R.id.status).performClick();
        assertEquals("Assente", pickPopup(1));
        // Marking absent afterwards leaves only ABA0 for today rather than "AT00,ABA0", so the
        // earlier mark is replaced instead of added.
        assertEquals("ABA0", codesToday(1002));
        assertEquals(R.drawable.ic_assente_black_24dp, badge(row(register, "Colombo")));

        // the server gone: nothing is marked and the failure is told
        RegisterServer.stop();
        row(register, "Bruno").findViewById(R.id.status).performClick();
        pickPopup(1);
        StartApp.settle(1500);
        // The badge keeps its earlier state, and the shown dialog names the student whose mark
        // failed.
        assertEquals(R.drawable.ic_presente_black_24dp, badge(row(register, "Bruno")));
        Dialog failure = ShadowDialog.getLatestDialog();
        assertTrue(failure.isShowing());
        assertTrue(StartApp.texts(failure.getWindow().getDecorView()), StartApp.texts(failure.getWindow().getDecorView()).contains("Bruno"));
    }

    /** Chooses the status in the form, confirms, and picks the reason row (0 = none). */
    private static void sendForm(Activity form, StudentStatus.Status status, String notes, int reason) throws Exception {
        Spinner spinner = find(form.getWindow().getDecorView(), Spinner.class);
        // Selected by the enum's ordinal, so the spinner's entries must be in the same order as
        // StudentStatus.Status.
        spinner.setSelection(status.ordinal());
        ((EditText) find(form.getWindow().getDecorView(), EditText.class)).setText(notes);
        shadowOf(form).clickMenuItem(R.id.send);
        StartApp.settle(300);
        // Every status except NN01 asks for a reason after sending, so the reason list is tapped
        // only then.
        if (status != StudentStatus.Status.NN01) {
            ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            reasons.performItemClick(reasons.getAdapter().getView(reason, null, reasons), reason, reason);
        }
        StartApp.settle(1500);
    }

    /** Long-press the first student, tap the others, and take "change status" for the selection. */
    private static Activity openForMany(ClasseActivity register, String first, String... others) throws Exception {
        // A long press starts the selection, and each later tap adds a student to it.
        row(register, first).performLongClick();
        for (String other : others) row(register, other).performClick();
        RegistryFragment fragment = (RegistryFragment) register.getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment's action handler is called directly, with no action mode, as the
        // selection's menu item would call it.
        fragment.onActionItemClicked(null, new RoboMenuItem(R.id.action_multiple_events));
        StartApp.settle(300);
        ListView choices = find(((DialogFragment) register.getSupportFragmentManager().findFragmentByTag("DIALOG_PICK_CHOICES")).getDialog().getWindow().getDecorView(), ListView.class);
        // Entry 1 of the choices dialog is the status change that opens the form.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        return StartApp.next(register);
    }

    @Test
    public void recordsOtherEventsForOneOrManyStudents() throws Exception {
        ClasseActivity register = openRegister();
        row(register, "Colombo").findViewById(R.id.status).performClick();
        assertEquals("Altro", pickPopup(2));
        // "Altro" opens the status form for the single student, titled with their name.
        Activity form = StartApp.follow(register);
        assertTrue(form instanceof ChangeStatusActivity);
        assertEquals("Colombo Marco", form.getTitle().toString());
        // Reason row 1 stores reason code "A" along with the exit code ABU0 and the typed notes.
        sendForm(form, StudentStatus.Status.ABU0, "dal dentista", 1);
        assertTrue(form.isFinishing());
        JsonObject exit = attendance(1002).get(attendance(1002).size() - 1);
        assertEquals("ABU0", exit.get("statusCode").getAsString());
        assertEquals("A", exit.get("justifReasonCode").getAsString());
        assertEquals("dal dentista", exit.get("pubNotes").getAsString());
        // The form's result is handed back to the register, which then shows the exit badge.
        shadowOf(register).receiveResult(form.getIntent(), Activity.RESULT_OK, new Intent());
        StartApp.settle(1000);
        assertEquals(R.drawable.ic_uscita_black_24dp, badge(row(register, "Colombo")));

        // many: Bruno and Esposito enter late, with no reason
        Activity many = openForMany(register, "Bruno", "Esposito");
        // With several students the title joins their names with ", ".
        assertEquals("Bruno Alessia, Esposito Sara", many.getTitle().toString());
        sendForm(many, StudentStatus.Status.ABR1, "", 0);
        assertTrue(many.isFinishing());
        assertTrue(codesToday(1001).endsWith("ABR1") && codesToday(1003).endsWith("ABR1"));
        // Sent with no reason, the late entry is stored as not justified.
        assertFalse(attendance(1001).get(attendance(1001).size() - 1).get("isJustified").getAsBoolean());

        // the server gone: the form stays open with what was typed
        Activity again = openForMany(register, "Colombo");
        // The form is already open when the server stops, so only its send fails.
        RegisterServer.stop();
        sendForm(again, StudentStatus.Status.ABR0, "bus", 0);
        assertFalse(again.isFinishing());

        // the choice put away: no form opens
        ((RegistryFragment) register.getSupportFragmentManager().findFragmentById(R.id.container))
                .onActionItemClicked(null, new RoboMenuItem(R.id.action_multiple_events));
        StartApp.settle(300);
        ((DialogFragment) register.getSupportFragmentManager().findFragmentByTag("DIALOG_PICK_CHOICES")).getDialog().cancel();
        StartApp.settle(300);
        assertNull(StartApp.follow(register));
    }

    @Test
    public void setsTheStateNrFromTheDay() throws Exception {
        ClasseActivity register = openRegister();
        row(register, "Bruno").findViewById(R.id.status).performClick();
        // Entry 2, "Altro", opens the form for the first student.
        pickPopup(2);
        // NN01 asks for no reason, so the form sends straight away with the notes and today's
        // date.
        sendForm(StartApp.follow(register), StudentStatus.Status.NN01, "trasferito", 0);
        JsonObject nr = attendance(1001).get(attendance(1001).size() - 1);
        assertEquals("NN01", nr.get("statusCode").getAsString());
        assertEquals("trasferito", nr.get("pubNotes").getAsString());
        assertEquals(TODAY, nr.get("evtDate").getAsString());

        Activity many = openForMany(register, "Colombo", "Esposito");
        sendForm(many, StudentStatus.Status.NN01, "", 0);
        assertTrue(many.isFinishing());
        assertTrue(codesToday(1002).endsWith("NN01") && codesToday(1003).endsWith("NN01"));
        // The first student was not in the second selection, so they get no second NN01 entry.
        assertFalse(codesToday(1001).endsWith("NN01,NN01"));

        // an extracurricular group sends its own id with the students
        ClasseActivity group = openRegister(R.id.menu_extra);
        assertEquals("LABORATORIO TEATRALE", group.getTitle().toString());
        sendForm(openForMany(group, "Marino", "Ricci"), StudentStatus.Status.NN01, "", 0);
        JsonObject inGroup = attendance(1006).get(attendance(1006).size() - 1);
        assertEquals("NN01", inGroup.get("statusCode").getAsString());
        // Entries sent from a group carry the group's id, 501 here.
        assertEquals("501", inGroup.get("group").getAsString());
        assertEquals("NN01", attendance(1005).get(attendance(1005).size() - 1).get("statusCode").getAsString());
    }

    @Test
    public void showsTheDayOfAStudentAndJustifies() throws Exception {
        ClasseActivity register = openRegister();
        row(register, "Esposito").performClick();
        Activity detail = StartApp.next(register);
        assertTrue(detail instanceof RegistryDetailActivity);
        List<String> rows = rows(detail);
        // The detail starts with the day's lessons and lists the open late entry under a "Ritardo"
        // header.
        assertTrue(rows.toString(), rows.get(0).startsWith("Lezioni del") && rows.contains("Ritardo"));

        // Fails early with the row list if the header is missing, and lays the list out for the
        // lookups below.
        row(detail, "Ritardo");
        RecyclerView list = find(detail.getWindow().getDecorView(), RecyclerView.class);
        // The justify button belongs to the row right after the header.
        list.findViewHolderForAdapterPosition(rows.indexOf("Ritardo") + 1).itemView.findViewById(R.id.justify).performClick();
        StartApp.settle(300);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("DIALOG_JUSTIFY")).getDialog();
        Spinner reasons = find(dialog.getWindow().getDecorView(), Spinner.class);
        assertEquals(4, reasons.getAdapter().getCount());
        // Reason 2 of the four is stored as code "B", as checked below.
        reasons.setSelection(2);
        ((EditText) dialog.findViewById(R.id.notes)).setText("certificato");
        // a rotation, which parcels the saved screen, keeps the dialog with its reason and notes
        Bundle state = new Bundle();
        // Saving the state, writing it into a Parcel and reading it back forces every saved value
        // through parcelling, as a real rotation would.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(detail, state);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        // A new detail activity is set up from the same intent with the restored bundle.
        detail = Robolectric.buildActivity(RegistryDetailActivity.class, detail.getIntent()).setup(parcel.readBundle(getClass().getClassLoader())).get();
        StartApp.settle(300);
        dialog = (AlertDialog) ((DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("DIALOG_JUSTIFY")).getDialog();
        assertEquals("certificato", ((EditText) dialog.findViewById(R.id.notes)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle(1500);

        // Event 3502 is the late entry just justified.
        JsonObject late = attendance(1003).stream().filter(e -> e.get("evtId").getAsInt() == 3502).findFirst().get();
        assertTrue(late.get("isJustified").getAsBoolean());
        assertEquals("B", late.get("justifReasonCode").getAsString());
        assertEquals("certificato", late.get("pubNotes").getAsString());
        // Once justified, the late entry drops out of the detail, header included.
        assertFalse(rows(detail).contains("Ritardo"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        row(register, "Bruno").performClick(); // a student with a note shows it in the day's detail
        assertTrue(rows(StartApp.next(register)).toString().contains("Ottima partecipazione"));
    }

    @Test
    public void changesAStudentsStatusInTheTeachersOwnLessonHour() throws Exception {
        ClasseActivity register = openRegister();
        row(register, "Esposito").performClick();
        Activity detail = StartApp.next(register);
        rows(detail);
        // The hours list is nested inside row 1 of the detail list and holds one row per lesson
        // hour of the day, two here.
        RecyclerView hours = find(find(detail.getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(1).itemView, RecyclerView.class);
        assertEquals(2, hours.getAdapter().getItemCount());

        // hour 2 is another teacher's lesson: no choice is offered
        hours.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Hour 2 opens no popup, so pickPopup returns null.
        assertNull(pickPopup(0));
        // hour 1 is her own: the student becomes absent in it
        hours.findViewHolderForAdapterPosition(0).itemView.performClick();
        // In the hour popup "Assente" is entry 3.
        assertEquals("Assente", pickPopup(3));
        JsonObject lesson = StreamSupport.stream(RegisterServer.getState().data().getAsJsonArray("lessons").spliterator(), false)
                .map(JsonElement::getAsJsonObject).filter(l -> l.get("evtId").getAsInt() == 3003).findFirst().get();
        // The lesson with event 3003 now stores HAB0 as its first student's status.
        assertEquals("HAB0", lesson.getAsJsonArray("studentStatus").get(0).getAsJsonObject().get("status").getAsString());
        StartApp.settle(500);
        // After the settle, the hours adapter shows the same status without a reload.
        assertEquals(StudentHourStatus.Status.HAB0, ((HourAdapter) hours.getAdapter()).get(0).getStatus());
    }
}
