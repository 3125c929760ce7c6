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
import b9.i_2;
import util.DateUtils2;
import request.RequestEntry;
import table.TableRecreator;
import v8.j_2;
import v8.m_2;
import v8.n_2;
import v8.p_2;
import v8.q_2;
import v8.t_2;
import x8.a_2;
import x8.b_2;
import u8.d_2;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Methods to save and retrieve database models.
 */

public class DataRepository {

    private static void replaceContentsDiaries(List<ContentsDiary> list) {
        FlowManager.d(DataRepository.class).g(db -> replaceDiaries(list, db));
    }

    private static void replaceDefaultSubjects(final String userId, final Classe klass, final List<Subject> subjects, i_2 db) {
        p_2.a().a(Subject.class)
                .w(Subject_Table.user.o(userId))
                .u(Subject_Table.classId.o(klass.getClassId()))
                .u(Subject_Table.isDefault.o(true))
                .g();

        for (Subject subject : subjects) {
            // Subjects without a description are skipped and never stored, even though the old
            // default rows were already deleted.
            if (subject.getDescription() == null) continue;

            subject.setUser(userId);
            subject.setDefault(true);
            subject.setClassId(klass.getClassId());
            subject.save();
        }
    }

    private static void replaceTeachers(final List<Teacher> oldTeachers, final List<Teacher> newTeachers,
                                        final String userId, i_2 db) {
        for (Teacher teacher : oldTeachers) {
            teacher.delete();
        }
        for (Teacher teacher : newTeachers) {
            teacher.setUser(userId);
            teacher.save();
        }
    }

    private static void replaceExcusedReasons(final String userId,
                                              final List<ExcusedReason> excusedReasons, i_2 db) {
        p_2.a().a(ExcusedReason.class).w(ExcusedReason_Table.userId.o(userId)).g();
        for (ExcusedReason excusedReason : excusedReasons) {
            excusedReason.setUserId(userId);
            excusedReason.save();
        }
    }

    private static void replaceTeacherGrades(String userId, List<Grade> grades, i_2 db) {
        // Integer.valueOf throws NumberFormatException when the identity is not numeric, so this
        // delete requires a numeric user id.
        p_2.a().a(Grade.class)
                .w(Grade_Table.user.o(userId))
                .u(Grade_Table.teacherId.o(Integer.valueOf(userId)))
                .g();
        for (Grade grade : grades) {
            grade.setUser(userId);
            grade.save();
        }
    }

    private static void replaceSubjectGrades(final String userId, final int subjectId, List<Grade> grades, i_2 db) {
        p_2.a().a(Grade.class)
                .w(Grade_Table.user.o(userId))
                .u(Grade_Table.subjectId.o(subjectId))
                .g();
        for (Grade grade : grades) {
            grade.setUser(userId);
            grade.save();
        }
    }

    private static void replaceJustifications(Student student, List<Justification> justifications,
                                              Classe klass, i_2 db) {
        p_2.a().a(Justification.class)
                .w(Justification_Table.studentId.o(student.getStudentId()))
                .g();
        for (Justification justification : justifications) {
            justification.setClassId(klass.getClassId());
            justification.save();
        }
    }

    private static void replaceLessonTypes(List<LessonType> lessonTypes, String userId,
                                           LessonType.Type type, i_2 db) {
        // Deletes by id one row at a time, so only types present in the new list are replaced.
        // Stored types missing from the list stay in place.
        for (LessonType lessonType : lessonTypes) {
            p_2.a().a(LessonType.class)
                    .w(LessonType_Table.user.o(userId))
                    .u(LessonType_Table.type.o(type))
                    .u(LessonType_Table.id.o(lessonType.getId())).g();
        }
        // Inserting runs after every delete, so a duplicate id in the list is saved over the same
        // row rather than first inserted and then removed.
        for (LessonType lessonType : lessonTypes) {
            lessonType.setType(type);
            lessonType.setUser(userId);
            lessonType.save();
        }
    }

    private static void replaceLessons(List<Lesson> oldLessons, String userId, List<Lesson> newLessons, Classe klass, i_2 db) {
        // The hour statuses linked to each old lesson's event are deleted first, so none are left
        // pointing at a removed lesson.
        for (Lesson lesson : oldLessons) {
            p_2.a().a(StudentHourStatus.class).w(StudentHourStatus_Table.eventId.o(lesson.getEvtId())).u(StudentHourStatus_Table.user.o(userId)).g();
            lesson.delete();
        }
        for (Lesson lesson : newLessons) {
            lesson.setClassId(klass.getClassId());
            lesson.setUser(userId);
            lesson.save();
        }
    }

    private static void replaceClassLessons(List<Lesson> oldLessons, String userId, List<Lesson> newLessons,
                                            Classe klass, i_2 db) {
        for (Lesson lesson : oldLessons) {
            p_2.a().a(StudentHourStatus.class).w(StudentHourStatus_Table.eventId.o(lesson.getEvtId())).u(StudentHourStatus_Table.user.o(userId)).g();
            lesson.delete();
        }
        for (Lesson lesson : newLessons) {
            lesson.setClassId(klass.getClassId());
            lesson.setUser(userId);
            lesson.save();
        }
    }

    private static void replaceUserLessons(List<Lesson> oldLessons, String userId,
                                           List<Lesson> newLessons, i_2 db) {
        for (Lesson lesson : oldLessons) {
            p_2.a().a(StudentHourStatus.class).w(StudentHourStatus_Table.eventId.o(lesson.getEvtId()))
                    .u(StudentHourStatus_Table.user.o(userId)).g();
            lesson.delete();
        }
        for (Lesson lesson : newLessons) {
            lesson.setUser(userId);
            lesson.save();
        }
    }

