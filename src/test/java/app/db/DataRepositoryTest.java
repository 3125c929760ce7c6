/*
 * Runs DataRepository against a freshly initialised SQLite database under Robolectric and reads
 * rows back with DBFlow queries. Fixtures are built from JSON through a Gson with a date-only
 * format, so stored dates equal the midnight values from day(). The tests show that saving lessons
 * or notes for a class and day replaces that day's earlier rows, including the hour statuses of
 * lessons. Notes are not kept while no user exists, and saving a new user drops the old user and
 * accounts that are not its own.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Lesson;
import eu.dalmelia.classevivadocente.models.Note;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.network.ChoiceResponse;
import eu.dalmelia.classevivadocente.models.student.StudentHourStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the jobs read back after DataRepository replaced or saved rows in the real SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {

    /**
     * The date-only format matches both the evtDate strings and day(), so parsed dates compare
     * equal.
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

    private final DataRepository repository = new DataRepository();
    /**
     * A class with only its id set; 7 matches the classId on the notes, and lessons pick it up
     * when saved.
     */
    private final Classe klass = GSON.fromJson("{\"classId\":7}", Classe.class);

    @Before
    public void openDatabase() {
        // Runs before each test so the repository has an open database.
        AppDatabase.init(RuntimeEnvironment.getApplication());
    }

    private static Date day(String date) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date);
    }

    private static void signIn(String username, String identity) {
        // Saves a user row directly, bypassing the repository.
        new User.Builder().username(username).identity(identity).build().save();
    }

    /**
     * Builds a lesson with one HAT1 status per student id, and evtHPos reuses the id. For example,
     * lesson(1, …, 10, 11) gives two statuses, which become two hour-status rows for event 1.
     */
    private static Lesson lesson(int id, String date, String code, int... students) {
        StringBuilder statuses = new StringBuilder();
        for (int student : students) {
            // Adds a comma only between entries so the JSON array stays valid.
            statuses.append(statuses.length() > 0 ? "," : "")
                    .append("{\"studentId\":").append(student).append(",\"status\":\"HAT1\"}");
        }
        return GSON.fromJson("{\"evtId\":" + id + ",\"evtDate\":\"" + date + "\",\"evtCode\":\"" + code
                + "\",\"authorId\":\"1234\",\"evtHPos\":" + id + ",\"studentStatus\":[" + statuses + "]}", Lesson.class);
    }

    private static Note note(int id, String date, int authorId) {
        return GSON.fromJson("{\"evtId\":" + id + ",\"evtDate\":\"" + date + "\",\"evtCode\":\"NTCL\",\"authorId\":"
                + authorId + ",\"classId\":7,\"evtText\":\"note " + id + "\"}", Note.class);
    }

    private static List<Integer> hourStatusEvents() {
        List<Integer> events = new ArrayList<>();
        // Collects the event id of every hour-status row and sorts them, so the assertion does not
        // depend on insertion order.
        for (StudentHourStatus status : SQLite.select().from(StudentHourStatus.class).queryList()) {
            events.add(status.getEventId());
        }
        Collections.sort(events);
        return events;
    }

    @Test
    public void lessonsOfADayAreReplacedWithTheirHourStatuses() throws Exception {
        signIn("teacher@school.example", "S1234X");
        repository.saveLessonsOnDate(Arrays.asList(lesson(1, "2024-03-04", "LSF0", 10, 11)), klass, day("2024-03-04"));
        repository.saveLessonsOnDate(Arrays.asList(lesson(3, "2024-03-05", "LSF0", 10)), klass, day("2024-03-05"));
        // Two statuses from lesson 1 and one from lesson 3.
        assertEquals(Arrays.asList(1, 1, 3), hourStatusEvents());

        Lesson replacement = lesson(2, "2024-03-04", "LSS0", 12);
        // Replacing 4 March removes lesson 1 and both its statuses, while the 5 March lesson is
        // left alone.
        repository.saveLessonsOnDate(Arrays.asList(replacement), klass, day("2024-03-04"));
        replacement.save();

        List<Lesson> lessons = repository.getLessonsOnDateForClass(day("2024-03-04"), klass);
        assertEquals(1, lessons.size());
        Lesson stored = lessons.get(0);
        assertEquals(2, stored.getEvtId());
        assertEquals(day("2024-03-04"), stored.getEvtDate());
        assertEquals(Lesson.EventCode.LSS0, stored.getEvtCode());
        // The lesson JSON has no classId, so the 7 comes from the class passed to the repository;
        // the user is read from authorId.
        assertEquals(7, stored.getClassId());
        assertEquals("1234", stored.getUser());
        // Lesson 2 brought one status and lesson 3's status survived, giving [2, 3].
        assertEquals(Arrays.asList(2, 3), hourStatusEvents());
        assertEquals(1, repository.getLessonsOnDateForClass(day("2024-03-05"), klass).size());
    }

    @Test
    public void notesOfADayAreReplacedAndReadBackForTheAuthor() throws Exception {
        signIn("teacher@school.example", "S1234X");
        // Note 4 has a different author from note 1; both belong to 4 March.
        repository.saveNotes(Arrays.asList(note(1, "2024-03-04", 1234), note(4, "2024-03-04", 99)), klass, day("2024-03-04"));
        repository.saveNotes(Arrays.asList(note(2, "2024-03-05", 1234)), klass, day("2024-03-05"));
        // Replaces both earlier notes of 4 March whatever their author, leaving notes 2 and 3.
        repository.saveNotes(Arrays.asList(note(3, "2024-03-04", 1234)), klass, day("2024-03-04"));

        List<Note> notes = repository.getNotes(day("2024-03-04"));
        assertEquals(1, notes.size());
        assertEquals(3, notes.get(0).getId());
        assertEquals(Note.EventCode.NTCL, notes.get(0).getEvtCode());
        assertEquals(day("2024-03-04"), notes.get(0).getEvtDate());
        assertEquals(2, repository.getNotes(day("2024-03-05")).get(0).getId());
        // Two rows in total, one for each day.
        assertEquals(2, SQLite.selectCountOf().from(Note.class).count());
    }

    @Test
    public void aNewUserReplacesTheOldOneAndKeepsOnlyItsOwnAccounts() throws Exception {
        // With an empty database, hasUser is false and getUser returns null rather than throwing.
        assertFalse(repository.hasUser());
        assertNull(repository.getUser());
        repository.saveNotes(Arrays.asList(note(1, "2024-03-04", 1234)), klass, day("2024-03-04"));
        // With no user, the notes are not stored at all.
        assertEquals(0, SQLite.selectCountOf().from(Note.class).count());

        signIn("old@school.example", "S1234X");
        account("old@school.example", "S1234X");
        account("new@school.example", "S5678X");
        // No identity is set here, yet the stored user below reports S5678X, the identity of the
        // account saved under its email.
        new User.Builder().username("new@school.example").build().save();

        assertTrue(repository.hasUser());
        assertEquals(1, repository.getUsers().size());
        User user = repository.getUser();
        assertEquals("new@school.example", user.getUsername());
        assertEquals("S5678X", user.getIdentity());
        List<ChoiceResponse> accounts = SQLite.select().from(ChoiceResponse.class).queryList();
        // Only the account matching the new user's email is left.
        assertEquals(1, accounts.size());
        assertEquals("new@school.example", accounts.get(0).getEmail());

        repository.saveNotes(Arrays.asList(note(1, "2024-03-04", 5678)), klass, day("2024-03-04"));
        // Saving notes works once a user exists.
        assertEquals(1, repository.getNotes(day("2024-03-04")).size());
    }

    private static void account(String email, String identity) {
        // Stores an account row with just an email and an identity, the fields the user check
        // above matches.
        ChoiceResponse account = new ChoiceResponse();
        account.setEmail(email);
        account.setIdentity(identity);
        account.save();
    }
}
