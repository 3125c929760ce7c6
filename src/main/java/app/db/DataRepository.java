/*
 * Keeps the signed-in user's data in a local DBFlow/SQLite database and reads it back. Most public
 * save methods resolve the user id from the stored User row and return early when there is none.
 * They then run a private replace helper inside executeTransaction. That helper deletes the rows
 * in the affected scope (user plus class, date window, subject or type) and saves the new rows
 * stamped with that user id, and the public getters filter on the same columns. The class has no
 * fields, so all shared state lives in the database. The nested static classes are schema
 * migrations and TableRecreator hooks.
 */
package app.db;

import android.database.Cursor;

import eu.dalmelia.classevivadocente.models.Agenda;
import eu.dalmelia.classevivadocente.models.Agenda_Table;
import eu.dalmelia.classevivadocente.models.Card;
import eu.dalmelia.classevivadocente.models.Card_Table;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Classe_Table;
import eu.dalmelia.classevivadocente.models.ContentsDiary;
import eu.dalmelia.classevivadocente.models.ContentsDiary_Table;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.Grade_Table;
import eu.dalmelia.classevivadocente.models.Justification;
import eu.dalmelia.classevivadocente.models.Justification_Table;
import eu.dalmelia.classevivadocente.models.Lesson;
import eu.dalmelia.classevivadocente.models.LessonType;
import eu.dalmelia.classevivadocente.models.LessonType_Table;
import eu.dalmelia.classevivadocente.models.Lesson_Table;
import eu.dalmelia.classevivadocente.models.Mdn;
import eu.dalmelia.classevivadocente.models.Mdn_Table;
import eu.dalmelia.classevivadocente.models.NetworkRequestsInterval;
import eu.dalmelia.classevivadocente.models.NetworkRequestsInterval_Table;
import eu.dalmelia.classevivadocente.models.Note;
import eu.dalmelia.classevivadocente.models.Note_Table;
import eu.dalmelia.classevivadocente.models.Options;
import eu.dalmelia.classevivadocente.models.PendingEvent;
import eu.dalmelia.classevivadocente.models.PendingEvent_Table;
import eu.dalmelia.classevivadocente.models.Scale;
import eu.dalmelia.classevivadocente.models.ScaleValue;
import eu.dalmelia.classevivadocente.models.ScaleValue_Table;
import eu.dalmelia.classevivadocente.models.Scale_Table;
import eu.dalmelia.classevivadocente.models.Skill;
import eu.dalmelia.classevivadocente.models.Skill_Table;
import eu.dalmelia.classevivadocente.models.SkillsAggregator;
import eu.dalmelia.classevivadocente.models.StudentProfile;
import eu.dalmelia.classevivadocente.models.StudentProfile_Table;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.Subject_Table;
import eu.dalmelia.classevivadocente.models.Teacher;
import eu.dalmelia.classevivadocente.models.Teacher_Table;
import eu.dalmelia.classevivadocente.models.Timeframes;
import eu.dalmelia.classevivadocente.models.Timeframes_Table;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.bacheca.Attachment;
import eu.dalmelia.classevivadocente.models.bacheca.Attachment_Table;
import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;
import eu.dalmelia.classevivadocente.models.bacheca.BachecaItem;
import eu.dalmelia.classevivadocente.models.bacheca.BachecaItem_Table;
import eu.dalmelia.classevivadocente.models.bacheca.BachecaReply;
import eu.dalmelia.classevivadocente.models.bacheca.BachecaReply_Table;
import eu.dalmelia.classevivadocente.models.bacheca.BachecaResponse;
import eu.dalmelia.classevivadocente.models.bacheca.Bacheca_Table;
import eu.dalmelia.classevivadocente.models.components.Component;
import eu.dalmelia.classevivadocente.models.components.ComponentAggregator;
import eu.dalmelia.classevivadocente.models.components.Component_Table;
import eu.dalmelia.classevivadocente.models.components.Level;
import eu.dalmelia.classevivadocente.models.components.Level_Table;
import eu.dalmelia.classevivadocente.models.components.Period;
import eu.dalmelia.classevivadocente.models.components.Period_Table;
import eu.dalmelia.classevivadocente.models.didattica.AttachedTo;
import eu.dalmelia.classevivadocente.models.didattica.Content;
import eu.dalmelia.classevivadocente.models.didattica.Folder;
import eu.dalmelia.classevivadocente.models.didattica.Folder_Table;
import eu.dalmelia.classevivadocente.models.didattica.SharedWith;
import eu.dalmelia.classevivadocente.models.network.PlainResponse;
import eu.dalmelia.classevivadocente.models.network.PlainResponse_Table;
import eu.dalmelia.classevivadocente.models.student.ExcusedReason;
import eu.dalmelia.classevivadocente.models.student.ExcusedReason_Table;
import eu.dalmelia.classevivadocente.models.student.Student;
import eu.dalmelia.classevivadocente.models.student.StudentClass;
import eu.dalmelia.classevivadocente.models.student.StudentHourStatus;
import eu.dalmelia.classevivadocente.models.student.StudentHourStatus_Table;
import eu.dalmelia.classevivadocente.models.student.StudentStatus;
import eu.dalmelia.classevivadocente.models.student.StudentStatus_Table;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.core.StringUtils;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import app.util.DateUtils2;
import request.RequestEntry;
import table.TableRecreator;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Methods to save and retrieve database models.
 */

public class DataRepository {