    private static void replaceNotes(Classe klass, Date date, String userId, List<Note> notes, i_2 db) {
        p_2.a().a(Note.class)
                .w(Note_Table.classId.o(klass.getClassId()))
                .u(Note_Table.eventDate.c(date).C(DateUtils2.endOfDay(date)))
                .u(Note_Table.user.o(userId)).g();
        // Removes every Mdn row for the user, not only those tied to the day being replaced.
        p_2.a().a(Mdn.class).w(Mdn_Table.mNote_user.g(userId)).g();
        for (Note note : notes) {
            note.setUser(userId);
            note.save();
        }
    }

    private static void replaceAuthoredNotes(final Date beginDate, final Date endDate, final String userId, final List<Note> notes, i_2 db) {
        p_2.a().a(Note.class)
                .w(Note_Table.eventDate.c(beginDate).C(endDate))
                .u(Note_Table.authorId.o(Integer.valueOf(userId)))
                .u(Note_Table.user.o(userId))
                .g();
        p_2.a().a(Mdn.class).w(Mdn_Table.mNote_user.g(userId)).g();

        for (Note note : notes) {
            note.setUser(userId);
            note.save();
        }
    }

    private static void replaceClassNotesInRange(final Classe klass, final Date beginDate, final Date endDate, final String userId, final List<Note> notes, i_2 db) {
        p_2.a().a(Note.class)
                .w(Note_Table.classId.o(klass.getClassId()))
                .u(Note_Table.eventDate.c(beginDate).C(endDate))
                .u(Note_Table.user.o(userId))
                .g();
        p_2.a().a(Mdn.class).w(Mdn_Table.mNote_user.b().g(userId)).g();
        for (Note note : notes) {
            note.setUser(userId);
            note.save();
        }
    }

    private static void replacePendingEvents(Classe klass, String userId, List<PendingEvent> events, i_2 db) {
        p_2.a().a(PendingEvent.class)
                .w(PendingEvent_Table.classId.o(klass.getClassId()))
                .u(PendingEvent_Table.user.o(userId))
                .g();
        for (PendingEvent pendingEvent : events) {
            pendingEvent.setClassId(klass.getClassId());
            pendingEvent.setUser(userId);
            pendingEvent.save();
        }
    }

    /**
     * Each table is cleared before its rows are saved. ScaleValue rows are deleted here but not
     * saved by this method.
     */
    private static void replaceSkills(final String userId, SkillsAggregator skillsAggregator, i_2 db) {
        p_2.a().a(StudentProfile.class)
                .w(StudentProfile_Table.user.o(userId)).g();
        for (StudentProfile studentProfile : skillsAggregator.getStudentProfiles()) {
            studentProfile.setUser(userId);
            studentProfile.save();
        }

        p_2.a().a(Skill.class)
                .w(Skill_Table.user.o(userId)).g();
        for (Skill skill : skillsAggregator.getSkills()) {
            skill.setUser(userId);
            skill.save();
        }

        p_2.a().a(Scale.class)
                .w(Scale_Table.user.o(userId)).g();
        p_2.a().a(ScaleValue.class)
                .w(ScaleValue_Table.user.o(userId)).g();
        for (Scale scale : skillsAggregator.getScales()) {
            scale.setUser(userId);
            scale.save();
        }
    }

    private static void replaceStudentStatuses(String userId, Classe klass, Date date,
                                               List<StudentStatus> statuses, i_2 db) {
        // Replaces statuses from start to end of the given day, so any time within the day selects
        // the same window.
        p_2.a().a(StudentStatus.class)
                .w(StudentStatus_Table.user.o(userId))
                .u(StudentStatus_Table.classId.o(klass.getClassId()))
                .u(StudentStatus_Table.date.c(DateUtils2.startOfDay(date))
                        .C(DateUtils2.endOfDay(date))).g();
        for (StudentStatus status : statuses) {
            status.setUser(userId);
            status.save();
        }
    }

    private static void replaceNonDefaultSubjects(String userId, Classe klass, List<Subject> subjects,
                                                  i_2 db) {
        p_2.a().a(Subject.class)
                .w(Subject_Table.user.o(userId))
                .u(Subject_Table.classId.o(klass.getClassId()))
                .u(Subject_Table.isDefault.o(false)).g();
        for (Subject subject : subjects) {
            // Entries with no description are dropped after the non-default rows are cleared.
            if (subject.getDescription() == null) continue;

            subject.setUser(userId);
            subject.setClassId(klass.getClassId());
            subject.setDefault(false);
            subject.save();
        }
    }

    private static void replaceUserTeachers(String userId, List<Teacher> teachers, i_2 db) {
        p_2.a().a(Teacher.class).w(Teacher_Table.mUser.o(userId)).g();
        for (Teacher teacher : teachers) {
            teacher.setUser(userId);
            teacher.save();
        }
    }

    private static void replaceTimeframes(String userId, List<Timeframes> timeframes, i_2 db) {
        p_2.a().a(Timeframes.class).w(Timeframes_Table.user.g(userId)).g();
        for (Timeframes timeframe : timeframes) {
            // Start and stop strings are parsed as "HH:mm" into Date fields. The original strings
            // are kept for the text comparisons in the timeframe queries.
            Date timeStart = DateUtils2.parse(timeframe.getTimeStart(), "HH:mm");
            Date timeStop = DateUtils2.parse(timeframe.getTimeStop(), "HH:mm");

            timeframe.setUserId(userId);
            timeframe.setStart(timeStart);
            timeframe.setEnd(timeStop);
            timeframe.save();
        }
    }

