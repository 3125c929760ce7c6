/*
 * Models a student as a DBFlow table row that Gson can also fill from the annotated fields, and
 * that Android can pass between components as a Parcelable. Most getters run SQLite queries scoped
 * to the student's id and the mUser account, then keep the result in a private field. Later calls
 * return that field unchanged, whatever arguments they pass, until one of the invalidate methods
 * clears it. Equality, hashing and sharing all key on mStudentId, while sorting uses the last
 * name. The nested Builder can build an instance with its caches already filled.
 */
package eu.dalmelia.classevivadocente.models.student;

import android.content.Context;
import android.database.CursorWrapper;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.NameFormatter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.Grade_Table;
import eu.dalmelia.classevivadocente.models.Justification;
import eu.dalmelia.classevivadocente.models.Justification_Table;
import eu.dalmelia.classevivadocente.models.Lesson;
import eu.dalmelia.classevivadocente.models.Lesson_Table;
import eu.dalmelia.classevivadocente.models.Note;
import eu.dalmelia.classevivadocente.models.Note_Table;
import eu.dalmelia.classevivadocente.models.PendingEvent;
import eu.dalmelia.classevivadocente.models.PendingEvent_Table;
import eu.dalmelia.classevivadocente.models.Skill;
import eu.dalmelia.classevivadocente.models.Skill_Table;
import eu.dalmelia.classevivadocente.models.StudentProfile;
import eu.dalmelia.classevivadocente.models.StudentProfile_Table;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.components.Period;
import eu.dalmelia.classevivadocente.models.components.Period_Table;
import eu.dalmelia.classevivadocente.models.didattica.DidatticaAction;
import eu.dalmelia.classevivadocente.models.didattica.ISharedWith;
import eu.dalmelia.classevivadocente.models.didattica.SharedWith;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import app.util.DateUtils2;

import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import androidx.core.content.res.ResourcesCompat;

/**
 * Implements ISharedWith so the student can be offered as a share target, Parcelable for passing
 * between components, and Comparable for alphabetical lists.
 */
public class Student extends BaseModel implements ISharedWith, Parcelable, Comparable<Student> {

    @SerializedName("studentId")
    int mStudentId;
    @SerializedName("firstName")
    String mFirstName;
    @SerializedName("lastName")
    String mLastName;
    @SerializedName("birthDate")
    Date mBirthDate;
    @SerializedName("fiscalCode")
    String mFiscalCode;
    @SerializedName("isAttending")
    boolean mIsAttending;
    @SerializedName("dateEnd")
    Date mAttendingEnd;

    /**
     * Account the local data belongs to. Every query below except hasPendingEvents filters on it,
     * so it must be set through setUser, the Builder or the parcel before any getter runs.
     */
    String mUser;

    /**
     * Shared by getRealGrades and getLastGrades: whichever runs first after invalidation fills it,
     * and the other then returns that same list.
     */
    private List<Grade> mGrades;
    private List<Skill> mSkills;
    /**
     * Holds the lesson hour statuses for one day, as fetched by getHourStatus. It keeps that day's
     * rows until invalidateHourStatus or invalidateFields clears it.
     */
    private List<StudentHourStatus> mHourStatus;
    /**
     * Filled by the first of getNotes, getAnnotations or getNotes with a date that runs after
     * invalidation. The other two then return that same list.
     */
    private List<Note> mNotes;
    private List<Justification> mJustifications;
    /**
     * Single-day status cached by getStatus and also assigned by setStatus when it creates a new
     * record.
     */
    private StudentStatus mStudentStatus;
    /**
     * Boxed so that null can mean "not queried yet", which the lazy checks in hasPendingEvents and
     * isDAD rely on.
     */
    private Boolean mHasPendingEvents;
    private Boolean mIsDAD;

    public Student() {
        super();
    }

    /**
     * Returns all of this student's notes in the class, newest first. The class argument only
     * matters on the call that fills the cache.
     */
    public List<Note> getNotes(Classe classe) {
        if (mNotes == null) {
            mNotes = SQLite.select().from(Note.class).where(Note_Table.studentId.is(mStudentId))
                    .and(Note_Table.user.is(mUser)).and(Note_Table.classId.is(classe.getClassId()))
                    .orderBy(OrderBy.fromProperty(Note_Table.eventDate).descending())
                    .queryList();
        }
        return mNotes;
    }

