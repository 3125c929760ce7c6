/*
 * Row model for cached request ETags, plus static factories that produce a RequestCache for each
 * kind of request. Each factory fixes a key constant and, when the request has parameters, formats
 * them into one argument string. RequestCacheImpl then uses the key, the arguments and the user
 * hash to find or save a row. Rows to be saved are made through Builder, which stamps the current
 * time, while the public no-argument constructor serves the adapter when it loads rows.
 */
package request;

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.student.Student;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;
import java.util.Locale;

public class RequestEntry extends BaseModel {

    /**
     * Fields are package-private so that RequestEntryAdapter and RequestCacheImpl read and write
     * them directly; key, arguments and user make up the table's primary key.
     */
    String key;

    String arguments;

    String user;

    String eTag;
    /**
     * Time the row was built for saving, stored in the table as a long by the adapter's date
     * converter.
     */
    Date date;

    public static RequestCache forLessonStandardType() {
        return new RequestCacheImpl("LESSON_STANDARD_TYPE_REQUEST");
    }

    /**
     * Arguments join the class id, the class type and Date.toString() with no separator. For
     * example, id 12 and a type printing as A give "12A" followed by the date text. The result
     * depends on the default locale and time zone.
     */
    public static RequestCache forLessonsByClassAndDate(Classe classe, Date date) {
        String arguments = String.format(Locale.getDefault(), "%d%s%s",
                classe.getClassId(), classe.getClassType(), date);
        return new RequestCacheImpl("LESSONS_REQUEST", arguments);
    }

    /**
     * Shares the LESSONS_REQUEST key with the other lesson factories; only the argument string,
     * here id, type, start and end, keeps their rows apart.
     */
    public static RequestCache forLessonsByClassAndDateRange(Classe classe, Date start, Date end) {
        String arguments = String.format(Locale.getDefault(), "%d%s%s%s",
                classe.getClassId(), classe.getClassType(), start, end);
        return new RequestCacheImpl("LESSONS_REQUEST", arguments);
    }

    public static RequestCache forLessonsByDateRange(Date start, Date end) {
        String arguments = String.format(Locale.getDefault(), "%s%s", start, end);
        return new RequestCacheImpl("LESSONS_REQUEST", arguments);
    }

    public static RequestCache forMyClasses() {
        return new RequestCacheImpl("MY_CLASSES_REQUEST");
    }

    public static RequestCache forNotesByClassAndDate(Classe classe, Date date) {
        String arguments = String.format(Locale.getDefault(), "%d%s%s",
                classe.getClassId(), classe.getClassType(), date);
        return new RequestCacheImpl("NOTES_REQUEST", arguments);
    }

    public static RequestCache forNotesByClassAndDateRange(Classe classe, Date start, Date end) {
        String arguments = String.format(Locale.getDefault(), "%d%s%s%s",
                classe.getClassId(), classe.getClassType(), start, end);
        return new RequestCacheImpl("NOTES_REQUEST", arguments);
    }

    public static RequestCache forNotesByDateRange(Date start, Date end) {
        String arguments = String.format(Locale.getDefault(), "%s%s", start, end);
        return new RequestCacheImpl("NOTES_REQUEST", arguments);
    }

    public static RequestCache forOtherClasses() {
        return new RequestCacheImpl("OTHER_CLASSES_REQUEST");
    }

    public static RequestCache forPendingEvents(Classe classe) {
        String arguments = String.format(Locale.getDefault(), "%d%s",
                classe.getClassId(), classe.getClassType());
        return new RequestCacheImpl("PENDING_EVENTS_REQUEST", arguments);
    }

    /**
     * Order here is type, class id, subject id, unlike the id-first lesson and note factories;
     * both ids must be integral for the %d conversions.
     */
    public static RequestCache forSkills(Classe classe, Subject subject) {
        String arguments = String.format(Locale.getDefault(), "%s%d%d",
                classe.getClassType().toString(), classe.getClassId(), subject.getId());
        return new RequestCacheImpl("SKILLS_REQUEST", arguments);
    }