    /**
     * Drops and recreates each listed table from the current model definitions, so every row in
     * these tables is lost.
     */
    private static void recreateTables(i_2 db) {
        Class[] tables = {
                Bacheca.class, BachecaItem.class, BachecaReply.class, Component.class, Level.class,
                Period.class, AttachedTo.class, Content.class, Folder.class, SharedWith.class,
                Student.class, StudentClass.class, StudentHourStatus.class, StudentStatus.class,
                Agenda.class, Card.class, Classe.class, Grade.class, Justification.class,
                Lesson.class, Note.class, PendingEvent.class, Subject.class, Teacher.class
        };

        for (Class table : tables) {
            ModelAdapter dbSchema = FlowManager.g(table);
            db.e("DROP TABLE IF EXISTS " + dbSchema.getTableName());
            db.e(dbSchema.getCreationQuery());
        }
    }

    private static void updateLessons(List<Lesson> lessons, String userId, i_2 db) {
        for (Lesson lesson : lessons) {
            lesson.setUser(userId);
            lesson.update();
        }
    }

    private Date normalizeDate(Date date) {
        return DateUtils2.startOfDay(date);
    }

    /**
     * Returns null when there is no stored user or the user has no identity. Most save methods
     * stop on null, but saveTeachers, saveExcusedReasons and saveTimeframes pass the null on.
     */
    private String getUserIdentity() {
        User user = getUser();
        if (user == null) return null;
        String identity = user.getIdentity();
        if (identity == null) return null;
        // The stored identity is trimmed of its outer characters before use; every user filter in
        // this class uses the trimmed form.
        return StringUtils.stripOuterChars(identity);
    }

    public boolean hasUser() {
        // Counts rows without loading any, so the result is true as soon as any User row exists.
        long count = new q_2(j_2.B())
                .a(User.class).d();
        return count > 0;
    }

    private static void replaceAgendaInRange(Date startDate, Date endDate, String userId, List<Agenda> list, i_2 db) {
        // A row is deleted only when both begin and end fall inside the range, so events crossing
        // a bound are kept and may be duplicated by the new save.
        p_2.a().a(Agenda.class)
                .w(Agenda_Table.begin.c(startDate).C(endDate))
                .u(Agenda_Table.end.c(startDate).C(endDate))
                .u(Agenda_Table.authorId.o(Integer.valueOf(userId)))
                .u(Agenda_Table.user.o(userId)).g();
        for (Agenda a : list) {
            a.setUser(userId);
            a.save();
        }
    }

    private static void replaceClassAgenda(Classe klass, Date beginDate, Date endDate, String userId, List<Agenda> list, i_2 db) {
        p_2.a().a(Agenda.class)
                .w(Agenda_Table.classId.o(klass.getClassId()))
                .u(Agenda_Table.begin.c(beginDate).C(endDate))
                .u(Agenda_Table.end.c(beginDate).C(endDate))
                .u(Agenda_Table.user.o(userId)).g();
        for (Agenda a : list) {
            a.setUser(userId);
            a.save();
        }
    }

    private static void replaceBacheca(String userId, List<Bacheca> bachecaList, i_2 db) {
        p_2.a().a(Bacheca.class).w(Bacheca_Table.user.o(userId)).g();
        // Removes attachments whose pubId matches a Bacheca id; this runs after the user's Bacheca
        // rows are deleted.
        p_2.a().a(Attachment.class).y(Bacheca.class)
                .c(Attachment_Table.mPubId.b().p(Bacheca_Table.id.b())).g();
        for (Bacheca bacheca : bachecaList) {
            bacheca.setUser(userId);
            bacheca.save();
            // Attachments are saved only after their Bacheca, with the parent's pubId copied onto
            // each; a null list is skipped.
            if (bacheca.getAttachments() != null) {
                for (Attachment attachment : bacheca.getAttachments()) {
                    attachment.setmPubId(bacheca.getPubId());
                    attachment.save();
                }
            }
        }
    }

    private static void persistCards(List<Card> cards, i_2 db) {
        for (Card card : cards) {
            card.save();
        }
    }

    private static void replaceClasses(String userId, boolean own, List<Classe> classes, i_2 db) {
        p_2.a().a(Classe.class)
                .w(Classe_Table.user.o(userId))
                .u(Classe_Table.isMine.o(own))
                .u(Classe_Table.mClassType.q(Classe.ClassType.X)).g();
        for (Classe classe : classes) {
            classe.setMine(own);
            classe.setUser(userId);
            classe.save();
        }
    }

    private static void replaceClassesOfType(String userId, Classe.ClassType type, List<Classe> classes,
                                             boolean own, i_2 db) {
        p_2.a().a(Classe.class)
                .w(Classe_Table.user.o(userId))
                .u(Classe_Table.mClassType.o(type)).g();
        for (Classe classe : classes) {
            classe.setMine(own);
            classe.setUser(userId);
            classe.save();
        }
    }

    private static void replaceComponents(int classId, int subjectId, String userId,
                                          ComponentAggregator aggregator, i_2 db) {
        // Periods, levels and components are each replaced only for this class, subject and user.
        p_2.a().a(Period.class)
                .w(Period_Table.classId.o(classId))
                .u(Period_Table.subjectId.o(subjectId))
                .u(Period_Table.user.o(userId)).g();
        for (Period period : aggregator.getPeriods()) {
            period.setClassId(classId);
            period.setSubjectId(subjectId);
            period.setUser(userId);
            period.save();
        }

        p_2.a().a(Level.class)
                .w(Level_Table.classId.o(classId))
                .u(Level_Table.subjectId.o(subjectId))
                .u(Level_Table.user.o(userId)).g();
        for (Level level : aggregator.getLevels()) {
            level.setClassId(classId);
            level.setSubjectId(subjectId);
            level.setUser(userId);
            level.save();
        }

        p_2.a().a(Component.class)
                .w(Component_Table.classId.o(classId))
                .u(Component_Table.subjectId.o(subjectId))
                .u(Component_Table.user.o(userId)).g();
        for (Component component : aggregator.getComponents()) {
            component.setClassId(classId);
            component.setSubjectId(subjectId);
            component.setUser(userId);
            component.save();
        }
    }