    /**
     * Returns this student's justifications for the class, ordered by event date descending. The
     * result is cached in mJustifications, which no invalidate method clears.
     */
    public List<Justification> getJustifications(Classe classe) {
        if (mJustifications == null) {
            mJustifications = SQLite.select().from(Justification.class).where(Justification_Table.studentId.is(mStudentId))
                    .and(Justification_Table.user.is(mUser)).and(Justification_Table.classId.is(classe.getClassId()))
                    .orderBy(OrderBy.fromProperty(Note_Table.eventDate).descending())
                    .queryList();
        }
        return mJustifications;
    }

    /**
     * Returns only notes whose event code is NTTE, across all classes, because no class filter is
     * applied. The classe parameter is not used.
     */
    public List<Note> getAnnotations(Classe classe) {
        if (mNotes == null) {
            mNotes = SQLite.select().from(Note.class).where(Note_Table.studentId.is(mStudentId))
                    .and(Note_Table.user.is(mUser)).and(Note_Table.eventCode.is(Note.EventCode.NTTE))
                    .orderBy(OrderBy.fromProperty(Note_Table.eventDate).descending())
                    .queryList();
        }
        return mNotes;
    }

    /**
     * Joins each hour status to its lesson so it can filter by the lesson's calendar day and
     * class, ordered by the lesson's position within the day. The date and class are read only on
     * the first call after invalidation.
     */
    public List<StudentHourStatus> getHourStatus(Classe classe, Date date) {
        if (mHourStatus == null) {
            mHourStatus = SQLite.select().from(StudentHourStatus.class)
                    .innerJoin(Lesson.class).on(StudentHourStatus_Table.eventId.withTable().is(Lesson_Table.id.withTable()))
                    .where(StudentHourStatus_Table.user.withTable().is(mUser))
                    .and(Lesson_Table.date.between(DateUtils2.startOfDay(date))
                            .and(DateUtils2.endOfDay(date)))
                    .and(Lesson_Table.classId.is(classe.getClassId()))
                    .and(StudentHourStatus_Table.studentId.is(mStudentId))
                    .orderBy(Lesson_Table.position, true)
                    .queryList();
        }
        return mHourStatus;
    }


    // Media ponderata: somma(valore * peso) / somma(pesi)
    public float getAvg(Classe classe, Subject subject, int quaterPos) {
        // Computes sum(value × weight) and sum(weight) in SQL over grades that are positive, not
        // GRV2, and in the period whose position is quaterPos. The joins through StudentClass and
        // Period restrict rows to periods defined for the student's class.
        CursorWrapper result = SQLite.select(
                        Method.sum(Grade_Table.decimalValue.withTable().times(Grade_Table.weightFactor.withTable())),
                        Method.sum(Grade_Table.weightFactor.withTable()))
                .from(Grade.class)
                .innerJoin(Student.class).on(Grade_Table.studentId.withTable().is(Student_Table.mStudentId.withTable()),
                        Grade_Table.user.withTable().is(Student_Table.user.withTable()))
                .innerJoin(StudentClass.class).on(Student_Table.mStudentId.withTable().is(StudentClass_Table.studentId.withTable()),
                        Student_Table.user.withTable().is(StudentClass_Table.user.withTable()))
                .innerJoin(Period.class)
                .on(Grade_Table.periodPos.withTable().is(Period_Table.mPeriodPos.withTable()),
                        StudentClass_Table.classId.withTable().is(Period_Table.classId.withTable()))
                .where(Grade_Table.user.withTable().is(mUser))
                .and(Grade_Table.subjectId.withTable().is(subject.getId()))
                .and(Grade_Table.classId.withTable().is(classe.getClassId()))
                .and(Grade_Table.studentId.withTable().is(mStudentId))
                .and(Grade_Table.decimalValue.greaterThan(0.0))
                .and(Grade_Table.evtCode.isNot(Grade.EvtCode.GRV2))
                .and(Period_Table.mPeriodPos.is(quaterPos))
                .groupBy(Grade_Table.subjectId.withTable(), StudentClass_Table.classId.withTable())
                .query();

        // Grouping by subject and class yields at most one row here, because both are fixed by the
        // where clause. For example, a grade of 8 with weight 1 and a 6 with weight 0.5 give (8 +
        // 3) / 1.5 ≈ 7.33.
        if (result.moveToNext()) {
            float total = result.getFloat(0);
            float refs = result.getFloat(1);
            return total / refs;
        }

        // No matching grades means no row, which is reported as 0 rather than as a missing
        // average.
        return 0;
    }

