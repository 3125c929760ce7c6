/*
 * Drives the class notes job through the class screen with RegisterServer behind it. Tapping a
 * student row opens that student's notes, while tapping the row's first child opens the note form.
 * A long press starts a multi-selection, whose action opens one form for every selected student.
 * After each form returns, ownNotes() reads back the teacher's personal notes, those with code
 * NTNT, as the server stores them, so what was sent and what was deleted can be checked.
 */
package app.ui.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.StudentAnnotationsActivity;
import eu.dalmelia.classevivadocente.activities.forms.AddNoteActivity;
import server.RegisterServer;
import start.StartApp;

/** Jobs 18 and 19: the class's students with their notes, and personal notes written or removed. */
@RunWith(RobolectricTestRunner.class)
public class ClassNotesTest {

    @After
    public void stopServer() {
        // Runs after every test, so no server is left running into the next one.
        RegisterServer.stop();
    }

    /** The signed-in teacher's personal notes as the server stand-in keeps them: student, text, colour, public. */
    private static List<String> ownNotes() {
        List<String> notes = new ArrayList<>();
        for (JsonElement row : RegisterServer.getState().data().getAsJsonArray("notes")) {
            // Keeps only the NTNT rows, so notes of other kinds in the same array never enter the
            // comparison.
            if ("NTNT".equals(row.getAsJsonObject().get("evtCode").getAsString())) {
                // studentId and isPublic are written as raw JSON, giving for example "1001 Porta
                // il libro FF0000 true".
                notes.add(row.getAsJsonObject().get("studentId") + " " + row.getAsJsonObject().get("evtText").getAsString()
                        + " " + row.getAsJsonObject().get("color").getAsString() + " " + row.getAsJsonObject().get("isPublic"));
            }
        }
        return notes;
    }

    /**
     * The view holder is null when the row is not laid out, and the click then throws.
     */
    private static Activity openForm(Activity classe, int position) throws Exception {
        RecyclerView students = ClassJobs.list(classe);
        ((ViewGroup) students.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
        Activity form = StartApp.follow(classe);
        assertTrue(form instanceof AddNoteActivity);
        return form;
    }

    @Test
    public void classStudentsAndAStudentsNotes() throws Exception {
        Activity classe = ClassJobs.openClass(R.id.notes);
        String shown = StartApp.texts(classe);
        // The students are numbered in the order of the list.
        assertTrue(shown, shown.contains("1. Bruno Alessia\n2. Colombo Marco\n3. Esposito Sara"));

        // Position 1 is the second student, so this screen shows that student's notes.
        ClassJobs.list(classe).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity annotations = StartApp.follow(classe);
        assertTrue(annotations instanceof StudentAnnotationsActivity);
        // Lays the screen out so that its texts are filled in before they are read.
        ClassJobs.layout(annotations);
        shown = StartApp.texts(annotations);
        assertTrue(shown, shown.startsWith("Colombo Marco\n3A\n") && shown.contains("ROSSI MARIA\nNon ha svolto i compiti"));
    }

    @Test
    public void writesAndRemovesPersonalNotes() throws Exception {
        Activity classe = ClassJobs.openClass(R.id.notes);

        // One student: a new note has nothing to delete; confirming twice sends it once
        Activity form = openForm(classe, 0);
        assertTrue(StartApp.texts(form).startsWith("Bruno Alessia\n3A\n"));
        // A new note has no delete item in the menu.
        assertNull(ClassJobs.menu(form).findItem(R.id.delete));
        ClassJobs.enabled(form, EditText.class, 0).setText("Porta il libro");
        ClassJobs.enabled(form, RadioButton.class, 3).performClick();
        // Radio 4 is the last choice clicked, and the stored colour ends as FF0000.
        ClassJobs.enabled(form, RadioButton.class, 4).performClick();
        // Toggling the switch is what makes the stored note public.
        ClassJobs.enabled(form, SwitchCompat.class, 0).performClick();
        shadowOf(form).clickMenuItem(R.id.send);
        // The second send still leaves only one stored note.
        shadowOf(form).clickMenuItem(R.id.send);
        ClassJobs.returnResult(classe, form);
        assertEquals("[1001 Porta il libro FF0000 true]", ownNotes().toString());

        // Many students: a long press starts the selection, a tap adds one, the action opens one form
        RecyclerView students = ClassJobs.list(classe);
        // The long press selects position 1, and the following tap adds position 2.
        students.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        students.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Layout is needed before the selection header shows its count.
        ClassJobs.layout(classe);
        assertTrue(StartApp.texts(classe).startsWith("2 studenti selezionati"));
        classe.findViewById(R.id.action_multiple_events).performClick();
        Activity many = StartApp.follow(classe);
        ClassJobs.enabled(many, EditText.class, 0).setText("Verifica spostata");
        // Radio 1 gives 5291EF. The switch is never touched, so public stays false.
        ClassJobs.enabled(many, RadioButton.class, 1).performClick();
        shadowOf(many).clickMenuItem(R.id.send);
        ClassJobs.returnResult(classe, many);
        // One note is stored for each selected student, in selection order.
        assertEquals("[1001 Porta il libro FF0000 true, 1002 Verifica spostata 5291EF false, 1003 Verifica spostata 5291EF false]", ownNotes().toString());

        // The reloaded list brings the first student's note of today back into the form, which removes it
        Activity edit = openForm(classe, 0);
        assertEquals("Porta il libro", ClassJobs.views(edit, EditText.class).get(0).getText().toString());
        assertNotNull(ClassJobs.menu(edit).findItem(R.id.delete));
        shadowOf(edit).clickMenuItem(R.id.delete);
        ClassJobs.returnResult(classe, edit);
        // Only that note goes; the two notes from the multiple selection remain.
        assertEquals("[1002 Verifica spostata 5291EF false, 1003 Verifica spostata 5291EF false]", ownNotes().toString());
    }
}