    private static void replaceDiaries(List<ContentsDiary> diaries, i_2 db) {
        // Deletes every ContentsDiary row with no user filter, so the stored diaries are always
        // exactly the last list saved, for all users.
        p_2.a().a(ContentsDiary.class).g();
        for (ContentsDiary diary : diaries) {
            diary.save();
        }
    }

    public void updateUserLessons(List<Lesson> lessons) {
        String userIdentity = getUserIdentity();
        if (userIdentity != null) {
            FlowManager.d(DataRepository.class).g(db -> updateLessons(lessons, userIdentity, db));
        }
    }

    public void clearUserData() {
        p_2.b(PlainResponse.class).g();
        p_2.a().a(User.class).g();
    }

    public List<Agenda> getClassAgenda(Classe klass, Date startDate, Date endDate) {
        String userId = getUserIdentity();
        return p_2.c().a(Agenda.class)
                .w(Agenda_Table.begin.c(DateUtils2.startOfDay(startDate))
                        .C(DateUtils2.startOfDay(endDate)))
                .u(Agenda_Table.user.o(userId))
                .u(Agenda_Table.classId.o(klass.getClassId()))
                .s();
    }

    public List<Agenda> getAuthoredAgenda(Date date) {
        String userId = getUserIdentity();
        // Integer.parseInt throws if the identity is null or not numeric.
        return p_2.c().a(Agenda.class)
                .w(Agenda_Table.user.o(userId))
                .u(Agenda_Table.authorId.o(Integer.parseInt(userId)))
                .u(Agenda_Table.begin.c(date).C(DateUtils2.nextDay(date)))
                .s();
    }

    public List<Agenda> getAgendaInRange(Date startDate, Date endDate) {
        String userId = getUserIdentity();
        return p_2.c().a(Agenda.class)
                .w(Agenda_Table.begin.c(DateUtils2.startOfDay(startDate))
                        .C(DateUtils2.startOfDay(endDate)))
                .u(Agenda_Table.user.o(userId))
                .s();
    }

    public List<User> getUsers() {
        return new q_2()
                .a(User.class).s();
    }

    public List<Bacheca> getBacheca() {
        String user = getUserIdentity();
        return new q_2().a(Bacheca.class)
                .w(Bacheca_Table.user.o(user))
                .y(n_2.d(Bacheca_Table.date).c())
                .s();
    }

    public BachecaResponse getBachecaResponse(int pubId) {
        BachecaItem bachecaItem = (BachecaItem)new q_2()
                .a(BachecaItem.class)
                .w(BachecaItem_Table.mPubId.o(pubId))
                .t();
        BachecaReply bachecaReply = (BachecaReply)new q_2()
                .a(BachecaReply.class)
                .w(BachecaReply_Table.mPubId.o(pubId))
                .t();
        return new BachecaResponse(bachecaItem, bachecaReply);
    }

    public Card getCard(String cardId) {
        return (Card)new q_2()
                .a(Card.class)
                .w(Card_Table.id.o(cardId))
                .t();
    }

    public List<Classe> getClasses() {
        String user = getUserIdentity();
        return p_2.c().a(Classe.class)
                .w(Classe_Table.user.o(user))
                .u(Classe_Table.mClassType.o(Classe.ClassType.X))
                .s();
    }

    public ComponentAggregator getComponents(int classId, int subjectId) {
        String user = getUserIdentity();
        List<Period> periods = p_2.c().a(Period.class)
                .w(Period_Table.classId.o(classId))
                .u(Period_Table.subjectId.o(subjectId))
                .u(Period_Table.user.o(user))
                .y(n_2.d(Period_Table.mPeriodPos).a()).s();
        List<Level> levels = p_2.c().a(Level.class)
                .w(Level_Table.classId.o(classId))
                .u(Level_Table.subjectId.o(subjectId))
                .u(Level_Table.user.o(user))
                .y(n_2.d(Level_Table.mDecimalValue).a())
                .s();
        List<Component> components = p_2.c().a(Component.class)
                .w(Component_Table.classId.o(classId))
                .u(Component_Table.subjectId.o(subjectId))
                .u(Component_Table.user.o(user)).s();
        return new ComponentAggregator(components, levels, periods);
    }

    public List<ContentsDiary> getContentsDiary(Date date) {
        return new q_2().a(ContentsDiary.class)
                .w(ContentsDiary_Table.inizio.u(DateUtils2.startOfDay(date)))
                .u(ContentsDiary_Table.fine.n(DateUtils2.startOfDay(date)))
                .u(ContentsDiary_Table.posizione.o("Home top"))
                .u(ContentsDiary_Table.tipo.q("Video"))
                .u(m_2.F(
                        ContentsDiary_Table.visibile_prima_inizio.g(1))
                        .K(ContentsDiary_Table.inizio.u(new Date())))
                .y(ContentsDiary_Table.inizio.d())
                .s();

    }

    public Timeframes getCurrentTimeframe() {
        String user = getUserIdentity();
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        //+5 in order to translate Dow
        //(starting from monday instead of sunday)
        //Example: Monday becomes 0, Saturday becomes 5, Sunday becomes 6
        int translatedDow = (dayOfWeek + 5) % 7;
        String time = DateUtils2.format(calendar.getTime(), "HH:mm");

        return (Timeframes) p_2.c().a(Timeframes.class)
                .w(Timeframes_Table.dayPos.o(translatedDow + 1))
                .u(Timeframes_Table.user.o(user))
                .u(Timeframes_Table.timeStart.u(time))
                .u(Timeframes_Table.timeStop.m(time))
                .y(n_2.d(Timeframes_Table.dateStart).a())
                .x(1).t();
    }

    public List<Subject> getDefaultSubjects(Classe klass) {
        String user = getUserIdentity();
        return p_2.c().a(Subject.class)
                .w(Subject_Table.user.o(user))
                .u(Subject_Table.classId.o(klass.getClassId()))
                .u(Subject_Table.isDefault.o(true))
                .s();
    }