    // Media ponderata limitata a una componente del periodo
    public float getAvg(Classe classe, Subject subject, int quarterPos, int periodPos) {
        // Same weighted average, but filtered on the grade's own periodPos and componentPosition
        // instead of on the joined period position. Only grades in one component of the period
        // count.
        CursorWrapper query = SQLite.select(
                        Method.sum(Grade_Table.decimalValue.withTable().times(Grade_Table.weightFactor.withTable())),
                        Method.sum(Grade_Table.weightFactor.withTable()))
                .from(Grade.class)
                .innerJoin(Student.class).on(Grade_Table.studentId.withTable().is(Student_Table.mStudentId.withTable()),
                        Grade_Table.user.withTable().is(Student_Table.user.withTable()))
                .innerJoin(StudentClass.class).on(Student_Table.mStudentId.withTable().is(StudentClass_Table.studentId.withTable()),
                        Student_Table.user.withTable().is(StudentClass_Table.user.withTable()))
                .innerJoin(Period.class)
                .on(Grade_Table.periodPos.withTable().is(Period_Table.mPeriodPos.withTable()),
                        StudentClass_Table.classId.withTable().is(Period_Table.classId.withTable()))
                .where(Grade_Table.user.withTable().is(mUser))
                .and(Grade_Table.subjectId.withTable().is(subject.getId()))
                .and(Grade_Table.studentId.withTable().is(mStudentId))
                .and(Grade_Table.classId.withTable().is(classe.getClassId()))
                .and(Grade_Table.decimalValue.greaterThan(0.0))
                .and(Grade_Table.periodPos.is(quarterPos))
                .and(Grade_Table.componentPosition.is(periodPos))
                .and(Grade_Table.evtCode.isNot(Grade.EvtCode.GRV2))
                .groupBy(Grade_Table.subjectId.withTable(), Grade_Table.user.withTable(), StudentClass_Table.classId.withTable())
                .query();

        // The cursor is checked for null before reading, and an empty result again yields 0.
        if (query != null && query.moveToNext()) {
            float total = query.getFloat(0);
            float refs = query.getFloat(1);
            return total / refs;
        }
        return 0;
    }

    /**
     * Looks up the status record for this student, class and calendar day, excluding AGDD rows,
     * which isDAD counts separately. querySingle gives null when none exists, and that null is not
     * cached, so the query repeats until a record appears.
     */
    public StudentStatus getStatus(Date date, Classe classe) {
        if (mStudentStatus == null)
            mStudentStatus = SQLite.select().from(StudentStatus.class)
                    .where(StudentStatus_Table.user.is(mUser))
                    .and(StudentStatus_Table.date.between(DateUtils2.startOfDay(date))
                            .and(DateUtils2.endOfDay(date)))
                    .and(StudentStatus_Table.classId.is(classe.getClassId()))
                    .and(StudentStatus_Table.id.is(mStudentId))
                    .and(StudentStatus_Table.status.isNot(StudentStatus.Status.AGDD))
                    .querySingle();
        return mStudentStatus;
    }


    /**
     * Uncached variant returning every non-AGDD status row for the day, for callers that need more
     * than the single row getStatus picks.
     */
    public List<StudentStatus> getStatusList(Date date, Classe classe) {
        return SQLite.select().from(StudentStatus.class)
                .where(StudentStatus_Table.user.is(mUser))
                .and(StudentStatus_Table.date.between(DateUtils2.startOfDay(date))
                        .and(DateUtils2.endOfDay(date)))
                .and(StudentStatus_Table.classId.is(classe.getClassId()))
                .and(StudentStatus_Table.id.is(mStudentId))
                .and(StudentStatus_Table.status.isNot(StudentStatus.Status.AGDD))
                .queryList();
    }

