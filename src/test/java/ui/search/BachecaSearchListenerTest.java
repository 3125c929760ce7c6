/*
 * Robolectric test of StudentListAdapter with BachecaSearchListener: it builds a three-student
 * class, checks the sort order and the one shared section, then filters by last name, first name
 * and an empty query, waiting on each filter through awaitFilter.
 */
package ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.students.StudentListAdapter;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.student.Student;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.IHeader;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A class's student list: one section of sorted students, narrowed by the search box. */
@RunWith(RobolectricTestRunner.class)
public class BachecaSearchListenerTest {

    private static Student student(int id, String first, String last) {
        return new Student.Builder().studentId(id).firstName(first).lastName(last).isAttending(true).build();
    }

    private static void awaitFilter(StudentListAdapter adapter) throws InterruptedException {
        // the filter starts from a main-thread message and runs in the background
        for (int i = 0; i < 25 || adapter.isFiltering() && i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle delivers whatever the background filter posted back during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void studentListShowsSectionAndFiltersByName() throws InterruptedException {
        Classe classe = new Classe.Builder().classId(7).className("3A").students(Arrays.asList(
                student(1, "Mario", "Rossi"), student(2, "Anna", "Bianchi"), student(3, "Luca", "Verdi"))).build();
        StudentListAdapter adapter = new StudentListAdapter(classe);

        // the students in last-name order, all in the one section of the class
        assertEquals(3, adapter.getItemCount());
        assertEquals("Bianchi", adapter.getStudent(0).getLastName());
        assertEquals("Rossi", adapter.getStudent(1).getLastName());
        assertEquals("Verdi", adapter.getStudent(2).getLastName());
        // The raw cast reaches the FlexibleAdapter section calls; items 0 and 2 sharing one header
        // shows all three students sit in the class's single section.
        FlexibleAdapter<IFlexible> flexible = (FlexibleAdapter) adapter;
        IHeader section = flexible.getHeaderOf(flexible.getItem(0));
        assertNotNull(section);
        assertSame(section, flexible.getHeaderOf(flexible.getItem(2)));
        assertEquals(3, flexible.getSectionItems(section).size());

        BachecaSearchListener search = new BachecaSearchListener(adapter);
        // Matching ignores case, so "ross" keeps only Rossi; onQueryTextChange reports the text as
        // handled.
        assertTrue(search.onQueryTextChange("ross"));
        awaitFilter(adapter);
        assertEquals(1, adapter.getItemCount());
        assertEquals("Rossi", adapter.getStudent(0).getLastName());

        // first names match too; an empty query brings every student back
        search.onQueryTextSubmit("anna");
        awaitFilter(adapter);
        assertEquals(1, adapter.getItemCount());
        assertEquals("Bianchi", adapter.getStudent(0).getLastName());
        search.onQueryTextSubmit("");
        awaitFilter(adapter);
        assertEquals(3, adapter.getItemCount());
    }
}