    /**
     * Selects only folder columns and joins to teachers, sorting by teacher name and then folder
     * name.
     */
    public List<Folder> getFolders(String teacherUser) {
        return new q_2(Folder_Table.id.b(),
                Folder_Table.date.b(),
                Folder_Table.isMine.b(),
                Folder_Table.mTeacher_mId.b(),
                Folder_Table.mTeacher_mUser.b(),
                Folder_Table.name.b()
        ).a(Folder.class)
                .y(Teacher.class).c(
                        Teacher_Table.mId.b().h(Folder_Table.mTeacher_mId.b()))
                .w(Teacher_Table.mUser.b().o(teacherUser))
                .y(n_2.d(Teacher_Table.name.b()).a())
                .y(n_2.d(Folder_Table.name.b()).a())
                .s();
    }

    public List<ExcusedReason> getExcusedReasons() {
        String user = getUserIdentity();
        return p_2.c().a(ExcusedReason.class).w(ExcusedReason_Table.userId.o(user)).s();
    }

    public Timeframes getCurrentTimeframeByStart() {
        String user = getUserIdentity();
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        //+5 in order to translate Dow
        //(starting from monday instead of sunday)
        //Example: Monday becomes 0, Saturday becomes 5, Sunday becomes 6
        int translatedDow = (dayOfWeek + 5) % 7;
        String time = DateUtils2.format(calendar.getTime(), "HH:mm");

        return (Timeframes) p_2.c().a(Timeframes.class)
                .w(Timeframes_Table.dayPos.o(translatedDow + 1))
                .u(Timeframes_Table.user.o(user))
                .u(Timeframes_Table.timeStart.n(time))
                .y(n_2.d(Timeframes_Table.dateStart).a())
                .x(1).t();
    }

    public List<Grade> getGrades(Classe klass, Subject subject) {
        String user = getUserIdentity();
        return p_2.c().a(Grade.class)
                .w(Grade_Table.user.o(user))
                .u(Grade_Table.subjectId.o(subject.getId()))
                .u(Grade_Table.classId.o(klass.getClassId())).s();
    }

    public List<Grade> getGradesByDate(Date date) {
        // evtDate must equal the given Date exactly, so callers have to pass the same time of day
        // that was stored.
        String user = getUserIdentity();
        return p_2.c().a(Grade.class)
                .w(Grade_Table.evtDate.o(date))
                .u(Grade_Table.user.o(user))
                .u(Grade_Table.teacherId.o(Integer.parseInt(user))).s();
    }

    public List<LessonType> getLessonTypes(LessonType.Type type) {
        String user = getUserIdentity();
        return new q_2().a(LessonType.class)
                .w(LessonType_Table.user.o(user))
                .u(LessonType_Table.type.o(type))
                .s();
    }

    public List<Lesson> getLessonsOnDate(Date date) {
        String user = getUserIdentity();
        return new q_2().a(Lesson.class)
                .w(Lesson_Table.date.o(normalizeDate(date)))
                .u(Lesson_Table.authorId.o(user))
                .y(n_2.d(Lesson_Table.position).a()).s();
    }

    public List<Lesson> getLessonsOnDateForClass(Date date, Classe klass) {
        String user = getUserIdentity();
        return new q_2().a(Lesson.class)
                .w(Lesson_Table.date.o(normalizeDate(date)))
                .u(Lesson_Table.user.o(user))
                .u(Lesson_Table.classId.o(klass.getClassId()))
                .y(n_2.d(Lesson_Table.position).a()).s();
    }

    public List<Lesson> getLessonsInRange(Date startDate, Date endDate) {
        String user = getUserIdentity();
        return new q_2().a(Lesson.class)
                .w(Lesson_Table.date.c(normalizeDate(startDate)).C(normalizeDate(endDate)))
                .u(Lesson_Table.authorId.o(user))
                .y(n_2.d(Lesson_Table.position).a())
                .s();
    }

    public List<Lesson> getClassLessonsInRange(Date startDate, Date endDate, Classe klass) {
        String user = getUserIdentity();
        return new q_2()
                .a(Lesson.class)
                .w(Lesson_Table.authorId.o(user))
                .u(Lesson_Table.date.c(normalizeDate(startDate)).C(normalizeDate(endDate)))
                .u(Lesson_Table.classId.o(klass.getClassId()))
                .y(n_2.d(Lesson_Table.position).a())
                .s();
    }

    public List<Lesson> getSubjectLessonsInRange(Date startDate, Date endDate, Classe klass, Subject subject) {
        String user = getUserIdentity();
        return new q_2()
                .a(Lesson.class)
                .w(Lesson_Table.authorId.o(user))
                .u(Lesson_Table.date.c(normalizeDate(startDate)).C(normalizeDate(endDate)))
                .u(Lesson_Table.classId.o(klass.getClassId()))
                .u(Lesson_Table.subjectId.o(subject.getId()))
                .y(n_2.d(Lesson_Table.position).a())
                .s();
    }

    public PlainResponse getPlainResponseByIdentity(String identity) {
        return (PlainResponse) new q_2()
                .a(PlainResponse.class)
                .w(PlainResponse_Table.identity.g(identity))
                .t();
    }

    public PlainResponse getPlainResponseByToken(String token) {
        return (PlainResponse) new q_2()
                .a(PlainResponse.class)
                .w(PlainResponse_Table.token.g(token))
                .t();
    }