    /**
     * Updates the existing record in place when one is found, otherwise creates and saves a new
     * one. Either way, a following getStatus returns the updated object without querying again.
     */
    public void setStatus(Date date, Classe classe, StudentStatus.Status status) {
        StudentStatus studentStatus = getStatus(date, classe);
        if (studentStatus != null) {
            studentStatus.setStatus(status);
            studentStatus.save();
        } else {
            // A new record gets eventId -1 and the full date as passed. It matches getStatus later
            // because that query filters by the day range, not by exact time.
            mStudentStatus = new StudentStatus.Builder()
                    .classId(classe.getClassId())
                    .eventId(-1)
                    .date(date)
                    .studentId(mStudentId)
                    .status(status)
                    .build();
            // The Builder has no user setter, so the owner is set separately before saving,
            // keeping the row visible to user-scoped queries.
            mStudentStatus.setUser(mUser);
            mStudentStatus.save();
        }
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        // Never returns null, so callers can concatenate or compare without checks.
        if (mLastName == null) return "";
        return mLastName;
    }

    public Date getBirthDate() {
        return mBirthDate;
    }

    public String getFiscalCode() {
        return mFiscalCode;
    }

    public boolean isAttending() {
        return mIsAttending;
    }

    public int getStudentId() {
        return mStudentId;
    }

    public String getInitials() {
        // With no last name, the result is the first letter of the first name. Otherwise it is
        // last initial followed by first initial, e.g. "Rossi" and "Anna" give "RA".
        if (mLastName == null || mLastName.isEmpty()) return mFirstName.substring(0, 1);
        return mLastName.substring(0, 1) + mFirstName.substring(0, 1);
    }

    /**
     * Uncached, unlike getRealGrades, so each call reflects the database as it is now for the
     * given subject, period and component, excluding GRV2 rows.
     */
    public List<Grade> getGrades(int subjectId, int periodPos, int componentPos) {
        return SQLite.select().from(Grade.class)
                .where(Grade_Table.user.is(mUser))
                .and(Grade_Table.subjectId.is(subjectId))
                .and(Grade_Table.periodPos.is(periodPos))
                .and(Grade_Table.studentId.is(mStudentId))
                .and(Grade_Table.evtCode.isNot(Grade.EvtCode.GRV2))
                .and(Grade_Table.componentPosition.is(componentPos))
                .queryList();
    }

    public void invalidateGrades() {
        this.mGrades = null;
    }

    public void invalidateAnnotations() {
        this.mNotes = null;
    }

    public void invalidateHourStatus() {
        this.mHourStatus = null;
    }

    /**
     * Resets the per-day and per-period caches so the next getters query again. mSkills and
     * mJustifications are kept.
     */
    public void invalidateFields() {
        this.mGrades = null;
        this.mHourStatus = null;
        this.mStudentStatus = null;
        this.mNotes = null;
        mHasPendingEvents = null;
        mIsDAD = null;
    }

    /**
     * Keeps non-negative, non-GRV2 grades that belong to a component (position above 0). The
     * result is cached in the shared mGrades.
     */
    public List<Grade> getRealGrades(int subjectId, int periodPos) {
        if (mGrades == null) {
            mGrades = SQLite.select().from(Grade.class)
                    .where(Grade_Table.user.is(mUser))
                    .and(Grade_Table.subjectId.is(subjectId))
                    .and(Grade_Table.periodPos.is(periodPos))
                    .and(Grade_Table.studentId.is(mStudentId))
                    .and(Grade_Table.evtCode.isNot(Grade.EvtCode.GRV2))
                    .and(Grade_Table.decimalValue.greaterThanOrEq(0.0))
                    .and(Grade_Table.componentPosition.greaterThan(0))
                    .queryList();
        }
        return mGrades;
    }

