/*
 * Exercises the RequestEntry factories, each giving a RequestCache for one request and its
 * arguments, over the app database opened before each test. An ETag set while no user is stored is
 * dropped, and once a user is saved ETags persist with a timestamp and are read back by a newly
 * built entry for the same request and arguments.
 */
package request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.db.AppDatabase;
import com.google.gson.Gson;

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.User;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ETags the loaders send back are kept per request, arguments and signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class RequestCacheTest {

    private final Classe klass = new Gson().fromJson("{\"classId\":7}", Classe.class);

    @Before
    public void openDatabase() {
        // Runs before every test because RequestCache and User.save both go through the database.
        AppDatabase.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eTagsAreKeptPerRequestAndArgumentsOnlyWhileAUserIsStored() {
        Date monday = new Date(1709506800000L);
        Date tuesday = new Date(1709593200000L);
        RequestCache mondayLessons = RequestEntry.forLessonsByClassAndDate(klass, monday);
        mondayLessons.setETag("\"a\"");
        // With no user stored, setETag keeps nothing: getETag is null and the timestamp is -1.
        assertNull(mondayLessons.getETag());
        assertEquals(-1, mondayLessons.getTimestamp());

        // Saving a user is what lets the later setETag calls persist.
        new User.Builder().username("teacher@school.example").identity("S1234X").build().save();
        mondayLessons.setETag("\"a\"");
        // The second value replaces the first under the same key, so "b" is read back.
        mondayLessons.setETag("\"b\"");
        RequestEntry.forMyClasses().setETag("\"c\"");

        // A new entry for the same class and date finds the ETag, so entries are matched by
        // request and arguments, not by object.
        assertEquals("\"b\"", RequestEntry.forLessonsByClassAndDate(klass, monday).getETag());
        assertTrue(mondayLessons.getTimestamp() > 0);
        // Another date gives another key, which has no ETag.
        assertNull(RequestEntry.forLessonsByClassAndDate(klass, tuesday).getETag());
        assertEquals("\"c\"", RequestEntry.forMyClasses().getETag());

        // the whole grades list shares its key with one subject's grades, not its ETag
        RequestEntry.forGradesBySubject(new Gson().fromJson("{\"classId\":7,\"classType\":\"C\"}", Classe.class),
                new Gson().fromJson("{\"subjectId\":3}", Subject.class)).setETag("\"d\"");
        assertNull(RequestEntry.forGrades().getETag());
    }
}