    public List<Timeframes> getTodayTimeframes() {
        String user = getUserIdentity();
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Same Monday-first mapping as getCurrentTimeframe, for example Wednesday (4) gives
        // (4+5)%7 = 2, which is stored dayPos 3.
        int translatedDow = (dayOfWeek + 5) % 7;
        String time = DateUtils2.format(calendar.getTime(), "HH:mm");
        // Subquery of lesson positions the user has today; the outer query keeps only timeframes
        // whose hourPos is among these positions.
        t_2 timeframeSelection = p_2.c(Lesson_Table.position)
                .a(Lesson.class).w(Lesson_Table.user.o(user))
                .u(Lesson_Table.date.o(DateUtils2.today()));
        return p_2.c().a(Timeframes.class)
                .w(Timeframes_Table.dayPos.o(translatedDow + 1))
                .u(Timeframes_Table.user.o(user))
                .u(Timeframes_Table.timeStart.t(time))
                .u(Timeframes_Table.hourPos.v(timeframeSelection))
                .s();

    }

    public List<Timeframes> getTimeframesByHour() {
        String user = getUserIdentity();
        return p_2.c().a(Timeframes.class)
                .w(Timeframes_Table.user.g(user))
                .y(Timeframes_Table.hourPos.a()).s();
    }

    public List<Timeframes> getTimeframesForDay(int i) {
        String user = getUserIdentity();
        return p_2.c().a(Timeframes.class)
                .w(Timeframes_Table.user.g(user))
                .u(Timeframes_Table.dayPos.g(i))
                .y(Timeframes_Table.hourPos.a()).s();
    }

    public User getUser() {
        // Takes the first User row without any filter, so this code works with a single stored
        // user.
        return (User) new q_2()
                .a(User.class).t();
    }

    public boolean hasTimeframeOn(Date date) {
        String user = getUserIdentity();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // The mapping uses the given date rather than the current time; dayPos is compared as
        // translatedDow + 1.
        int translatedDow = (dayOfWeek + 5) % 7;

        return p_2.c(j_2.B()).a(Timeframes.class)
                .w(Timeframes_Table.dayPos.o(translatedDow + 1))
                .u(Timeframes_Table.user.o(user)).d() > 0;
    }

    public List<Classe> getOwnClasses() {
        String user = getUserIdentity();
        return p_2.c().a(Classe.class)
                .w(Classe_Table.user.o(user))
                .u(Classe_Table.isMine.o(true))
                .u(Classe_Table.mClassType.q(Classe.ClassType.X)).s();
    }

    public List<Classe> getForeignClasses() {
        String user = getUserIdentity();
        return p_2.c().a(Classe.class)
                .w(Classe_Table.user.o(user))
                .u(Classe_Table.isMine.o(false))
                .u(Classe_Table.mClassType.q(Classe.ClassType.X)).s();
    }

    public List<Teacher> getTeachers() {
        String user = getUserIdentity();
        return p_2.c().a(Teacher.class).w(Teacher_Table.mUser.o(user)).s();
    }

    public NetworkRequestsInterval getNetworkRequestsInterval(String type, String userId) {
        // A null userId returns null at once, without querying.
        if (userId == null) return null;
        return (NetworkRequestsInterval) p_2.c().a(NetworkRequestsInterval.class)
                .w(NetworkRequestsInterval_Table.userId.g(userId))
                .u(NetworkRequestsInterval_Table.type.g(type)).t();
    }

    public List<Note> getNotes(Date date) {
        String user = getUserIdentity();
        return p_2.c().a(Note.class).w(Note_Table.eventDate.o(date))
                .u(Note_Table.user.o(user))
                .u(Note_Table.authorId.o(Integer.parseInt(user))).s();
    }

    /**
     * Joins subjects to their class and keeps defaults or the user's own subjects, but only within
     * classes marked as the user's own.
     */
    public List<Subject> getOwnSubjects() {
        String user = getUserIdentity();
        return p_2.c().a(Subject.class).y(Classe.class)
                .c(Classe_Table.mClassId.h(Subject_Table.classId))
                .w(Subject_Table.user.b().o(user))
                .u(m_2.F(Subject_Table.isMine.b().o(true))
                        .K(Subject_Table.isDefault.o(true)))
                .u(Classe_Table.isMine.b().o(true)).s();
    }

    public List<Subject> getNonDefaultSubjects(Classe klass) {
        String user = getUserIdentity();
        return p_2.c().a(Subject.class)
                .w(Subject_Table.user.o(user))
                .u(Subject_Table.classId.o(klass.getClassId()))
                .u(Subject_Table.isDefault.o(false)).s();
    }

    public static class UsersToPlainResponsesMigration extends b_2 {

        @Override
        public void c(i_2 db) {
            // Copies each user identity into PLAINRESPONSES as both identity and token, skipping
            // identities that are already present.
            Cursor cursor = db.o("SELECT * FROM USERS", null);
            // Creates the token index before the inserts. This fails if an index with that name
            // already exists.
            db.e("CREATE INDEX token_index ON PLAINRESPONSES(token)");
            while (cursor.moveToNext()) {
                Cursor cursor_eAndT = db.o(
                        "SELECT * FROM ACCOUNTS WHERE EMAIL =?",
                        new String[]{
                                cursor.getString(cursor.getColumnIndexOrThrow("username"))});
                Cursor cursor_i
                        ;
                // When ACCOUNTS rows match the user's email, their identities are used; otherwise
                // the user's own identity is used.
                if (cursor_eAndT.getCount() > 0) {
                    while (cursor_eAndT.moveToNext()) {
                        cursor_i = db.o("SELECT * FROM PLAINRESPONSES WHERE IDENTITY =?",
                                new String[]{
                                        cursor_eAndT.getString(
                                                cursor_eAndT.getColumnIndexOrThrow("identity"))});
                        if (cursor_i.getCount() == 0) {
                            String identity =
                                    cursor_eAndT.getString(
                                            cursor_eAndT.getColumnIndexOrThrow("identity"));
                            // Quotes are doubled so the value stays a single SQL literal
                            String escaped = String.valueOf(identity).replace("'", "''");
                            db.e("INSERT INTO PLAINRESPONSES(identity, token) "
                                                + "VALUES ('" + escaped + "', '" +
                                                escaped + "')");


                        }
                    }
                } else {
                    cursor_i = db.o("SELECT * FROM PLAINRESPONSES WHERE IDENTITY =?",
                            new String[]{
                                    cursor.getString(cursor.getColumnIndexOrThrow(
                                            "identity"))});
                    if (cursor_i.getCount() == 0) {
                        String identity = cursor.getString(cursor.getColumnIndexOrThrow(
                                "identity"));
                        // Quotes are doubled so the value stays a single SQL literal
                        String escaped = String.valueOf(identity).replace("'", "''");
                        db.e("INSERT INTO PLAINRESPONSES(identity, token) "
                                            + "VALUES ('" + escaped + "', '" +
                                            escaped + "')");

                    }
                }
            }
        }
    }