    /**
     * Filters by the subject's own class id and includes every event code and value, newest first.
     * When mGrades is already filled, the subject and quarter are not consulted.
     */
    public List<Grade> getLastGrades(Subject subject, int quarterPos) {
        if (mGrades == null) {
            int subjectId = subject.getId();
            int classId = subject.getClassId();
            mGrades = SQLite.select().from(Grade.class)
                    .where(Grade_Table.user.is(mUser))
                    .and(Grade_Table.subjectId.is(subjectId))
                    .and(Grade_Table.classId.is(classId))
                    .and(Grade_Table.studentId.is(mStudentId))
                    .and(Grade_Table.periodPos.is(quarterPos))
                    .orderBy(OrderBy.fromProperty(Grade_Table.evtDate).descending())
                    .queryList();
        }
        return mGrades;
    }

    public List<Skill> getSkills() {
        // An empty list is treated like no list, so a student with no skills queries again on
        // every call.
        if (mSkills == null || mSkills.isEmpty()) {
            // Skills link to the student through StudentProfile, whose profileId matches the
            // skill's profileId.
            mSkills = SQLite.select().from(Skill.class)
                    .innerJoin(StudentProfile.class).on(StudentProfile_Table.profileId.withTable().eq(Skill_Table.profileId.withTable()))
                    .where(Skill_Table.user.withTable().is(mUser))
                    .and(StudentProfile_Table.studentId.is(mStudentId))
                    .queryList();
        }
        return mSkills;
    }

    public void setUser(String mUser) {
        this.mUser = mUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, because Parcel reads values
        // back by position, not by name.
        dest.writeInt(this.mStudentId);
        dest.writeString(this.mFirstName);
        dest.writeString(this.mLastName);
        // A missing birth date is written as -1, which the constructor turns back into null.
        dest.writeLong(this.mBirthDate != null ? this.mBirthDate.getTime() : -1);
        dest.writeString(this.mFiscalCode);
        dest.writeByte(this.mIsAttending ? (byte) 1 : (byte) 0);
        dest.writeString(this.mUser);
        // Only the grade cache travels in the parcel. The other caches, mAttendingEnd and the
        // Boolean flags are empty on the receiving side and are filled by queries there.
        dest.writeTypedList(this.mGrades);
    }

    /**
     * Mirrors writeToParcel step by step. Adding a field to one side without the other shifts
     * every later read.
     */
    protected Student(Parcel in) {
        this.mStudentId = in.readInt();
        this.mFirstName = in.readString();
        this.mLastName = in.readString();
        long tmpMBirthDate = in.readLong();
        this.mBirthDate = tmpMBirthDate == -1 ? null : new Date(tmpMBirthDate);
        this.mFiscalCode = in.readString();
        this.mIsAttending = in.readByte() != 0;
        this.mUser = in.readString();
        this.mGrades = in.createTypedArrayList(Grade.CREATOR);
    }

    @Override
    public SharedWith.Share toShare() {
        // Shares target the student by numeric id with the STUDENT type, not by name.
        return new SharedWith.Share(mStudentId, DidatticaAction.TargetType.STUDENT);
    }

