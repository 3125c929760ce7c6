package app.ui.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.forms.AddAgendaActivity;
import eu.dalmelia.classevivadocente.models.Agenda;
import server.RegisterServer;
import start.StartApp;

/** Jobs 20 and 21: the class agenda by day, and agenda events added, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ClassAgendaTest {

    @After
    public void stopServer() {
        RegisterServer.stop();
    }

    /** The agenda events of class 3A as the server stand-in keeps them: code, begin, text, author, subject. */
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (JsonElement row : RegisterServer.getState().data().getAsJsonArray("agenda")) {
            // Only rows of class 101, which is 3A, are listed.
            if (row.getAsJsonObject().get("classId").getAsInt() == 101) {
                // authorId and subjectId are appended as JSON, so numbers print bare, as in
                // 4210001 and 203.
                events.add(row.getAsJsonObject().get("evtCode").getAsString() + " " + row.getAsJsonObject().get("evtDatetimeBegin").getAsString()
                        + " " + row.getAsJsonObject().get("notes").getAsString() + " " + row.getAsJsonObject().get("authorId") + " " + row.getAsJsonObject().get("subjectId"));
            }
        }
        return events;
    }

    /** The row of the agenda list whose texts contain the given text. */
    private static View row(Activity classe, String text) throws Exception {
        // This first waits for the text, then searches only the rows the list has made.
        ClassJobs.listTexts(classe, text);
        RecyclerView list = ClassJobs.list(classe);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not in\n" + StartApp.texts(list));
    }

    /** A day from today as the day headers show it. */
    private static String day(int fromToday) {
        // The offset is whole days of 86400000 ms from now. The pattern gives English weekday and
        // month names, as the headers use.
        return new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US).format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    private static String date(int fromToday) {
        // This is the date part of evtDatetimeBegin; the events add " 00:00:00" for midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    @Test
    public void classAgendaByDay() throws Exception {
        Activity classe = ClassJobs.openClass(R.id.agenda);
        String shown = ClassJobs.listTexts(classe, "Uscita didattica");
        // The header of day 2 is followed straight by that of day 3: a day with no events still
        // shows its header.
        assertTrue(shown, shown.contains(day(1) + "\nROSSI MARIA\nMATEMATICA\n08:00\n09:00\nEsercizi 4-10 pag. 42\n" + day(2) + "\n" + day(3) + "\n"));
        // An event lasting the whole day shows 00:00 to 23:59, and this one has no subject line.
        assertTrue(shown, shown.contains(day(3) + "\nBIANCHI LUCA\n00:00\n23:59\nUscita didattica al museo\nRaccogliere le autorizzazioni\n"));
        // Today's header shows even with no events, directly before tomorrow's.
        assertTrue(shown, shown.contains(day(0) + "\n" + day(1)));
    }

    @Test
    public void addsEditsAndDeletesEvents() throws Exception {
        Activity classe = ClassJobs.openClass(R.id.agenda);

        // Add: the day's add icon opens the form on that day, with the note type ticked; a new event has nothing to delete
        row(classe, day(2)).findViewById(R.id.add).performClick();
        Activity form = StartApp.follow(classe);
        assertTrue(form instanceof AddAgendaActivity);
        assertNull(ClassJobs.menu(form).findItem(R.id.delete));
        assertTrue(ClassJobs.enabled(form, RadioButton.class, 0).isChecked() && !ClassJobs.enabled(form, RadioButton.class, 1).isChecked());
        // a homework of the class's other subject
        ClassJobs.enabled(form, RadioButton.class, 1).performClick();
        // Ticking the second button unticks the first, as they form one choice.
        assertFalse(ClassJobs.views(form, RadioButton.class).get(0).isChecked());
        // Position 1 is the other subject, INGLESE, which the server keeps as 203.
        ClassJobs.enabled(form, Spinner.class, 0).setSelection(1);
        ClassJobs.enabled(form, EditText.class, 0).setText("Ripassare il capitolo 3");
        shadowOf(form).clickMenuItem(R.id.send);
        ClassJobs.returnResult(classe, form);
        // The expected row is the homework code, midnight of the chosen day, the teacher's digits
        // as author, and subject 203.
        assertTrue(events().toString(), events().contains("AGHW " + date(2) + " 00:00:00 Ripassare il capitolo 3 4210001 203"));
        String shown = ClassJobs.listTexts(classe, "Ripassare");
        // A homework shows 00:00 to 00:00.
        assertTrue(events() + shown, shown.contains(day(2) + "\nROSSI MARIA\nINGLESE\n00:00\n00:00\nRipassare il capitolo 3"));

        // Another teacher's event opens nothing
        row(classe, "Uscita didattica").performClick();
        // follow gives null when no activity was started.
        assertNull(StartApp.follow(classe));

        // Edit one's own homework: the form shows it and sends it back under its id, with its subject
        row(classe, "Ripassare").performClick();
        Activity edit = StartApp.follow(classe);
        // between two activities the event travels in a parcel and stays the teacher's own
        Parcel parcel = Parcel.obtain();
        // The extras are written to a parcel and read back. A field not parcelled would lose
        // isMine on the way.
        edit.getIntent().getExtras().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle sent = Bundle.CREATOR.createFromParcel(parcel);
        // Without the app's class loader, getParcelable cannot recreate the Agenda.
        sent.setClassLoader(Agenda.class.getClassLoader());
        assertTrue(((Agenda) sent.getParcelable("BUNDLE_AGENDA")).isMine());
        EditText text = ClassJobs.enabled(edit, EditText.class, 0);
        assertEquals("Ripassare il capitolo 3", text.getText().toString());
        text.setText("Ripassare il capitolo 4");
        shadowOf(edit).clickMenuItem(R.id.send);
        ClassJobs.returnResult(classe, edit);
        // The edit replaces the row at the same index rather than adding one, so it went out under
        // the event's id.
        assertEquals("AGHW " + date(2) + " 00:00:00 Ripassare il capitolo 4 4210001 203", events().get(2));

        // Delete it: after an edit the list is fetched again only when the screen resumes
        row(classe, "Ripassare il capitolo 3").performClick();
        Activity delete = StartApp.follow(classe);
        assertNotNull(ClassJobs.menu(delete).findItem(R.id.delete));
        shadowOf(delete).clickMenuItem(R.id.delete);
        ClassJobs.returnResult(classe, delete);
        // The homework is gone from the server, in both its texts.
        assertFalse(events().toString(), events().toString().contains("Ripassare"));

        // A class note, the type the form ticks for a new event
        row(classe, day(2)).findViewById(R.id.add).performClick();
        form = StartApp.follow(classe);
        ClassJobs.enabled(form, EditText.class, 0).setText("Portare il libro");
        shadowOf(form).clickMenuItem(R.id.send);
        ClassJobs.returnResult(classe, form);
        // A note carries subject 0. It takes index 2 again, as the deleted homework left that
        // place free.
        assertEquals("AGNT " + date(2) + " 00:00:00 Portare il libro 4210001 0", events().get(2));
    }

    @Test
    public void menuOpensTheClassAgendaPage() throws Exception {
        Activity classe = ClassJobs.openClass(R.id.agenda);
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) classe.findViewById(R.id.toolbar)).getMenu();
        assertEquals(classe.getString(R.string.menu_web), menu.findItem(R.id.action_web).getTitle().toString());
        shadowOf(classe).clickMenuItem(R.id.action_web);
        Activity web = StartApp.follow(classe);
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The page address is the register server's base, with the class id 101 as a parameter.
        assertTrue(url, url.startsWith(RegisterServer.getBaseUrl()) && url.endsWith("cvv/app/default/agenda.php?classe_id=101"));
    }
}