    /**
     * Drops and recreates every listed table, so all data in them is lost.
     */
    public static class PartialSchemaMigration extends b_2 {
        @Override public void c(i_2 db) {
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

            for (Class table : tables) {
                ModelAdapter dbSchema = FlowManager.g(table);
                db.e("DROP TABLE IF EXISTS " + dbSchema.getTableName());
                db.e(dbSchema.getCreationQuery());
            }
        }
    }


    public static class FullSchemaMigration extends b_2 {
        @Override public void c(i_2 db) {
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
                ModelAdapter dbSchema = FlowManager.g(table);
                db.e("DROP TABLE IF EXISTS " + dbSchema.getTableName());
                db.e(dbSchema.getCreationQuery());
            }
            // The legacy calendarLesson table is dropped and not recreated.
            db.e("DROP TABLE IF EXISTS calendarLesson");
        }
    }

    public static class BaseSchemaMigration extends b_2 {
        @Override public void c(i_2 db) {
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
                ModelAdapter dbSchema = FlowManager.g(table);
                db.e("DROP TABLE IF EXISTS " + dbSchema.getTableName());
                db.e(dbSchema.getCreationQuery());
            }
        }
    }

    public static class StudentAttendingEndColumn extends a_2<Student> {
        public StudentAttendingEndColumn(Class<Student> table) {
            super(table);
        }

        @Override public void d() {
            // Adds an INTEGER attendingEnd column to Student.
            e(d_2.INTEGER, "attendingEnd");
        }
    }

    public static class ScaleValueClassSource extends TableRecreator<ScaleValue> {
        @Override public Class<ScaleValue> getModelClass() {
            return ScaleValue.class;
        }
    }

    public static class LessonClassSource extends TableRecreator<Lesson> {

        @Override public Class<Lesson> getModelClass() {
            return Lesson.class;
        }
    }

    public static class NoteClassSource extends TableRecreator<Note> {

        @Override public Class<Note> getModelClass() {
            return Note.class;
        }
    }

    public static class OptionsTypeSource extends TableRecreator<Options> {

        @Override public Class<Options> getModelClass() {
            return Options.class;
        }
    }

    public static class ClasseTypeSource extends TableRecreator<Classe> {

        @Override
        public Class<Classe> getModelClass() {
            return Classe.class;
        }
    }

    public static class PlainResponseTypeSource extends TableRecreator<PlainResponse> {

        @Override
        public Class<PlainResponse> getModelClass() {
            return PlainResponse.class;
        }
    }

    public static class PlainResponseTokenColumn
            extends a_2<PlainResponse> {

        public PlainResponseTokenColumn(Class<PlainResponse> table) {
            super(table);
        }

        @Override public void d() {
            // The column name comes from the generated property, so it follows the model's field
            // name.
            e(d_2.TEXT,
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


    public static class BachecaSignColumn extends a_2<Bacheca> {

        public BachecaSignColumn(Class<Bacheca> table) {
            super(table);
        }

        @Override public void d() {
            // Adds an INTEGER needSign column to Bacheca.
            e(d_2.INTEGER,
                    "needSign");
        }
    }

    public void saveClassAgenda(List<Agenda> agenda, Classe klass, Date startDate, Date endDate) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.d(DataRepository.class).g(db -> replaceClassAgenda(klass, startDate, endDate, userId,
                agenda,  db));
    }

    public void saveAgenda(List<Agenda> agenda, Date startDate, Date endDate) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.d(DataRepository.class).g(db -> replaceAgendaInRange(startDate, endDate, userId,
                agenda, db));
    }

    public void saveBacheca(List<Bacheca> bacheca) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.d(DataRepository.class).g(db -> replaceBacheca(userId, bacheca, db));
    }

    public void saveBachecaResponse(BachecaResponse response, int pubId) {
        response.getItem().setPubId(pubId);
        // update() returns false when no row matches, so the item is inserted instead. This gives
        // an upsert keyed on the row.
        if (response.getItem().update() == false) response.getItem().save();
        response.getReply().setPubId(pubId);
        if (response.getReply().update() == false) response.getReply().save();
    }

    public void saveCards(List<Card> cards) {
        FlowManager.d(DataRepository.class).g(db -> persistCards(cards, db));
    }

    public void saveClasses(List<Classe> classes, boolean own) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.d(DataRepository.class).g(db -> replaceClasses(userId, own, classes, db));
    }

    public void saveClassesOfType(List<Classe> classes, boolean own, Classe.ClassType type) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.d(DataRepository.class).g(db -> replaceClassesOfType(userId, type, classes,
                own, db));
    }

    public void saveComponents(ComponentAggregator aggregator, int classId, int subjectId) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.d(DataRepository.class).g(db -> replaceComponents(classId, subjectId,
                userId, aggregator, db));
    }

    public void saveDiaries(List<ContentsDiary> c) {
        // Runs on a new bare thread, so the caller returns before the diaries are replaced; a
        // reader that runs right after can still see the old rows or an empty table.
        Thread t = new Thread (() -> replaceContentsDiaries(c));
        t.start();
    }

    public void saveSubjects(List<Subject> subjects, Classe klass) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.d(DataRepository.class).g(db -> replaceDefaultSubjects(userId, klass, subjects, db));
    }

    public void saveTeachers(List<Teacher> teachers) {
        String userId = getUserIdentity();
        // The old rows are loaded before the transaction and deleted one by one inside it. A null
        // identity is used as the filter as-is.
        List<Teacher> oldTeachers = p_2.c().a(Teacher.class).w(Teacher_Table.mUser.o(userId)).s();
        FlowManager.d(DataRepository.class).g(db -> replaceTeachers(oldTeachers, teachers, userId, db));
    }

    public void saveExcusedReasons(List<ExcusedReason> excusedReasons) {
        String userId = getUserIdentity();
        // There is no null check here. A missing user deletes and saves rows keyed by a null
        // userId.
        FlowManager.d(DataRepository.class).g(db -> replaceExcusedReasons(userId, excusedReasons, db));
    }

    public void saveGrades(List<Grade> grades) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.d(DataRepository.class).g(db -> replaceTeacherGrades(userId, grades, db));
    }

    public void saveSubjectGrades(List<Grade> grades, int subjectId) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.d(DataRepository.class).g(db -> replaceSubjectGrades(userId, subjectId, grades, db));
    }

    public void saveJustifications(List<Justification> justifications, Classe klass, Student student) {
        FlowManager.d(DataRepository.class).g(db -> replaceJustifications(student, justifications, klass, db));
    }

    public void saveLessonTypes(List<LessonType> lessonTypes, LessonType.Type lessonType) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.d(DataRepository.class).g(db -> replaceLessonTypes(lessonTypes, userId, lessonType, db));
    }

    public void saveLessonsOnDate(List<Lesson> lessons, Classe klass, Date date) {
        String userId = getUserIdentity();
        if (userId == null) return;
        // The old lessons are read outside the transaction, so rows written between this read and
        // the transaction run are not deleted.
        List<Lesson> oldLessons = p_2.c().a(Lesson.class)
                .w(Lesson_Table.user.o(userId))
                .u(Lesson_Table.date.c(DateUtils2.startOfDay(date))
                        .C(DateUtils2.endOfDay(date)))
                .u(Lesson_Table.classId.o(klass.getClassId())).s();
        FlowManager.d(DataRepository.class).g(db -> replaceLessons(oldLessons, userId,
                lessons, klass, db));
    }

    public void saveClassLessonsInRange(List<Lesson> lessons, Classe klass, Date startDate,
                                        Date endDate) {
        String userId = getUserIdentity();
        if (userId == null) return;
        List<Lesson> oldLessons = p_2.c().a(Lesson.class)
                .w(Lesson_Table.user.o(userId))
                .u(Lesson_Table.date.c(startDate).C(endDate))
                .u(Lesson_Table.classId.o(klass.getClassId())).s();
        FlowManager.d(DataRepository.class).g(db -> replaceClassLessons(oldLessons, userId,
                lessons, klass, db));
    }

    public void saveLessonsInRange(List<Lesson> lessons, Date startDate, Date endDate) {
        String userId = getUserIdentity();
        if (userId == null) return;
        List<Lesson> oldLessons = p_2.c().a(Lesson.class)
                .w(Lesson_Table.user.o(userId))
                .u(Lesson_Table.date.b().c(startDate)
                        .C(endDate)).s();
        FlowManager.d(DataRepository.class).g(db -> replaceUserLessons(oldLessons, userId,
                lessons, db));
    }

    public void saveNotes(List<Note> notes, Classe klass, Date date) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.d(DataRepository.class).g(db -> replaceNotes(klass, date, userId, notes, db));
    }

    public void saveClassNotesRange(List<Note> notes, Classe klass, Date beginDate, Date endDate) {
        String user = getUserIdentity();
        if (user == null) return;
        FlowManager.d(DataRepository.class).g(db -> replaceClassNotesInRange(klass, beginDate, endDate,
                user, notes, db));
    }

    public void saveAuthoredNotes(List<Note> notes, Date beginDate, Date endDate) {
        String user = getUserIdentity();
        if (user == null) return;
        FlowManager.d(DataRepository.class).g(db -> replaceAuthoredNotes(beginDate, endDate, user,
                notes, db));
    }

    public void savePendingEvents(List<PendingEvent> events, Classe klass) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.d(DataRepository.class).g(db -> replacePendingEvents(klass, userId, events, db));
    }

    public void saveSkills(SkillsAggregator aggregator) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.d(DataRepository.class).g(db -> replaceSkills(userId, aggregator, db));
    }

    public void saveStudentStatuses(List<StudentStatus> statuses, Classe klass, Date date) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.d(DataRepository.class).g(db -> replaceStudentStatuses(userId, klass, date, statuses, db));
    }

    public void saveNonDefaultSubjects(List<Subject> subjects, Classe klass) {
        String userId = getUserIdentity();
        if (userId == null) return;
        FlowManager.d(DataRepository.class).g(db -> replaceNonDefaultSubjects(userId, klass, subjects, db));
    }

    public void saveUserTeachers(List<Teacher> t) {
        String user = getUserIdentity();
        if (user == null) return;
        FlowManager.d(DataRepository.class).g(db -> replaceUserTeachers(user, t, db));
    }

    public void saveTimeframes(List<Timeframes> timeframes) {
        String user = getUserIdentity();
        // There is no null check. The timeframes get a null userId when no user is stored.
        FlowManager.d(DataRepository.class).g(db -> replaceTimeframes(user, timeframes, db));
    }

    public void rebuildDatabase() {
        FlowManager.d(DataRepository.class).g(db -> recreateTables(db));
    }
}