    /**
     * Required by the Parcelable contract. Android uses it to rebuild single students and arrays
     * from a Parcel.
     */
    public static final Creator<Student> CREATOR = new Creator<Student>() {
        @Override
        public Student createFromParcel(Parcel source) {
            return new Student(source);
        }

        @Override
        public Student[] newArray(int size) {
            return new Student[size];
        }
    };

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only mStudentId, so students with the same id
        // hash alike in sets and maps.
        return mStudentId;
    }

    @Override
    public String getName() {
        // Both parts are passed through NameFormatter, and the result is "Last First", which suits
        // lists sorted by compareTo.
        String firstNameCorrect = NameFormatter.formatName(mFirstName);
        String lastNameCorrect = NameFormatter.formatName(mLastName);
        return String.format(Locale.getDefault(), "%s %s", lastNameCorrect, firstNameCorrect);
    }

    @Override
    public Drawable getIcon(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_person_black_24dp, context.getTheme());
    }


    /**
     * Limits notes to the given calendar day by bounding eventDate between the start and end of
     * that day. It still shares the mNotes cache with the other note getters.
     */
    public List<Note> getNotes(Classe classe, Date noteDate) {
        if (mNotes == null) {
            mNotes = SQLite.select().from(Note.class).where(Note_Table.studentId.is(mStudentId))
                    .and(Note_Table.user.is(mUser))
                    .and(Note_Table.classId.is(classe.getClassId()))
                    .and(Note_Table.eventDate.between(DateUtils2.startOfDay(noteDate)).and(DateUtils2.endOfDay(noteDate)))
                    .orderBy(OrderBy.fromProperty(Note_Table.eventDate).descending())
                    .queryList();
        }
        return mNotes;
    }

    /**
     * Counts queued pending events for this student in the class id. Any count above zero is
     * cached as true until invalidateFields.
     */
    public boolean hasPendingEvents(int classId) {
        if (mHasPendingEvents == null) {
            mHasPendingEvents = SQLite.select(Method.count()).from(PendingEvent.class)
                    .where(PendingEvent_Table.classId.is(classId))
                    .and(PendingEvent_Table.studentId.is(mStudentId))
                    .count() > 0;
        }
        return mHasPendingEvents;
    }

    /**
     * Uncached existence check for an NTCL note on the given day in this class. The order-by
     * clause has no effect on the count.
     */
    public boolean hasNTCLNote(Classe classe, Date date) {
        return SQLite.select(Method.count()).from(Note.class).where(Note_Table.studentId.is(mStudentId))
                .and(Note_Table.user.is(mUser)).and(Note_Table.classId.is(classe.getClassId()))
                .and(Note_Table.eventDate.between(DateUtils2.startOfDay(date))
                        .and(DateUtils2.endOfDay(date))).and(Note_Table.eventCode.is(Note.EventCode.NTCL))
                .orderBy(OrderBy.fromProperty(Note_Table.eventDate).descending())
                .count() > 0;
    }

    /**
     * True when an AGDD status exists for that day and class, the status that getStatus and
     * getStatusList exclude. The result is cached across dates until invalidateFields.
     */
    public boolean isDAD(Date lessonDate, Classe classe) {
        if (mIsDAD == null) {
            mIsDAD = SQLite.select(Method.count())
                    .from(StudentStatus.class)
                    .where(StudentStatus_Table.user.is(mUser))
                    .and(StudentStatus_Table.date.between(DateUtils2.startOfDay(lessonDate))
                            .and(DateUtils2.endOfDay(lessonDate)))
                    .and(StudentStatus_Table.classId.is(classe.getClassId()))
                    .and(StudentStatus_Table.id.is(mStudentId))
                    .and(StudentStatus_Table.status.is(StudentStatus.Status.AGDD))
                    .count() > 0;
        }
        return mIsDAD;
    }

    // Posizioni da 1 a 15 non ancora occupate da un voto
    public Integer[] getFreePositions(int periodPosition, int componentPosition, int subjectId) {
        // Starts from every position 1 to 15. The TreeSet keeps them ascending, so the returned
        // array is sorted.
        Set<Integer> treeSet = new TreeSet<>(Integer::compareTo);
        for (int ii = 0; ii < 15; ii++) {
            treeSet.add(ii + 1);
        }

        // Collects the distinct display positions already used by this student's grades in the
        // subject, period and component. The join with Period drops grades whose period is not
        // defined for their class.
        CursorWrapper cw = SQLite.select(Grade_Table.displayPos.withTable().distinct())
                .from(Grade.class)
                .innerJoin(Period.class).on(Grade_Table.periodPos.withTable().is(Period_Table.mPeriodPos.withTable()),
                        Grade_Table.classId.withTable().is(Period_Table.classId.withTable()))
                .where(Grade_Table.user.withTable().is(mUser))
                .and(Grade_Table.studentId.withTable().is(mStudentId))
                .and(Grade_Table.subjectId.withTable().is(subjectId))
                .and(Grade_Table.componentPosition.is(componentPosition))
                .and(Grade_Table.periodPos.is(periodPosition))
                .orderBy(OrderBy.fromProperty(Grade_Table.displayPos))
                .query();

        // Each used position is removed from the free set. For example, used positions 2 and 5
        // leave 1, 3, 4, 6 through 15. Positions outside 1 to 15 remove nothing.
        while (cw != null && cw.moveToNext()) {
            treeSet.remove(cw.getInt(0));
        }

        return treeSet.toArray(new Integer[]{});
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a Student, even with the
        // same id.
        if (o == null || getClass() != o.getClass()) return false;

        Student student = (Student) o;

        return mStudentId == student.mStudentId;
    }

    /**
     * Ordina gli studenti in base al cognome
     *
     * @param student L'altro studente
     * @return il confronto tra i cognomi, 1 se uno dei due cognomi manca
     */
    @Override
    public int compareTo(Student student) {
        // Returning 1 whenever either last name is missing means such comparisons are not
        // symmetric, so sorted order among those students depends on input order.
        if (mLastName == null || student.mLastName == null) return 1;
        return mLastName.compareTo(student.mLastName);
    }

    /**
     * Copies every Builder value, including prefilled caches, so a built student can serve getters
     * without querying. mIsDAD is not copied and starts null.
     */
    private Student(Builder builder) {
        mStudentId = builder.mStudentId;
        mFirstName = builder.mFirstName;
        mLastName = builder.mLastName;
        mBirthDate = builder.mBirthDate;
        mFiscalCode = builder.mFiscalCode;
        mIsAttending = builder.mIsAttending;
        mAttendingEnd = builder.mAttendingEnd;
        setUser(builder.mUser);
        mGrades = builder.mGrades;
        mSkills = builder.mSkills;
        mHourStatus = builder.mHourStatus;
        mStudentStatus = builder.mStudentStatus;
        mNotes = builder.mNotes;
        mJustifications = builder.mJustifications;
        mHasPendingEvents = builder.mHasPendingEvents;
    }

    /**
     * Fluent builder: each setter returns the same builder, and values left unset keep Java
     * defaults (0, false or null) in the built student.
     */
    public static final class Builder {
        private int mStudentId;
        private String mFirstName;
        private String mLastName;
        private Date mBirthDate;
        private String mFiscalCode;
        private boolean mIsAttending;
        private Date mAttendingEnd;
        private String mUser;
        private List<Grade> mGrades;
        private List<Skill> mSkills;
        private List<StudentHourStatus> mHourStatus;
        private List<Note> mNotes;
        private List<Justification> mJustifications;
        private StudentStatus mStudentStatus;
        private Boolean mHasPendingEvents;


        /**
         * Each call creates a new Student from the builder's current values, so one builder can
         * produce several instances.
         */
        public Student build() {
            return new Student(this);
        }

        public Builder studentId(final int studentId) {
            this.mStudentId = studentId;
            return this;
        }

        public Builder firstName(final String firstName) {
            this.mFirstName = firstName;
            return this;
        }

        public Builder lastName(final String lastName) {
            this.mLastName = lastName;
            return this;
        }

        public Builder birthDate(final Date birthDate) {
            this.mBirthDate = birthDate;
            return this;
        }

        public Builder fiscalCode(final String fiscalCode) {
            this.mFiscalCode = fiscalCode;
            return this;
        }

        public Builder isAttending(final boolean isAttending) {
            this.mIsAttending = isAttending;
            return this;
        }

        public Builder attendingEnd(final Date attendingEnd) {
            this.mAttendingEnd = attendingEnd;
            return this;
        }

        /**
         * Sets the owning account, which build passes through setUser. Without it, user-scoped
         * queries on the built student filter on null.
         */
        public Builder user(final String user) {
            this.mUser = user;
            return this;
        }

        /**
         * A list given here is returned as is by getRealGrades and getLastGrades until
         * invalidateGrades or invalidateFields clears it.
         */
        public Builder grades(final List<Grade> grades) {
            this.mGrades = grades;
            return this;
        }

        public Builder skills(final List<Skill> skills) {
            this.mSkills = skills;
            return this;
        }

        public Builder hourStatus(final List<StudentHourStatus> hourStatus) {
            this.mHourStatus = hourStatus;
            return this;
        }

        public Builder studentStatus(final StudentStatus studentStatus) {
            this.mStudentStatus = studentStatus;
            return this;
        }

        public Builder notes(final List<Note> notes) {
            this.mNotes = notes;
            return this;
        }

        public Builder justifications(final List<Justification> justifications) {
            this.mJustifications = justifications;
            return this;
        }

        /**
         * Prefills the hasPendingEvents answer. Passing null leaves it to be queried on first use.
         */
        public Builder hasPendingEvents(final Boolean hasPendingEvents) {
            this.mHasPendingEvents = hasPendingEvents;
            return this;
        }

    }

}