    /**
     * Runs replaceDiaries as one DBFlow transaction on the calling thread, so the table wipe and
     * the inserts commit together or not at all.
     */
    private static void replaceContentsDiaries(List<ContentsDiary> list) {
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceDiaries(list, db));
    }

    /**
     * Replaces only the default subjects of one class for one user. Non-default subjects of the
     * same class are handled by replaceNonDefaultSubjects and are left untouched here.
     */
    private static void replaceDefaultSubjects(final String userId, final Classe klass, final List<Subject> subjects, DatabaseWrapper db) {
        // The delete must come before the saves; otherwise the freshly saved rows, which also get
        // isDefault true, would match this filter and be removed.
        SQLite.delete().from(Subject.class)
                .where(Subject_Table.user.is(userId))
                .and(Subject_Table.classId.is(klass.getClassId()))
                .and(Subject_Table.isDefault.is(true))
                .execute();

        for (Subject subject : subjects) {
            // A subject without a description is dropped. Because the old default rows were
            // already deleted, such a subject ends up absent from the table rather than kept in
            // its previous form.
            if (subject.getDescription() == null) continue;

            subject.setUser(userId);
            subject.setDefault(true);
            subject.setClassId(klass.getClassId());
            subject.save();
        }
    }

    /**
     * The old rows arrive as model objects that saveTeachers queried before the transaction, so
     * each one is deleted by its own key. The new teachers are then saved under the user.
     */
    private static void replaceTeachers(final List<Teacher> oldTeachers, final List<Teacher> newTeachers,
                                        final String userId, DatabaseWrapper db) {
        for (Teacher teacher : oldTeachers) {
            teacher.delete();
        }
        for (Teacher teacher : newTeachers) {
            teacher.setUser(userId);
            teacher.save();
        }
    }

    /**
     * Clears every excused reason of the user and saves the new list. An empty list therefore
     * leaves the user with no reasons stored.
     */
    private static void replaceExcusedReasons(final String userId,
                                              final List<ExcusedReason> excusedReasons, DatabaseWrapper db) {
        SQLite.delete().from(ExcusedReason.class).where(ExcusedReason_Table.userId.is(userId)).execute();
        for (ExcusedReason excusedReason : excusedReasons) {
            excusedReason.setUserId(userId);
            excusedReason.save();
        }
    }

    /**
     * Only grades entered by this user are replaced: rows match when user equals the identity
     * string and teacherId equals the same identity read as a number.
     */
    private static void replaceTeacherGrades(String userId, List<Grade> grades, DatabaseWrapper db) {
        // Example: identity "1234" deletes rows with user "1234" and teacherId 1234, while grades
        // of other teachers stored for that user stay. A non-numeric identity makes
        // Integer.valueOf throw NumberFormatException before anything is deleted.
        SQLite.delete().from(Grade.class)
                .where(Grade_Table.user.is(userId))
                .and(Grade_Table.teacherId.is(Integer.valueOf(userId)))
                .execute();
        for (Grade grade : grades) {
            grade.setUser(userId);
            grade.save();
        }
    }

    /**
     * Unlike replaceTeacherGrades, this delete ignores teacher and class, so every grade of the
     * user for that subject id is replaced by the given list.
     */
    private static void replaceSubjectGrades(final String userId, final int subjectId, List<Grade> grades, DatabaseWrapper db) {
        SQLite.delete().from(Grade.class)
                .where(Grade_Table.user.is(userId))
                .and(Grade_Table.subjectId.is(subjectId))
                .execute();
        for (Grade grade : grades) {
            grade.setUser(userId);
            grade.save();
        }
    }

    /**
     * The delete matches on student id alone, so it removes that student's justifications whatever
     * their user or class. The new rows are given the class id here; their user was set beforehand
     * by saveJustifications.
     */
    private static void replaceJustifications(Student student, List<Justification> justifications,
                                              Classe klass, DatabaseWrapper db) {
        SQLite.delete().from(Justification.class)
                .where(Justification_Table.studentId.is(student.getStudentId()))
                .execute();
        for (Justification justification : justifications) {
            justification.setClassId(klass.getClassId());
            justification.save();
        }
    }

    /**
     * Merges rather than replaces: a stored row is deleted only when its id appears in the new
     * list for the same user and type. Example: stored ids 1, 2, 3 and new ids 2, 4 delete row 2,
     * then save 2 and 4, leaving 1, 2, 3, 4.
     */
    private static void replaceLessonTypes(List<LessonType> lessonTypes, String userId,
                                           LessonType.Type type, DatabaseWrapper db) {
        // One delete statement runs per incoming lesson type, so an empty list deletes nothing and
        // saves nothing.
        for (LessonType lessonType : lessonTypes) {
            SQLite.delete().from(LessonType.class)
                    .where(LessonType_Table.user.is(userId))
                    .and(LessonType_Table.type.is(type))
                    .and(LessonType_Table.id.is(lessonType.getId())).execute();
        }
        for (LessonType lessonType : lessonTypes) {
            lessonType.setType(type);
            lessonType.setUser(userId);
            lessonType.save();
        }
    }

    /**
     * Before each old lesson is deleted, its StudentHourStatus rows for the same user are removed
     * by event id. This keeps statuses from pointing at a lesson that no longer exists. The new
     * lessons are then bound to the class and the user.
     */
    private static void replaceLessons(List<Lesson> oldLessons, String userId, List<Lesson> newLessons, Classe klass, DatabaseWrapper db) {
        for (Lesson lesson : oldLessons) {
            // The status rows are looked up through the lesson's event id, so they must be deleted
            // while the lesson object is still at hand.
            SQLite.delete().from(StudentHourStatus.class).where(StudentHourStatus_Table.eventId.is(lesson.getEvtId())).and(StudentHourStatus_Table.user.is(userId)).execute();
            lesson.delete();
        }
        for (Lesson lesson : newLessons) {
            lesson.setClassId(klass.getClassId());
            lesson.setUser(userId);
            lesson.save();
        }
    }

    /**
     * Same steps as replaceLessons. saveClassLessonsInRange uses it with old lessons selected over
     * a date range instead of a single day.
     */
    private static void replaceClassLessons(List<Lesson> oldLessons, String userId, List<Lesson> newLessons,
                                            Classe klass, DatabaseWrapper db) {
        for (Lesson lesson : oldLessons) {
            SQLite.delete().from(StudentHourStatus.class).where(StudentHourStatus_Table.eventId.is(lesson.getEvtId())).and(StudentHourStatus_Table.user.is(userId)).execute();
            lesson.delete();
        }
        for (Lesson lesson : newLessons) {
            lesson.setClassId(klass.getClassId());
            lesson.setUser(userId);
            lesson.save();
        }
    }

    /**
     * Same removal of old lessons and their StudentHourStatus rows as the class variants. The new
     * lessons get only the user, so each keeps whatever class id it already carries.
     */
    private static void replaceUserLessons(List<Lesson> oldLessons, String userId,
                                           List<Lesson> newLessons, DatabaseWrapper db) {
        for (Lesson lesson : oldLessons) {
            SQLite.delete().from(StudentHourStatus.class).where(StudentHourStatus_Table.eventId.is(lesson.getEvtId()))
                    .and(StudentHourStatus_Table.user.is(userId)).execute();
            lesson.delete();
        }
        for (Lesson lesson : newLessons) {
            lesson.setUser(userId);
            lesson.save();
        }
    }

    /**
     * Replaces one class's notes for one day, from date to DateUtils2.endOfDay(date). The lower
     * bound is the date as passed in, not normalized.
     */
    private static void replaceNotes(Classe klass, Date date, String userId, List<Note> notes, DatabaseWrapper db) {
        SQLite.delete().from(Note.class)
                .where(Note_Table.classId.is(klass.getClassId()))
                .and(Note_Table.eventDate.between(date).and(DateUtils2.endOfDay(date)))
                .and(Note_Table.user.is(userId)).execute();
        // This delete is not limited to the day or class: every Mdn row whose mNote_user is this
        // user goes.
        SQLite.delete().from(Mdn.class).where(Mdn_Table.mNote_user.eq(userId)).execute();
        for (Note note : notes) {
            note.setUser(userId);
            note.save();
        }
    }

    /**
     * Replaces notes written by the user in a date window, across all classes. Matching needs the
     * identity as a number for authorId, so a non-numeric identity throws NumberFormatException.
     */
    private static void replaceAuthoredNotes(final Date beginDate, final Date endDate, final String userId, final List<Note> notes, DatabaseWrapper db) {
        SQLite.delete().from(Note.class)
                .where(Note_Table.eventDate.between(beginDate).and(endDate))
                .and(Note_Table.authorId.is(Integer.valueOf(userId)))
                .and(Note_Table.user.is(userId))
                .execute();
        // As in replaceNotes, all of the user's Mdn rows are removed, not only those tied to the
        // notes in the window.
        SQLite.delete().from(Mdn.class).where(Mdn_Table.mNote_user.eq(userId)).execute();

        for (Note note : notes) {
            note.setUser(userId);
            note.save();
        }
    }

    /**
     * Replaces a class's notes in an explicit window, whatever their author, then saves the new
     * notes under the user.
     */
    private static void replaceClassNotesInRange(final Classe klass, final Date beginDate, final Date endDate, final String userId, final List<Note> notes, DatabaseWrapper db) {
        SQLite.delete().from(Note.class)
                .where(Note_Table.classId.is(klass.getClassId()))
                .and(Note_Table.eventDate.between(beginDate).and(endDate))
                .and(Note_Table.user.is(userId))
                .execute();
        // The column is qualified with its table here; the filtered rows are the same as in the
        // other two note helpers, which is all Mdn rows of the user.
        SQLite.delete().from(Mdn.class).where(Mdn_Table.mNote_user.withTable().eq(userId)).execute();
        for (Note note : notes) {
            note.setUser(userId);
            note.save();
        }
    }

    /**
     * Replaces all pending events of one class for one user. Each new event is bound to that class
     * and user before saving, so ids the server sent in other fields cannot move it elsewhere.
     */
    private static void replacePendingEvents(Classe klass, String userId, List<PendingEvent> events, DatabaseWrapper db) {
        SQLite.delete().from(PendingEvent.class)
                .where(PendingEvent_Table.classId.is(klass.getClassId()))
                .and(PendingEvent_Table.user.is(userId))
                .execute();
        for (PendingEvent pendingEvent : events) {
            pendingEvent.setClassId(klass.getClassId());
            pendingEvent.setUser(userId);
            pendingEvent.save();
        }
    }

    /**
     * Three independent replace steps share one transaction, so profiles, skills and scales change
     * together. Each step first clears the user's rows of its table, then saves what the
     * aggregator holds.
     */
    private static void replaceSkills(final String userId, SkillsAggregator skillsAggregator, DatabaseWrapper db) {
        SQLite.delete().from(StudentProfile.class)
                .where(StudentProfile_Table.user.is(userId)).execute();
        for (StudentProfile studentProfile : skillsAggregator.getStudentProfiles()) {
            studentProfile.setUser(userId);
            studentProfile.save();
        }

        // Skills are cleared only after profiles are saved. The order does not matter for
        // correctness because each step filters on a different table.
        SQLite.delete().from(Skill.class)
                .where(Skill_Table.user.is(userId)).execute();
        for (Skill skill : skillsAggregator.getSkills()) {
            skill.setUser(userId);
            skill.save();
        }

        // Both Scale and ScaleValue rows of the user are cleared. Only the aggregator's Scale
        // objects are saved directly in this method.
        SQLite.delete().from(Scale.class)
                .where(Scale_Table.user.is(userId)).execute();
        SQLite.delete().from(ScaleValue.class)
                .where(ScaleValue_Table.user.is(userId)).execute();
        for (Scale scale : skillsAggregator.getScales()) {
            scale.setUser(userId);
            scale.save();
        }
    }

    /**
     * The delete window runs from DateUtils2.startOfDay to endOfDay of the given date, for one
     * class and user. The saved statuses get only the user, so they keep the class and date they
     * carry.
     */
    private static void replaceStudentStatuses(String userId, Classe klass, Date date,
                                               List<StudentStatus> statuses, DatabaseWrapper db) {
        SQLite.delete().from(StudentStatus.class)
                .where(StudentStatus_Table.user.is(userId))
                .and(StudentStatus_Table.classId.is(klass.getClassId()))
                .and(StudentStatus_Table.date.between(DateUtils2.startOfDay(date))
                        .and(DateUtils2.endOfDay(date))).execute();
        for (StudentStatus status : statuses) {
            status.setUser(userId);
            status.save();
        }
    }

    /**
     * Mirror of replaceDefaultSubjects for the isDefault false rows of a class. Subjects without a
     * description are skipped after the delete, so they disappear from the table.
     */
    private static void replaceNonDefaultSubjects(String userId, Classe klass, List<Subject> subjects,
                                                  DatabaseWrapper db) {
        SQLite.delete().from(Subject.class)
                .where(Subject_Table.user.is(userId))
                .and(Subject_Table.classId.is(klass.getClassId()))
                .and(Subject_Table.isDefault.is(false)).execute();
        for (Subject subject : subjects) {
            if (subject.getDescription() == null) continue;

            subject.setUser(userId);
            subject.setClassId(klass.getClassId());
            subject.setDefault(false);
            subject.save();
        }
    }

    /**
     * Replaces the whole teacher list of the user in one delete. saveTeachers instead deletes a
     * list of previously loaded objects.
     */
    private static void replaceUserTeachers(String userId, List<Teacher> teachers, DatabaseWrapper db) {
        SQLite.delete().from(Teacher.class).where(Teacher_Table.mUser.is(userId)).execute();
        for (Teacher teacher : teachers) {
            teacher.setUser(userId);
            teacher.save();
        }
    }

    /**
     * Each timeframe keeps its "HH:mm" start and stop strings. It also gains parsed Date values in
     * start and end, and the queries in this class compare the strings, not the dates.
     */
    private static void replaceTimeframes(String userId, List<Timeframes> timeframes, DatabaseWrapper db) {
        SQLite.delete().from(Timeframes.class).where(Timeframes_Table.user.eq(userId)).execute();
        for (Timeframes timeframe : timeframes) {
            // The parse uses the "HH:mm" pattern, so the resulting Date carries only a time of
            // day. What DateUtils2.parseDate returns for an unparsable string follows that helper.
            Date timeStart = DateUtils2.parseDate(timeframe.getTimeStart(), "HH:mm");
            Date timeStop = DateUtils2.parseDate(timeframe.getTimeStop(), "HH:mm");

            timeframe.setUserId(userId);
            timeframe.setStart(timeStart);
            timeframe.setEnd(timeStop);
            timeframe.save();
        }
    }

    /**
     * Drops and recreates 24 tables, the same list as BaseSchemaMigration, inside the caller's
     * transaction. User, PlainResponse, Timeframes, LessonType and ExcusedReason are not in the
     * list, so their rows survive.
     */
    private static void recreateTables(DatabaseWrapper db) {
        Class[] tables = {
                Bacheca.class, BachecaItem.class, BachecaReply.class, Component.class, Level.class,
                Period.class, AttachedTo.class, Content.class, Folder.class, SharedWith.class,
                Student.class, StudentClass.class, StudentHourStatus.class, StudentStatus.class,
                Agenda.class, Card.class, Classe.class, Grade.class, Justification.class,
                Lesson.class, Note.class, PendingEvent.class, Subject.class, Teacher.class
        };

        // Each table's name and CREATE statement come from the DBFlow ModelAdapter, so the rebuilt
        // schema matches the current model classes.
        for (Class table : tables) {
            ModelAdapter dbSchema = FlowManager.getModelAdapter(table);
            // DROP TABLE IF EXISTS lets the loop run on a database where some tables were never
            // created.
            db.execSQL("DROP TABLE IF EXISTS " + dbSchema.getTableName());
            db.execSQL(dbSchema.getCreationQuery());
        }
    }

    /**
     * Uses update, not save, so only lessons that already have a row are changed; a lesson with no
     * stored row is not inserted.
     */
    private static void updateLessons(List<Lesson> lessons, String userId, DatabaseWrapper db) {
        for (Lesson lesson : lessons) {
            lesson.setUser(userId);
            lesson.update();
        }
    }

    /**
     * Lesson dates are compared by equality and by ranges using this value. Lessons stored under a
     * different time of day would not match these lookups.
     */
    private Date normalizeDate(Date date) {
        return DateUtils2.startOfDay(date);
    }

    /**
     * Returns null when no User row exists or its identity is null; most save methods stop early
     * on that null. Otherwise the identity is passed through StringUtils.stripOuterChars before
     * use as the user key.
     */
    private String getUserIdentity() {
        User user = getUser();
        if (user == null) return null;
        String identity = user.getIdentity();
        if (identity == null) return null;
        return StringUtils.stripOuterChars(identity);
    }

    /**
     * Counts rows in the User table; true when at least one user is stored, regardless of whether
     * its identity is set.
     */
    public boolean hasUser() {
        long count = new Select(Method.count())
                .from(User.class).count();
        return count > 0;
    }

    /**
     * A stored agenda item is replaced only when both begin and end fall inside the window and the
     * user authored it. Items crossing either edge are kept. Example: with a Monday–Friday window,
     * an event from Friday evening to Saturday stays and is saved again alongside the new list.
     */
    private static void replaceAgendaInRange(Date startDate, Date endDate, String userId, List<Agenda> list, DatabaseWrapper db) {
        // authorId is compared to the identity as a number; a non-numeric identity throws
        // NumberFormatException before the delete runs.
        SQLite.delete().from(Agenda.class)
                .where(Agenda_Table.begin.between(startDate).and(endDate))
                .and(Agenda_Table.end.between(startDate).and(endDate))
                .and(Agenda_Table.authorId.is(Integer.valueOf(userId)))
                .and(Agenda_Table.user.is(userId)).execute();
        for (Agenda a : list) {
            a.setUser(userId);
            a.save();
        }
    }

    /**
     * Like replaceAgendaInRange but limited to one class and not to the author, so items by any
     * author in that class are replaced when they lie fully inside the window.
     */
    private static void replaceClassAgenda(Classe klass, Date beginDate, Date endDate, String userId, List<Agenda> list, DatabaseWrapper db) {
        SQLite.delete().from(Agenda.class)
                .where(Agenda_Table.classId.is(klass.getClassId()))
                .and(Agenda_Table.begin.between(beginDate).and(endDate))
                .and(Agenda_Table.end.between(beginDate).and(endDate))
                .and(Agenda_Table.user.is(userId)).execute();
        for (Agenda a : list) {
            a.setUser(userId);
            a.save();
        }
    }

    /**
     * Replaces every Bacheca post of the user, then saves each new post and its attachments, if
     * any, in the same transaction.
     */
    private static void replaceBacheca(String userId, List<Bacheca> bachecaList, DatabaseWrapper db) {
        // Removes attachments whose pubId matches one of the user's Bacheca ids; this runs before
        // the user's Bacheca rows are deleted.
        SQLite.delete().from(Attachment.class)
                .where(Attachment_Table.mPubId.in(SQLite.select(Bacheca_Table.id).from(Bacheca.class)
                        .where(Bacheca_Table.user.is(userId)))).execute();
        // Removing the posts after their attachments keeps the subquery above able to find the old
        // ids.
        SQLite.delete().from(Bacheca.class).where(Bacheca_Table.user.is(userId)).execute();
        for (Bacheca bacheca : bachecaList) {
            bacheca.setUser(userId);
            bacheca.save();
            if (bacheca.getAttachments() != null) {
                for (Attachment attachment : bacheca.getAttachments()) {
                    // Each attachment is linked to its post through the post's pubId before
                    // saving. A post whose attachment list is null is saved without attachments.
                    attachment.setmPubId(bacheca.getPubId());
                    attachment.save();
                }
            }
        }
    }

    /**
     * No delete happens, so cards absent from the list stay stored; save inserts new cards and
     * updates those whose key already exists.
     */
    private static void persistCards(List<Card> cards, DatabaseWrapper db) {
        for (Card card : cards) {
            card.save();
        }
    }

    /**
     * Replaces the user's own (own true) or foreign (own false) classes, leaving class type X rows
     * alone. Those are handled by replaceClassesOfType and read by getClasses.
     */
    private static void replaceClasses(String userId, boolean own, List<Classe> classes, DatabaseWrapper db) {
        // The isMine filter means refreshing own classes never deletes foreign ones and the other
        // way round.
        SQLite.delete().from(Classe.class)
                .where(Classe_Table.user.is(userId))
                .and(Classe_Table.isMine.is(own))
                .and(Classe_Table.mClassType.isNot(Classe.ClassType.X)).execute();
        for (Classe classe : classes) {
            classe.setMine(own);
            classe.setUser(userId);
            classe.save();
        }
    }

    /**
     * Deletes every class of the given type for the user, whatever its isMine flag. The new
     * classes all receive the same own flag.
     */
    private static void replaceClassesOfType(String userId, Classe.ClassType type, List<Classe> classes,
                                             boolean own, DatabaseWrapper db) {
        SQLite.delete().from(Classe.class)
                .where(Classe_Table.user.is(userId))
                .and(Classe_Table.mClassType.is(type)).execute();
        for (Classe classe : classes) {
            classe.setMine(own);
            classe.setUser(userId);
            classe.save();
        }
    }

    /**
     * Replaces periods, levels and components of one class and subject for the user. Each new row
     * is bound to the class id, subject id and user passed in, overriding what the aggregator
     * carried.
     */
    private static void replaceComponents(int classId, int subjectId, String userId,
                                          ComponentAggregator aggregator, DatabaseWrapper db) {
        SQLite.delete().from(Period.class)
                .where(Period_Table.classId.is(classId))
                .and(Period_Table.subjectId.is(subjectId))
                .and(Period_Table.user.is(userId)).execute();
        for (Period period : aggregator.getPeriods()) {
            period.setClassId(classId);
            period.setSubjectId(subjectId);
            period.setUser(userId);
            period.save();
        }

        SQLite.delete().from(Level.class)
                .where(Level_Table.classId.is(classId))
                .and(Level_Table.subjectId.is(subjectId))
                .and(Level_Table.user.is(userId)).execute();
        for (Level level : aggregator.getLevels()) {
            level.setClassId(classId);
            level.setSubjectId(subjectId);
            level.setUser(userId);
            level.save();
        }

        SQLite.delete().from(Component.class)
                .where(Component_Table.classId.is(classId))
                .and(Component_Table.subjectId.is(subjectId))
                .and(Component_Table.user.is(userId)).execute();
        for (Component component : aggregator.getComponents()) {
            component.setClassId(classId);
            component.setSubjectId(subjectId);
            component.setUser(userId);
            component.save();
        }
    }

    /**
     * Clears the whole ContentsDiary table, not per user, and saves the new entries.
     * getContentsDiary likewise reads without a user filter.
     */
    private static void replaceDiaries(List<ContentsDiary> diaries, DatabaseWrapper db) {
        SQLite.delete().from(ContentsDiary.class).execute();
        for (ContentsDiary diary : diaries) {
            diary.save();
        }
    }

    /**
     * Stamps the user on each lesson and updates existing rows in one transaction; nothing happens
     * when no user identity is stored.
     */
    public void updateUserLessons(List<Lesson> lessons) {
        String userIdentity = getUserIdentity();
        if (userIdentity != null) {
            FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> updateLessons(lessons, userIdentity, db));
        }
    }

    /**
     * Removes all PlainResponse and User rows, leaving the other tables as they are. Afterwards
     * getUserIdentity returns null, so most save methods become no-ops and the getters filter on a
     * null user.
     */
    public void clearUserData() {
        SQLite.delete(PlainResponse.class).execute();
        SQLite.delete().from(User.class).execute();
    }

    /**
     * Both bounds go through DateUtils2.startOfDay; the upper bound is the start-of-day value of
     * endDate, not its end. The user and class filters restrict the result to this user's copy of
     * that class.
     */
    public List<Agenda> getClassAgenda(Classe klass, Date startDate, Date endDate) {
        String userId = getUserIdentity();
        return SQLite.select().from(Agenda.class)
                .where(Agenda_Table.begin.between(DateUtils2.startOfDay(startDate))
                        .and(DateUtils2.startOfDay(endDate)))
                .and(Agenda_Table.user.is(userId))
                .and(Agenda_Table.classId.is(klass.getClassId()))
                .queryList();
    }

    /**
     * Returns agenda items authored by the user whose begin lies between date and
     * DateUtils2.nextDay(date). The identity must be numeric; Integer.parseInt throws
     * NumberFormatException otherwise, including when no user is stored.
     */
    public List<Agenda> getAuthoredAgenda(Date date) {
        String userId = getUserIdentity();
        return SQLite.select().from(Agenda.class)
                .where(Agenda_Table.user.is(userId))
                .and(Agenda_Table.authorId.is(Integer.parseInt(userId)))
                .and(Agenda_Table.begin.between(date).and(DateUtils2.nextDay(date)))
                .queryList();
    }

    /**
     * Same window as getClassAgenda but across all classes of the user and all authors.
     */
    public List<Agenda> getAgendaInRange(Date startDate, Date endDate) {
        String userId = getUserIdentity();
        return SQLite.select().from(Agenda.class)
                .where(Agenda_Table.begin.between(DateUtils2.startOfDay(startDate))
                        .and(DateUtils2.startOfDay(endDate)))
                .and(Agenda_Table.user.is(userId))
                .queryList();
    }

    /**
     * Returns every stored User row; getUser instead returns a single row.
     */
    public List<User> getUsers() {
        return new Select()
                .from(User.class).queryList();
    }

    /**
     * Newest posts come first because the list is ordered by date descending.
     */
    public List<Bacheca> getBacheca() {
        String user = getUserIdentity();
        return new Select().from(Bacheca.class)
                .where(Bacheca_Table.user.is(user))
                .orderBy(OrderBy.fromProperty(Bacheca_Table.date).descending())
                .queryList();
    }

    /**
     * Item and reply are looked up separately by pubId, so either may be null in the returned
     * response when it has not been saved.
     */
    public BachecaResponse getBachecaResponse(int pubId) {
        BachecaItem bachecaItem = (BachecaItem)new Select()
                .from(BachecaItem.class)
                .where(BachecaItem_Table.mPubId.is(pubId))
                .querySingle();
        BachecaReply bachecaReply = (BachecaReply)new Select()
                .from(BachecaReply.class)
                .where(BachecaReply_Table.mPubId.is(pubId))
                .querySingle();
        return new BachecaResponse(bachecaItem, bachecaReply);
    }

    /**
     * Card rows carry no user column in these queries, so the lookup is by id alone.
     */
    public Card getCard(String cardId) {
        return (Card)new Select()
                .from(Card.class)
                .where(Card_Table.id.is(cardId))
                .querySingle();
    }

    /**
     * Returns only the user's classes of type X, the set that getOwnClasses and getForeignClasses
     * exclude.
     */
    public List<Classe> getClasses() {
        String user = getUserIdentity();
        return SQLite.select().from(Classe.class)
                .where(Classe_Table.user.is(user))
                .and(Classe_Table.mClassType.is(Classe.ClassType.X))
                .queryList();
    }

    /**
     * Periods are ordered by mPeriodPos and levels by mDecimalValue, both ascending. Components
     * come in database order.
     */
    public ComponentAggregator getComponents(int classId, int subjectId) {
        String user = getUserIdentity();
        List<Period> periods = SQLite.select().from(Period.class)
                .where(Period_Table.classId.is(classId))
                .and(Period_Table.subjectId.is(subjectId))
                .and(Period_Table.user.is(user))
                .orderBy(OrderBy.fromProperty(Period_Table.mPeriodPos).ascending()).queryList();
        List<Level> levels = SQLite.select().from(Level.class)
                .where(Level_Table.classId.is(classId))
                .and(Level_Table.subjectId.is(subjectId))
                .and(Level_Table.user.is(user))
                .orderBy(OrderBy.fromProperty(Level_Table.mDecimalValue).ascending())
                .queryList();
        // All three queries use the same class, subject and user filter that replaceComponents
        // uses, so a save followed by this read returns exactly the saved set.
        List<Component> components = SQLite.select().from(Component.class)
                .where(Component_Table.classId.is(classId))
                .and(Component_Table.subjectId.is(subjectId))
                .and(Component_Table.user.is(user)).queryList();
        return new ComponentAggregator(components, levels, periods);
    }

    public List<ContentsDiary> getContentsDiary(Date date) {
        // An entry is returned when its inizio..fine span covers the start of the given day, its
        // posizione is "Home top" and its tipo is not "Video". It also needs either
        // visibile_prima_inizio equal to 1 or an inizio already in the past relative to now.
        // Results are newest inizio first.
        return new Select().from(ContentsDiary.class)
                .where(ContentsDiary_Table.inizio.lessThanOrEq(DateUtils2.startOfDay(date)))
                .and(ContentsDiary_Table.fine.greaterThanOrEq(DateUtils2.startOfDay(date)))
                .and(ContentsDiary_Table.posizione.is("Home top"))
                .and(ContentsDiary_Table.tipo.isNot("Video"))
                .and(OperatorGroup.clause(
                        ContentsDiary_Table.visibile_prima_inizio.eq(1))
                        .or(ContentsDiary_Table.inizio.lessThanOrEq(new Date())))
                .orderBy(ContentsDiary_Table.inizio.desc())
                .queryList();

    }

    /**
     * Finds the timeframe the current moment falls in for today. dayPos counts 1 for Monday to 7
     * for Sunday. Example: on Wednesday DAY_OF_WEEK is 4, (4 + 5) % 7 is 2, so dayPos 3 is
     * matched.
     */
    public Timeframes getCurrentTimeframe() {
        String user = getUserIdentity();
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        //+5 in order to translate Dow
        //(starting from monday instead of sunday)
        //Example: Monday becomes 0, Saturday becomes 5, Sunday becomes 6
        int translatedDow = (dayOfWeek + 5) % 7;
        String time = DateUtils2.format(calendar.getTime(), "HH:mm");

        // The start and stop are compared as text, which orders times correctly only while both
        // sides are zero-padded HH:mm; for example "09:30" <= "09:45" < "10:30". If several rows
        // match, the one with the lowest dateStart is returned, or null when none match.
        return (Timeframes) SQLite.select().from(Timeframes.class)
                .where(Timeframes_Table.dayPos.is(translatedDow + 1))
                .and(Timeframes_Table.user.is(user))
                .and(Timeframes_Table.timeStart.lessThanOrEq(time))
                .and(Timeframes_Table.timeStop.greaterThan(time))
                .orderBy(OrderBy.fromProperty(Timeframes_Table.dateStart).ascending())
                .limit(1).querySingle();
    }

    /**
     * Reads back the rows written by replaceDefaultSubjects for that class and user.
     */
    public List<Subject> getDefaultSubjects(Classe klass) {
        String user = getUserIdentity();
        return SQLite.select().from(Subject.class)
                .where(Subject_Table.user.is(user))
                .and(Subject_Table.classId.is(klass.getClassId()))
                .and(Subject_Table.isDefault.is(true))
                .queryList();
    }

    /**
     * Folders are joined to their teacher by teacher id and filtered on the teacher's user. The
     * result is sorted by teacher name, then folder name.
     */
    public List<Folder> getFolders(String teacherUser) {
        // Folder and Teacher both have a name column, so every column is listed with its table to
        // keep the joined query unambiguous.
        return new Select(Folder_Table.id.withTable(),
                Folder_Table.date.withTable(),
                Folder_Table.isMine.withTable(),
                Folder_Table.mTeacher_mId.withTable(),
                Folder_Table.mTeacher_mUser.withTable(),
                Folder_Table.name.withTable()
        ).from(Folder.class)
                .innerJoin(Teacher.class).on(
                        Teacher_Table.mId.withTable().eq(Folder_Table.mTeacher_mId.withTable()))
                .where(Teacher_Table.mUser.withTable().is(teacherUser))
                .orderBy(OrderBy.fromProperty(Teacher_Table.name.withTable()).ascending())
                .orderBy(OrderBy.fromProperty(Folder_Table.name.withTable()).ascending())
                .queryList();
    }

    /**
     * Returns the user's excused reasons as saved by replaceExcusedReasons, in database order.
     */
    public List<ExcusedReason> getExcusedReasons() {
        String user = getUserIdentity();
        return SQLite.select().from(ExcusedReason.class).where(ExcusedReason_Table.userId.is(user)).queryList();
    }

    /**
     * Uses the same dayPos mapping as getCurrentTimeframe, but keeps only today's timeframes whose
     * timeStart string is at or after the current time. Among those it returns the one with the
     * lowest dateStart, or null.
     */
    public Timeframes getCurrentTimeframeByStart() {
        String user = getUserIdentity();
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        //+5 in order to translate Dow
        //(starting from monday instead of sunday)
        //Example: Monday becomes 0, Saturday becomes 5, Sunday becomes 6
        int translatedDow = (dayOfWeek + 5) % 7;
        String time = DateUtils2.format(calendar.getTime(), "HH:mm");

        return (Timeframes) SQLite.select().from(Timeframes.class)
                .where(Timeframes_Table.dayPos.is(translatedDow + 1))
                .and(Timeframes_Table.user.is(user))
                .and(Timeframes_Table.timeStart.greaterThanOrEq(time))
                .orderBy(OrderBy.fromProperty(Timeframes_Table.dateStart).ascending())
                .limit(1).querySingle();
    }

    /**
     * Matches grades by user, subject id and class id; grades of any teacher are included.
     */
    public List<Grade> getGrades(Classe klass, Subject subject) {
        String user = getUserIdentity();
        return SQLite.select().from(Grade.class)
                .where(Grade_Table.user.is(user))
                .and(Grade_Table.subjectId.is(subject.getId()))
                .and(Grade_Table.classId.is(klass.getClassId())).queryList();
    }

    /**
     * The event date must equal the given Date exactly, and only grades whose teacherId is the
     * numeric identity are returned. A non-numeric or missing identity throws
     * NumberFormatException.
     */
    public List<Grade> getGradesByDate(Date date) {
        String user = getUserIdentity();
        return SQLite.select().from(Grade.class)
                .where(Grade_Table.evtDate.is(date))
                .and(Grade_Table.user.is(user))
                .and(Grade_Table.teacherId.is(Integer.parseInt(user))).queryList();
    }

    /**
     * Returns the lesson types of one type for the user, including any rows that
     * replaceLessonTypes kept because their ids were not in a later list.
     */
    public List<LessonType> getLessonTypes(LessonType.Type type) {
        String user = getUserIdentity();
        return new Select().from(LessonType.class)
                .where(LessonType_Table.user.is(user))
                .and(LessonType_Table.type.is(type))
                .queryList();
    }

    /**
     * Filters on authorId, not on the user column, so it returns lessons the user authored on that
     * normalized date, ordered by position.
     */
    public List<Lesson> getLessonsOnDate(Date date) {
        String user = getUserIdentity();
        return new Select().from(Lesson.class)
                .where(Lesson_Table.date.is(normalizeDate(date)))
                .and(Lesson_Table.authorId.is(user))
                .orderBy(OrderBy.fromProperty(Lesson_Table.position).ascending()).queryList();
    }

    /**
     * Unlike getLessonsOnDate, this filters on the user column and a class, so lessons by other
     * authors stored for the user are included.
     */
    public List<Lesson> getLessonsOnDateForClass(Date date, Classe klass) {
        String user = getUserIdentity();
        return new Select().from(Lesson.class)
                .where(Lesson_Table.date.is(normalizeDate(date)))
                .and(Lesson_Table.user.is(user))
                .and(Lesson_Table.classId.is(klass.getClassId()))
                .orderBy(OrderBy.fromProperty(Lesson_Table.position).ascending()).queryList();
    }

    /**
     * Both bounds are normalized with normalizeDate before the between, and the rows are ordered
     * by position rather than by date.
     */
    public List<Lesson> getLessonsInRange(Date startDate, Date endDate) {
        String user = getUserIdentity();
        return new Select().from(Lesson.class)
                .where(Lesson_Table.date.between(normalizeDate(startDate)).and(normalizeDate(endDate)))
                .and(Lesson_Table.authorId.is(user))
                .orderBy(OrderBy.fromProperty(Lesson_Table.position).ascending())
                .queryList();
    }

    /**
     * Same range handling as getLessonsInRange, narrowed to one class.
     */
    public List<Lesson> getClassLessonsInRange(Date startDate, Date endDate, Classe klass) {
        String user = getUserIdentity();
        return new Select()
                .from(Lesson.class)
                .where(Lesson_Table.authorId.is(user))
                .and(Lesson_Table.date.between(normalizeDate(startDate)).and(normalizeDate(endDate)))
                .and(Lesson_Table.classId.is(klass.getClassId()))
                .orderBy(OrderBy.fromProperty(Lesson_Table.position).ascending())
                .queryList();
    }

    /**
     * Same range handling, narrowed to one class and one subject id.
     */
    public List<Lesson> getSubjectLessonsInRange(Date startDate, Date endDate, Classe klass, Subject subject) {
        String user = getUserIdentity();
        return new Select()
                .from(Lesson.class)
                .where(Lesson_Table.authorId.is(user))
                .and(Lesson_Table.date.between(normalizeDate(startDate)).and(normalizeDate(endDate)))
                .and(Lesson_Table.classId.is(klass.getClassId()))
                .and(Lesson_Table.subjectId.is(subject.getId()))
                .orderBy(OrderBy.fromProperty(Lesson_Table.position).ascending())
                .queryList();
    }

    /**
     * Returns one PlainResponse row whose identity equals the argument, or null when none exists.
     */
    public PlainResponse getPlainResponseByIdentity(String identity) {
        return (PlainResponse) new Select()
                .from(PlainResponse.class)
                .where(PlainResponse_Table.identity.eq(identity))
                .querySingle();
    }

    /**
     * Looks up by token, the column UsersToPlainResponsesMigration indexes.
     */
    public PlainResponse getPlainResponseByToken(String token) {
        return (PlainResponse) new Select()
                .from(PlainResponse.class)
                .where(PlainResponse_Table.token.eq(token))
                .querySingle();
    }

    /**
     * Returns today's timeframes that have already started and whose hourPos is the position of
     * one of the user's lessons dated today. The day comes from the same Calendar mapping as
     * getCurrentTimeframe.
     */
    public List<Timeframes> getTodayTimeframes() {
        String user = getUserIdentity();
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int translatedDow = (dayOfWeek + 5) % 7;
        String time = DateUtils2.format(calendar.getTime(), "HH:mm");
        // This subquery is not run on its own; it is embedded in the IN clause below, so lesson
        // positions and timeframe hours are matched inside one SQL statement.
        Where timeframeSelection = SQLite.select(Lesson_Table.position)
                .from(Lesson.class).where(Lesson_Table.user.is(user))
                .and(Lesson_Table.date.is(DateUtils2.today()));
        // timeStart uses a strict less-than, so a slot starting exactly now is left out, unlike
        // getCurrentTimeframe, which includes it.
        return SQLite.select().from(Timeframes.class)
                .where(Timeframes_Table.dayPos.is(translatedDow + 1))
                .and(Timeframes_Table.user.is(user))
                .and(Timeframes_Table.timeStart.lessThan(time))
                .and(Timeframes_Table.hourPos.in(timeframeSelection))
                .queryList();

    }

    /**
     * Returns every timeframe of the user, all days together, ordered only by hourPos.
     */
    public List<Timeframes> getTimeframesByHour() {
        String user = getUserIdentity();
        return SQLite.select().from(Timeframes.class)
                .where(Timeframes_Table.user.eq(user))
                .orderBy(Timeframes_Table.hourPos.asc()).queryList();
    }

    /**
     * The argument must follow the dayPos scheme used above, 1 for Monday through 7 for Sunday.
     */
    public List<Timeframes> getTimeframesForDay(int i) {
        String user = getUserIdentity();
        return SQLite.select().from(Timeframes.class)
                .where(Timeframes_Table.user.eq(user))
                .and(Timeframes_Table.dayPos.eq(i))
                .orderBy(Timeframes_Table.hourPos.asc()).queryList();
    }

    /**
     * querySingle returns one row or null on an empty table; no order is given, so with several
     * users which one comes back is not fixed.
     */
    public User getUser() {
        return (User) new Select()
                .from(User.class).querySingle();
    }

    /**
     * Only the weekday of the date matters; the time of day and the actual calendar date are
     * ignored.
     */
    public boolean hasTimeframeOn(Date date) {
        String user = getUserIdentity();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Example: a Sunday date gives DAY_OF_WEEK 1, (1 + 5) % 7 is 6, so dayPos 7 is counted.
        int translatedDow = (dayOfWeek + 5) % 7;

        return SQLite.select(Method.count()).from(Timeframes.class)
                .where(Timeframes_Table.dayPos.is(translatedDow + 1))
                .and(Timeframes_Table.user.is(user)).count() > 0;
    }

    /**
     * Own classes are those saved with own true by replaceClasses; type X classes are excluded.
     */
    public List<Classe> getOwnClasses() {
        String user = getUserIdentity();
        return SQLite.select().from(Classe.class)
                .where(Classe_Table.user.is(user))
                .and(Classe_Table.isMine.is(true))
                .and(Classe_Table.mClassType.isNot(Classe.ClassType.X)).queryList();
    }

    /**
     * The counterpart of getOwnClasses for rows saved with own false.
     */
    public List<Classe> getForeignClasses() {
        String user = getUserIdentity();
        return SQLite.select().from(Classe.class)
                .where(Classe_Table.user.is(user))
                .and(Classe_Table.isMine.is(false))
                .and(Classe_Table.mClassType.isNot(Classe.ClassType.X)).queryList();
    }

    /**
     * Returns the teachers stored for the user, whatever path saved them.
     */
    public List<Teacher> getTeachers() {
        String user = getUserIdentity();
        return SQLite.select().from(Teacher.class).where(Teacher_Table.mUser.is(user)).queryList();
    }

    /**
     * A null userId returns null without a query; otherwise the row matching both user and type is
     * returned, or null.
     */
    public NetworkRequestsInterval getNetworkRequestsInterval(String type, String userId) {
        if (userId == null) return null;
        return (NetworkRequestsInterval) SQLite.select().from(NetworkRequestsInterval.class)
                .where(NetworkRequestsInterval_Table.userId.eq(userId))
                .and(NetworkRequestsInterval_Table.type.eq(type)).querySingle();
    }

    /**
     * The note's event date must equal the argument exactly, and only notes whose authorId is the
     * numeric identity are returned.
     */
    public List<Note> getNotes(Date date) {
        String user = getUserIdentity();
        return SQLite.select().from(Note.class).where(Note_Table.eventDate.is(date))
                .and(Note_Table.user.is(user))
                .and(Note_Table.authorId.is(Integer.parseInt(user))).queryList();
    }

    /**
     * Joins each subject to its class and keeps subjects of the user that are marked mine or
     * default, belonging to classes marked mine.
     */
    public List<Subject> getOwnSubjects() {
        String user = getUserIdentity();
        return SQLite.select().from(Subject.class).innerJoin(Classe.class)
                .on(Classe_Table.mClassId.eq(Subject_Table.classId))
                .where(Subject_Table.user.withTable().is(user))
                .and(OperatorGroup.clause(Subject_Table.isMine.withTable().is(true))
                        .or(Subject_Table.isDefault.is(true)))
                .and(Classe_Table.isMine.withTable().is(true)).queryList();
    }

    /**
     * Reads back the rows written by replaceNonDefaultSubjects for that class and user.
     */
    public List<Subject> getNonDefaultSubjects(Classe klass) {
        String user = getUserIdentity();
        return SQLite.select().from(Subject.class)
                .where(Subject_Table.user.is(user))
                .and(Subject_Table.classId.is(klass.getClassId()))
                .and(Subject_Table.isDefault.is(false)).queryList();
    }

    /**
     * Copies each stored user into PLAINRESPONSES and indexes the token column. Each user is
     * matched against ACCOUNTS by username.
     */
    public static class UsersToPlainResponsesMigration extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper db) {
            // The cursor over USERS is read row by row while other queries and inserts run on the
            // same database.
            Cursor cursor = db.rawQuery("SELECT * FROM USERS", null);
            // The index is created before any insert, so the rows added below are indexed as they
            // go in.
            db.execSQL("CREATE INDEX token_index ON PLAINRESPONSES(token)");
            // For each user, ACCOUNTS rows with the matching email supply the identities to copy;
            // a user with no account falls back to its own identity column.
            while (cursor.moveToNext()) {
                Cursor cursor_eAndT = db.rawQuery(
                        "SELECT * FROM ACCOUNTS WHERE EMAIL =?",
                        new String[]{
                                cursor.getString(cursor.getColumnIndexOrThrow("username"))});
                Cursor cursor_i
                        ;
                // When accounts exist, every account identity not yet in PLAINRESPONSES gets a
                // row, so one user can yield several rows.
                if (cursor_eAndT.getCount() > 0) {
                    while (cursor_eAndT.moveToNext()) {
                        cursor_i = db.rawQuery("SELECT * FROM PLAINRESPONSES WHERE IDENTITY =?",
                                new String[]{
                                        cursor_eAndT.getString(
                                                cursor_eAndT.getColumnIndexOrThrow("identity"))});
                        // The existence check keeps a second run, or two accounts sharing an
                        // identity, from inserting a duplicate.
                        if (cursor_i.getCount() == 0) {
                            String identity =
                                    cursor_eAndT.getString(
                                            cursor_eAndT.getColumnIndexOrThrow("identity"));
                            // Quotes are doubled so the value stays a single SQL literal
                            String escaped = String.valueOf(identity).replace("'", "''");
                            db.execSQL("INSERT INTO PLAINRESPONSES(identity, token) "
                                                + "VALUES ('" + escaped + "', '" +
                                                escaped + "')");


                        }
                    }
                } else {
                    // Fallback when no account matched: the user row's own identity column is used
                    // instead.
                    cursor_i = db.rawQuery("SELECT * FROM PLAINRESPONSES WHERE IDENTITY =?",
                            new String[]{
                                    cursor.getString(cursor.getColumnIndexOrThrow(
                                            "identity"))});
                    if (cursor_i.getCount() == 0) {
                        String identity = cursor.getString(cursor.getColumnIndexOrThrow(
                                "identity"));
                        // Quotes are doubled so the value stays a single SQL literal
                        String escaped = String.valueOf(identity).replace("'", "''");
                        db.execSQL("INSERT INTO PLAINRESPONSES(identity, token) "
                                            + "VALUES ('" + escaped + "', '" +
                                            escaped + "')");

                    }
                }
            }
        }
    }

    /**
     * Drops and recreates 31 tables: the 24 of BaseSchemaMigration plus Skill, Scale, ScaleValue,
     * Options, StudentProfile, Attachment and RequestEntry. Their stored rows are lost.
     */
    public static class PartialSchemaMigration extends BaseMigration {
        @Override public void migrate(DatabaseWrapper db) {
            Class[] tables = {
                    Bacheca.class,
                    BachecaItem.class,
                    BachecaReply.class,
                    Component.class,
                    Level.class,
                    Period.class,
                    AttachedTo.class,
                    Content.class,
                    Folder.class,
                    SharedWith.class,
                    Student.class,
                    StudentClass.class,
                    StudentHourStatus.class,
                    StudentStatus.class,
                    Agenda.class,
                    Card.class,
                    Classe.class,
                    Grade.class,
                    Justification.class,
                    Lesson.class,
                    Note.class,
                    PendingEvent.class,
                    Subject.class,
                    Teacher.class,
                    Skill.class,
                    Scale.class,
                    ScaleValue.class,
                    Options.class,
                    StudentProfile.class,
                    Attachment.class,
                    RequestEntry.class
            };

            // Table names and CREATE statements come from each model's ModelAdapter, so the new
            // tables follow the current model definitions.
            for (Class table : tables) {
                ModelAdapter dbSchema = FlowManager.getModelAdapter(table);
                db.execSQL("DROP TABLE IF EXISTS " + dbSchema.getTableName());
                db.execSQL(dbSchema.getCreationQuery());
            }
        }
    }


    /**
     * Drops and recreates 34 tables, the 31 of PartialSchemaMigration plus ContentsDiary, Mdn and
     * ExcusedReason. User, PlainResponse, Timeframes, LessonType and NetworkRequestsInterval are
     * not listed, so their rows survive.
     */
    public static class FullSchemaMigration extends BaseMigration {
        @Override public void migrate(DatabaseWrapper db) {
            Class[] tables = {
                    Bacheca.class,
                    BachecaItem.class,
                    BachecaReply.class,
                    Component.class,
                    Level.class,
                    Period.class,
                    AttachedTo.class,
                    Content.class,
                    Folder.class,
                    SharedWith.class,
                    Student.class,
                    StudentClass.class,
                    StudentHourStatus.class,
                    StudentStatus.class,
                    Agenda.class,
                    Card.class,
                    Classe.class,
                    Grade.class,
                    Justification.class,
                    Lesson.class,
                    Note.class,
                    PendingEvent.class,
                    Subject.class,
                    Teacher.class,
                    Skill.class,
                    Scale.class,
                    ScaleValue.class,
                    Options.class,
                    StudentProfile.class,
                    Attachment.class,
                    RequestEntry.class,
                    ContentsDiary.class,
                    Mdn.class,
                    ExcusedReason.class
            };

            for (Class table : tables) {
                ModelAdapter dbSchema = FlowManager.getModelAdapter(table);
                db.execSQL("DROP TABLE IF EXISTS " + dbSchema.getTableName());
                db.execSQL(dbSchema.getCreationQuery());
            }
            // calendarLesson has no model class here, so it is dropped by its literal name and not
            // recreated.
            db.execSQL("DROP TABLE IF EXISTS calendarLesson");
        }
    }

    /**
     * Drops and recreates the same 24 tables as recreateTables, discarding their rows.
     */
    public static class BaseSchemaMigration extends BaseMigration {
        @Override public void migrate(DatabaseWrapper db) {
            Class[] tables = {
                    Bacheca.class,
                    BachecaItem.class,
                    BachecaReply.class,
                    Component.class,
                    Level.class,
                    Period.class,
                    AttachedTo.class,
                    Content.class,
                    Folder.class,
                    SharedWith.class,
                    Student.class,
                    StudentClass.class,
                    StudentHourStatus.class,
                    StudentStatus.class,
                    Agenda.class,
                    Card.class,
                    Classe.class,
                    Grade.class,
                    Justification.class,
                    Lesson.class,
                    Note.class,
                    PendingEvent.class,
                    Subject.class,
                    Teacher.class
            };

            for (Class table : tables) {
                ModelAdapter dbSchema = FlowManager.getModelAdapter(table);
                db.execSQL("DROP TABLE IF EXISTS " + dbSchema.getTableName());
                db.execSQL(dbSchema.getCreationQuery());
            }
        }
    }

    /**
     * Adds an INTEGER column attendingEnd to the Student table; the DBFlow AlterTableMigration
     * base runs the addColumn calls queued in onPreMigrate.
     */
    public static class StudentAttendingEndColumn extends AlterTableMigration<Student> {
        public StudentAttendingEndColumn(Class<Student> table) {
            super(table);
        }

        @Override public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "attendingEnd");
        }
    }

    /**
     * Each TableRecreator subclass in this block only names its model class through getModelClass.
     */
    public static class ScaleValueClassSource extends TableRecreator<ScaleValue> {
        @Override public Class<ScaleValue> getModelClass() {
            return ScaleValue.class;
        }
    }

    /**
     * Names Lesson as the model class for TableRecreator.
     */
    public static class LessonClassSource extends TableRecreator<Lesson> {

        @Override public Class<Lesson> getModelClass() {
            return Lesson.class;
        }
    }

    /**
     * Names Note as the model class for TableRecreator.
     */
    public static class NoteClassSource extends TableRecreator<Note> {

        @Override public Class<Note> getModelClass() {
            return Note.class;
        }
    }

    /**
     * Names Options as its model class, the same class that OptionsClassSource returns.
     */
    public static class OptionsTypeSource extends TableRecreator<Options> {

        @Override public Class<Options> getModelClass() {
            return Options.class;
        }
    }

    /**
     * Names Classe as the model class for TableRecreator.
     */
    public static class ClasseTypeSource extends TableRecreator<Classe> {

        @Override
        public Class<Classe> getModelClass() {
            return Classe.class;
        }
    }

    /**
     * Names PlainResponse as its model class, the same class that PlainResponseClassSource
     * returns.
     */
    public static class PlainResponseTypeSource extends TableRecreator<PlainResponse> {

        @Override
        public Class<PlainResponse> getModelClass() {
            return PlainResponse.class;
        }
    }

    /**
     * Adds a TEXT column to PlainResponse whose name is taken from the generated
     * lastTokenNotification property rather than a literal string.
     */
    public static class PlainResponseTokenColumn
            extends AlterTableMigration<PlainResponse> {

        public PlainResponseTokenColumn(Class<PlainResponse> table) {
            super(table);
        }

        @Override public void onPreMigrate() {
            addColumn(SQLiteType.TEXT,
                    PlainResponse_Table.lastTokenNotification.toString());
        }
    }

    public static class OptionsClassSource extends TableRecreator<Options> {

        @Override public Class<Options> getModelClass() {
            return Options.class;
        }
    }

    public static class PlainResponseClassSource extends TableRecreator<PlainResponse> {

        @Override public Class<PlainResponse> getModelClass() {
            return PlainResponse.class;
        }
    }


    /**
     * Adds an INTEGER column needSign to the Bacheca table through AlterTableMigration.
     */
    public static class BachecaSignColumn extends AlterTableMigration<Bacheca> {

        public BachecaSignColumn(Class<Bacheca> table) {
            super(table);
        }

        @Override public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER,
                    "needSign");
        }
    }

    /**
     * Replaces the class's agenda items lying fully inside startDate..endDate in one transaction;
     * does nothing without a stored user identity.
     */
    public void saveClassAgenda(List<Agenda> agenda, Classe klass, Date startDate, Date endDate) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceClassAgenda(klass, startDate, endDate, userId,
                agenda,  db));
    }

    /**
     * Replaces the user's authored agenda items lying fully inside the window; the identity must
     * be numeric.
     */
    public void saveAgenda(List<Agenda> agenda, Date startDate, Date endDate) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceAgendaInRange(startDate, endDate, userId,
                agenda, db));
    }

    /**
     * Replaces all Bacheca posts and their attachments for the current user atomically.
     */
    public void saveBacheca(List<Bacheca> bacheca) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceBacheca(userId, bacheca, db));
    }

    /**
     * Not wrapped in a transaction: item and reply are written separately. Both must be non-null.
     * Each is first updated, and inserted with save only when update reports that no row changed.
     */
    public void saveBachecaResponse(BachecaResponse response, int pubId) {
        response.getItem().setPubId(pubId);
        if (response.getItem().update() == false) response.getItem().save();
        response.getReply().setPubId(pubId);
        if (response.getReply().update() == false) response.getReply().save();
    }

    /**
     * Cards are saved without a user and without deleting anything, so this works even when no
     * user is stored.
     */
    public void saveCards(List<Card> cards) {
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> persistCards(cards, db));
    }

    /**
     * Replaces own or foreign classes for the user depending on the own flag; type X classes are
     * not affected.
     */
    public void saveClasses(List<Classe> classes, boolean own) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceClasses(userId, own, classes, db));
    }

    /**
     * Replaces the user's classes of one type, giving them all the same own flag.
     */
    public void saveClassesOfType(List<Classe> classes, boolean own, Classe.ClassType type) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceClassesOfType(userId, type, classes,
                own, db));
    }

    /**
     * Replaces periods, levels and components for a class and subject; skipped when no user
     * identity is stored.
     */
    public void saveComponents(ComponentAggregator aggregator, int classId, int subjectId) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceComponents(classId, subjectId,
                userId, aggregator, db));
    }

    /**
     * Diaries are shared across users, so no identity check is made.
     */
    public void saveDiaries(List<ContentsDiary> c) {
        // Runs on the caller's thread, so a reader that runs right after sees the new rows.
        replaceContentsDiaries(c);
    }

    /**
     * Despite the general name, this replaces only the default subjects of the class; non-default
     * ones go through saveNonDefaultSubjects.
     */
    public void saveSubjects(List<Subject> subjects, Classe klass) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceDefaultSubjects(userId, klass, subjects, db));
    }

    /**
     * The old teacher rows are loaded outside the transaction and deleted one by one inside it.
     * There is no early return, so a null identity flows into both the lookup and the saves.
     */
    public void saveTeachers(List<Teacher> teachers) {
        String userId = getUserIdentity();
        List<Teacher> oldTeachers = SQLite.select().from(Teacher.class).where(Teacher_Table.mUser.is(userId)).queryList();
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceTeachers(oldTeachers, teachers, userId, db));
    }

    /**
     * No early return on a missing identity; the null value is used both in the delete filter and
     * on the saved rows.
     */
    public void saveExcusedReasons(List<ExcusedReason> excusedReasons) {
        String userId = getUserIdentity();
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceExcusedReasons(userId, excusedReasons, db));
    }

    /**
     * Replaces only the grades authored by the user; see replaceTeacherGrades.
     */
    public void saveGrades(List<Grade> grades) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceTeacherGrades(userId, grades, db));
    }

    /**
     * Replaces every grade of the subject for the user, whatever class or teacher.
     */
    public void saveSubjectGrades(List<Grade> grades, int subjectId) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceSubjectGrades(userId, subjectId, grades, db));
    }

    /**
     * The user id is set on each justification before the transaction, and there is no early
     * return when it is null.
     */
    public void saveJustifications(List<Justification> justifications, Classe klass, Student student) {
        // the student reads them back by user, as every other saved row
        for (Justification justification : justifications) justification.setUser(getUserIdentity());
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceJustifications(student, justifications, klass, db));
    }

    /**
     * Merges the given types into the stored ones rather than replacing the whole set; see
     * replaceLessonTypes.
     */
    public void saveLessonTypes(List<LessonType> lessonTypes, LessonType.Type lessonType) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceLessonTypes(lessonTypes, userId, lessonType, db));
    }

    /**
     * The old lessons of that class and day are loaded before the transaction. Inside it,
     * replaceLessons deletes each one together with its StudentHourStatus rows, then saves the new
     * lessons.
     */
    public void saveLessonsOnDate(List<Lesson> lessons, Classe klass, Date date) {
        String userId = getUserIdentity();
        if (userId == null) return;
        List<Lesson> oldLessons = SQLite.select().from(Lesson.class)
                .where(Lesson_Table.user.is(userId))
                .and(Lesson_Table.date.between(DateUtils2.startOfDay(date))
                        .and(DateUtils2.endOfDay(date)))
                .and(Lesson_Table.classId.is(klass.getClassId())).queryList();
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceLessons(oldLessons, userId,
                lessons, klass, db));
    }

    /**
     * Same flow as saveLessonsOnDate, but the old lessons are selected with startDate and endDate
     * exactly as passed, without day normalization.
     */
    public void saveClassLessonsInRange(List<Lesson> lessons, Classe klass, Date startDate,
                                        Date endDate) {
        String userId = getUserIdentity();
        if (userId == null) return;
        List<Lesson> oldLessons = SQLite.select().from(Lesson.class)
                .where(Lesson_Table.user.is(userId))
                .and(Lesson_Table.date.between(startDate).and(endDate))
                .and(Lesson_Table.classId.is(klass.getClassId())).queryList();
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceClassLessons(oldLessons, userId,
                lessons, klass, db));
    }

    /**
     * Old lessons of the user in the window are selected across all classes; the new lessons keep
     * their own class ids.
     */
    public void saveLessonsInRange(List<Lesson> lessons, Date startDate, Date endDate) {
        String userId = getUserIdentity();
        if (userId == null) return;
        List<Lesson> oldLessons = SQLite.select().from(Lesson.class)
                .where(Lesson_Table.user.is(userId))
                .and(Lesson_Table.date.withTable().between(startDate)
                        .and(endDate)).queryList();
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceUserLessons(oldLessons, userId,
                lessons, db));
    }

    /**
     * Replaces one class's notes for the given day and clears all of the user's Mdn rows.
     */
    public void saveNotes(List<Note> notes, Classe klass, Date date) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceNotes(klass, date, userId, notes, db));
    }

    /**
     * Replaces a class's notes in the window from any author.
     */
    public void saveClassNotesRange(List<Note> notes, Classe klass, Date beginDate, Date endDate) {
        String user = getUserIdentity();
        if (user == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceClassNotesInRange(klass, beginDate, endDate,
                user, notes, db));
    }

    /**
     * Replaces the notes the user authored in the window across classes; the identity must be
     * numeric.
     */
    public void saveAuthoredNotes(List<Note> notes, Date beginDate, Date endDate) {
        String user = getUserIdentity();
        if (user == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceAuthoredNotes(beginDate, endDate, user,
                notes, db));
    }

    /**
     * Replaces every pending event of the class for the user.
     */
    public void savePendingEvents(List<PendingEvent> events, Classe klass) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replacePendingEvents(klass, userId, events, db));
    }

    /**
     * Replaces student profiles, skills and scales for the user in one transaction.
     */
    public void saveSkills(SkillsAggregator aggregator) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceSkills(userId, aggregator, db));
    }

    /**
     * Replaces the class's student statuses for the day of the given date.
     */
    public void saveStudentStatuses(List<StudentStatus> statuses, Classe klass, Date date) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceStudentStatuses(userId, klass, date, statuses, db));
    }

    /**
     * Replaces the non-default subjects of the class; subjects without a description are dropped.
     */
    public void saveNonDefaultSubjects(List<Subject> subjects, Classe klass) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceNonDefaultSubjects(userId, klass, subjects, db));
    }

    /**
     * Replaces the full teacher list of the user with a single delete.
     */
    public void saveUserTeachers(List<Teacher> t) {
        String user = getUserIdentity();
        if (user == null) return;
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceUserTeachers(user, t, db));
    }

    /**
     * No early return on a missing identity; the null value reaches both the delete filter and the
     * saved timeframes.
     */
    public void saveTimeframes(List<Timeframes> timeframes) {
        String user = getUserIdentity();
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> replaceTimeframes(user, timeframes, db));
    }

    /**
     * Drops and recreates the 24 tables of recreateTables in one transaction, emptying them; user,
     * login and timetable rows are kept.
     */
    public void rebuildDatabase() {
        FlowManager.getDatabase(DataRepository.class).executeTransaction(db -> recreateTables(db));
    }
}
