/*
 * Stores one student's justification events for a class through DataRepository, then checks which
 * of them ClassSummaryAdapter lists and how it groups them under headers. A second adapter, built
 * after a note is stored and with headers shown from start-up, checks that reloading events and
 * notes keeps the item count unchanged instead of adding sections again. Robolectric supplies the
 * application context, and the main looper is idled so that posted header updates run before the
 * counts are read.
 */
package app.schoolbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.db.AppDatabase;
import app.db.DataRepository;
import eu.dalmelia.classevivadocente.misc.deserializers.GsonFactory;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Justification;
import eu.dalmelia.classevivadocente.models.Note;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.student.Student;
import eu.davidea.flexibleadapter.items.ISectionable;

/** The day detail lists only the open events that carry a code, late entries of both kinds under one header. */
@RunWith(RobolectricTestRunner.class)
public class ClassSummaryAdapterTest {

    @Test
    public void listsOpenEventsGroupedByStatus() {
        Context context = RuntimeEnvironment.getApplication();
        AppDatabase.init(context);
        new User.Builder().username("maria.rossi").identity("A4210001K").build().save();
        Gson gson = GsonFactory.create();
        Classe classe = gson.fromJson("{\"classId\":101,\"className\":\"3A\",\"classType\":\"C\"}", Classe.class);
        Student student = gson.fromJson("{\"studentId\":1003,\"firstName\":\"SARA\",\"lastName\":\"ESPOSITO\"}", Student.class);
        // The student's user value is the digit run inside the saved user's identity "A4210001K".
        student.setUser("4210001");
        // Five events: ABA0, ABR1 and ABR0 are open, ABU0 is justified, and the last has no code;
        // only the first three should be listed.
        List<Justification> events = gson.fromJson("["
                + "{\"evtIdSet\":\"1\",\"evtCode\":\"ABA0\",\"studentId\":1003,\"evtDate\":\"2026-12-10\",\"isJustified\":false},"
                + "{\"evtIdSet\":\"2\",\"evtCode\":\"ABR1\",\"studentId\":1003,\"evtDate\":\"2026-12-11\",\"isJustified\":false},"
                + "{\"evtIdSet\":\"3\",\"evtCode\":\"ABR0\",\"studentId\":1003,\"evtDate\":\"2026-12-12\",\"isJustified\":false},"
                + "{\"evtIdSet\":\"4\",\"evtCode\":\"ABU0\",\"studentId\":1003,\"evtDate\":\"2026-12-13\",\"isJustified\":true},"
                + "{\"evtIdSet\":\"5\",\"studentId\":1003,\"evtDate\":\"2026-12-13\",\"isJustified\":false}]",
                new TypeToken<List<Justification>>() { }.getType());
        // The events are stored against both this class and this student.
        new DataRepository().saveJustifications(events, classe, student);

        ClassSummaryAdapter adapter = new ClassSummaryAdapter(context, classe, student, new Date());
        // no lessons that day: no hours section, which counts as having hours
        assertTrue(adapter.hasHourItems());
        // the justified exit and the event without a code are left out; newest first
        assertEquals(3, adapter.getItemCount());
        // With the newest first, positions 0, 1 and 2 hold ABR0, ABR1 and ABA0.
        ISectionable late = (ISectionable) adapter.getItem(0);
        ISectionable shortLate = (ISectionable) adapter.getItem(1);
        ISectionable absence = (ISectionable) adapter.getItem(2);
        // The two late entries share one header object, while the absence gets a different one.
        assertSame(late.getHeader(), shortLate.getHeader());
        assertNotSame(late.getHeader(), absence.getHeader());

        // as the day's screen shows them, with headers, a reload of the events or of the notes replaces
        // their sections and headers instead of adding them again
        Note note = gson.fromJson("{\"evtId\":9,\"studentId\":1003,\"evtCode\":\"NTCL\",\"evtText\":\"Compiti\","
                + "\"classId\":101,\"evtDate\":\"2026-12-10\"}", Note.class);
        new DataRepository().saveNotes(Collections.singletonList(note), classe, new Date());
        student.invalidateAnnotations();
        ClassSummaryAdapter shown = new ClassSummaryAdapter(context, classe, student, new Date());
        // Headers are shown at start-up through a posted update, which is why the main looper is
        // idled before counting.
        shown.setDisplayHeadersAtStartUp(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Seven items with headers and the note present; the same count after the reload below
        // shows the sections were replaced.
        assertEquals(7, shown.getItemCount());
        // Events are reloaded from the student's justifications for this class, then the notes are
        // refreshed, before the looper runs again.
        shown.reloadJustifications(student.getJustifications(classe));
        shown.refreshNotes(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, shown.getItemCount());
    }
}