    public static RequestCache forStudentsStatus(Classe classe, Date date) {
        String arguments = String.format(Locale.getDefault(), "%d%s%s", classe.getClassId(), classe.getClassType(), date);
        return new RequestCacheImpl("STUDENTS_STATUS_REQUEST", arguments);
    }

    public static RequestCache forTeachers() {
        return new RequestCacheImpl("TEACHERS_REQUEST");
    }

    public static RequestCache forAgendaByClassAndDateRange(Classe classe, Date start, Date end) {
        String arguments = String.format(Locale.getDefault(), "%d%s%s%s",
                classe.getClassId(), classe.getClassType(), start, end);
        return new RequestCacheImpl("AGENDA_REQUEST", arguments);
    }

    public static RequestCache forAgendaByDateRange(Date start, Date end) {
        String arguments = String.format(Locale.getDefault(), "%s%s", start, end);
        return new RequestCacheImpl("AGENDA_REQUEST", arguments);
    }

    public static RequestCache forBacheca() {
        return new RequestCacheImpl("BACHECA_REQUEST");
    }

    /**
     * Plain concatenation, so type "x" and id 5 give the argument "x5".
     */
    public static RequestCache forBachecaInfo(String type, int id) {
        String arguments = type + String.valueOf(id);
        return new RequestCacheImpl("BACHECA_INFO_REQUEST", arguments);
    }

    /**
     * Same order as forSkills, but built by concatenation instead of String.format, so the numbers
     * do not pass through the default locale.
     */
    public static RequestCache forComponents(Classe classe, Subject subject) {
        String arguments = classe.getClassType().toString() + classe.getClassId() + subject.getId();
        return new RequestCacheImpl("COMPONENTS_REQUEST", arguments);
    }

    public static RequestCache forDidattica() {
        return new RequestCacheImpl("DIDATTICA_REQUEST");
    }

    public static RequestCache forExcusedReasons() {
        return new RequestCacheImpl("EXCUSED_REASONS_REQUEST");
    }

    public static RequestCache forExtracurricularClasses() {
        return new RequestCacheImpl("EXTRACURRICULAR_CLASSES_REQUEST");
    }

    /**
     * No arguments, so lookups match only the GRADES_REQUEST row with null arguments, never the
     * per-subject rows made by forGradesBySubject.
     */
    public static RequestCache forGrades() {
        return new RequestCacheImpl("GRADES_REQUEST");
    }

    public static RequestCache forGradesBySubject(Classe classe, Subject subject) {
        String arguments = String.format(Locale.getDefault(), "%s%d%d",
                classe.getClassType().toString(), classe.getClassId(), subject.getId());
        return new RequestCacheImpl("GRADES_REQUEST", arguments);
    }

    public static RequestCache forJustifications(Classe classe, Student student) {
        String arguments = String.format(Locale.getDefault(), "%s%d%d",
                classe.getClassType(), classe.getClassId(), student.getStudentId());
        return new RequestCacheImpl("JUSTIFICATIONS_REQUEST", arguments);
    }

    public static RequestCache forLessonScteType() {
        return new RequestCacheImpl("LESSON_SCTE_TYPE_REQUEST");
    }

    /**
     * Used by the adapter's newInstance before loadFromCursor fills the fields.
     */
    public RequestEntry() { }

    private RequestEntry(Builder b) {
        key = b.key;
        arguments = b.arguments;
        user = b.user;
        eTag = b.eTag;
        // Each build records the current time, so saving refreshes the timestamp even when the
        // ETag is unchanged.
        date = new Date();
    }

    /**
     * Collects the fields of a row to save; setters may be called in any order and return the
     * builder for chaining, and any field never set stays null.
     */
    static final class Builder {

        private String key;
        private String arguments;
        private String user;
        private String eTag;

        Builder setArguments(String arguments) {
            this.arguments = arguments;
            return this;
        }

        RequestEntry build() {
            return new RequestEntry(this);
        }

        Builder setETag(String eTag) {
            this.eTag = eTag;
            return this;
        }

        Builder setKey(String key) {
            this.key = key;
            return this;
        }

        Builder setUser(String user) {
            this.user = user;
            return this;
        }
    }
}
