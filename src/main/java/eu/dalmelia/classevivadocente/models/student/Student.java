package eu.dalmelia.classevivadocente.models.student;

import android.content.Context;
import android.database.CursorWrapper;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.NameFormatter;
import database.DatabaseModel;

import annotations.ColumnName;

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

import dates.DateUtils2;

import query.ConnectionProvider;
import query.OrderBy;
import query.QueryFactory;

import resources.ResourceUtils;

public class Student extends DatabaseModel implements ISharedWith, Parcelable, Comparable<Student> {

    @ColumnName("studentId")
    int mStudentId;
    @ColumnName("firstName")
    String mFirstName;
    @ColumnName("lastName")
    String mLastName;
    @ColumnName("birthDate")
    Date mBirthDate;
    @ColumnName("fiscalCode")
    String mFiscalCode;
    @ColumnName("isAttending")
    boolean mIsAttending;
    @ColumnName("dateEnd")
    Date mAttendingEnd;

    String mUser;

    private List<Grade> mGrades;
    private List<Skill> mSkills;
    private List<StudentHourStatus> mHourStatus;
    private List<Note> mNotes;
    private List<Justification> mJustifications;
    private StudentStatus mStudentStatus;
    private Boolean mHasPendingEvents;
    private Boolean mIsDAD;

    public Student() {
        super();
    }

    public List<Note> getNotes(Classe classe) {
        // The result is cached in mNotes after the first call; later calls return that list even
        // when a different classe is passed.
        if (mNotes == null) {
            mNotes = QueryFactory.c().a(Note.class).w(Note_Table.studentId.o(mStudentId))
                    .u(Note_Table.user.o(mUser)).u(Note_Table.classId.o(classe.getClassId()))
                    .y(OrderBy.d(Note_Table.eventDate).c())
                    .s();
        }
        return mNotes;
    }

    public List<Justification> getJustifications(Classe classe) {
        if (mJustifications == null) {
            mJustifications = QueryFactory.c().a(Justification.class).w(Justification_Table.studentId.o(mStudentId))
                    .u(Justification_Table.user.o(mUser)).u(Justification_Table.classId.o(classe.getClassId()))
                    .y(OrderBy.d(Note_Table.eventDate).c())
                    .s();
        }
        return mJustifications;
    }

    public List<Note> getAnnotations(Classe classe) {
        if (mNotes == null) {
            // This shares the mNotes cache with both getNotes overloads, so whichever of the three
            // runs first decides the list every later call returns until invalidateAnnotations or
            // invalidateFields clears it.
            mNotes = QueryFactory.c().a(Note.class).w(Note_Table.studentId.o(mStudentId))
                    .u(Note_Table.user.o(mUser)).u(Note_Table.eventCode.o(Note.EventCode.NTTE))
                    .y(OrderBy.d(Note_Table.eventDate).c())
                    .s();
        }
        return mNotes;
    }

    public List<StudentHourStatus> getHourStatus(Classe classe, Date date) {
        // Cached after the first call, so a later call with another date or class gets the first
        // day's rows until invalidateHourStatus or invalidateFields runs.
        if (mHourStatus == null) {
            mHourStatus = QueryFactory.c().a(StudentHourStatus.class)
                    .y(Lesson.class).c(StudentHourStatus_Table.eventId.b().p(Lesson_Table.id.b()))
                    .w(StudentHourStatus_Table.user.b().o(mUser))
                    .u(Lesson_Table.date.c(DateUtils2.d(date))
                            .C(DateUtils2.g(date)))
                    .u(Lesson_Table.classId.o(classe.getClassId()))
                    .u(StudentHourStatus_Table.studentId.o(mStudentId))
                    .z(Lesson_Table.position, true)
                    .s();
        }
        return mHourStatus;
    }


    // Media ponderata: somma(valore * peso) / somma(pesi)
    public float getAvg(Classe classe, Subject subject, int quaterPos) {
        CursorWrapper result = QueryFactory.c(
                        ConnectionProvider.D(Grade_Table.decimalValue.b().w(Grade_Table.weightFactor.b())),
                        ConnectionProvider.D(Grade_Table.weightFactor.b()))
                .a(Grade.class)
                .y(Student.class).c(Grade_Table.studentId.b().p(Student_Table.mStudentId.b()),
                        Grade_Table.user.b().p(Student_Table.user.b()))
                .y(StudentClass.class).c(Student_Table.mStudentId.b().p(StudentClass_Table.studentId.b()),
                        Student_Table.user.b().p(StudentClass_Table.user.b()))
                .y(Period.class)
                .c(Grade_Table.periodPos.b().p(Period_Table.mPeriodPos.b()),
                        StudentClass_Table.classId.b().p(Period_Table.classId.b()))
                .w(Grade_Table.user.b().o(mUser))
                .u(Grade_Table.subjectId.b().o(subject.getId()))
                .u(Grade_Table.classId.b().o(classe.getClassId()))
                .u(Grade_Table.studentId.b().o(mStudentId))
                .u(Grade_Table.decimalValue.m(0.0))
                .u(Grade_Table.evtCode.q(Grade.EvtCode.GRV2))
                .u(Period_Table.mPeriodPos.o(quaterPos))
                .w(Grade_Table.subjectId.b(), StudentClass_Table.classId.b())
                .m();

        if (result.moveToNext()) {
            float total = result.getFloat(0);
            float refs = result.getFloat(1);
            // Weighted mean from one aggregate row: the first column carries the weight-multiplied
            // values and the second the weights, so grades 6 (weight 1) and 8 (weight 2) give (6 +
            // 16) / 3 ≈ 7.33. If the weight column is 0, float division returns NaN or infinity
            // rather than throwing.
            return total / refs;
        }

        // 0 is returned when no row comes back, so callers cannot tell "no grades" apart from a
        // real average of 0.
        return 0;
    }

    // Media ponderata limitata a una componente del periodo
    public float getAvg(Classe classe, Subject subject, int quarterPos, int periodPos) {
        CursorWrapper query = QueryFactory.c(
                        ConnectionProvider.D(Grade_Table.decimalValue.b().w(Grade_Table.weightFactor.b())),
                        ConnectionProvider.D(Grade_Table.weightFactor.b()))
                .a(Grade.class)
                .y(Student.class).c(Grade_Table.studentId.b().p(Student_Table.mStudentId.b()),
                        Grade_Table.user.b().p(Student_Table.user.b()))
                .y(StudentClass.class).c(Student_Table.mStudentId.b().p(StudentClass_Table.studentId.b()),
                        Student_Table.user.b().p(StudentClass_Table.user.b()))
                .y(Period.class)
                .c(Grade_Table.periodPos.b().p(Period_Table.mPeriodPos.b()),
                        StudentClass_Table.classId.b().p(Period_Table.classId.b()))
                .w(Grade_Table.user.b().o(mUser))
                .u(Grade_Table.subjectId.b().o(subject.getId()))
                .u(Grade_Table.studentId.b().o(mStudentId))
                .u(Grade_Table.classId.b().o(classe.getClassId()))
                .u(Grade_Table.decimalValue.m(0.0))
                .u(Grade_Table.periodPos.o(quarterPos))
                .u(Grade_Table.componentPosition.o(periodPos))
                .u(Grade_Table.evtCode.q(Grade.EvtCode.GRV2))
                .w(Grade_Table.subjectId.b(), Grade_Table.user.b(), StudentClass_Table.classId.b())
                .m();

        // Unlike the other overload, a null cursor is tolerated here and also yields 0.
        if (query != null && query.moveToNext()) {
            float total = query.getFloat(0);
            float refs = query.getFloat(1);
            // Same weighted division as above, restricted to one component position; a zero weight
            // sum gives NaN or infinity.
            return total / refs;
        }
        return 0;
    }

    public StudentStatus getStatus(Date date, Classe classe) {
        // The first status found is cached; later calls with a different date or class return it
        // unchanged until invalidateFields.
        if (mStudentStatus == null)
            mStudentStatus = QueryFactory.c().a(StudentStatus.class)
                    .w(StudentStatus_Table.user.o(mUser))
                    .u(StudentStatus_Table.date.c(DateUtils2.d(date))
                            .C(DateUtils2.g(date)))
                    .u(StudentStatus_Table.classId.o(classe.getClassId()))
                    .u(StudentStatus_Table.id.o(mStudentId))
                    .u(StudentStatus_Table.status.q(StudentStatus.Status.AGDD))
                    .t();
        return mStudentStatus;
    }


    public List<StudentStatus> getStatusList(Date date, Classe classe) {
        // Same query as getStatus but never cached, so it reflects the database on every call.
        return QueryFactory.c().a(StudentStatus.class)
                .w(StudentStatus_Table.user.o(mUser))
                .u(StudentStatus_Table.date.c(DateUtils2.d(date))
                        .C(DateUtils2.g(date)))
                .u(StudentStatus_Table.classId.o(classe.getClassId()))
                .u(StudentStatus_Table.id.o(mStudentId))
                .u(StudentStatus_Table.status.q(StudentStatus.Status.AGDD))
                .s();
    }

    public void setStatus(Date date, Classe classe, StudentStatus.Status status) {
        // Goes through getStatus, so a cached status from another date is the one updated and
        // saved.
        StudentStatus studentStatus = getStatus(date, classe);
        if (studentStatus != null) {
            studentStatus.setStatus(status);
            studentStatus.save();
        } else {
            // No stored status exists: a new one is built with eventId -1 and becomes the cached
            // status.
            mStudentStatus = new StudentStatus.Builder()
                    .classId(classe.getClassId())
                    .eventId(-1)
                    .date(date)
                    .studentId(mStudentId)
                    .status(status)
                    .build();
            mStudentStatus.save();
        }
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        // Returns "" rather than null, though compareTo reads the raw field.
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
        // mFirstName must be non-null and non-empty, otherwise substring throws.
        if (mLastName == null || mLastName.isEmpty()) return mFirstName.substring(0, 1);
        return mLastName.substring(0, 1) + mFirstName.substring(0, 1);
    }

    public List<Grade> getGrades(int subjectId, int periodPos, int componentPos) {
        // Never cached, so it does not touch mGrades.
        return QueryFactory.c().a(Grade.class)
                .w(Grade_Table.user.o(mUser))
                .u(Grade_Table.subjectId.o(subjectId))
                .u(Grade_Table.periodPos.o(periodPos))
                .u(Grade_Table.studentId.o(mStudentId))
                .u(Grade_Table.evtCode.q(Grade.EvtCode.GRV2))
                .u(Grade_Table.componentPosition.o(componentPos))
                .s();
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

    public void invalidateFields() {
        // mSkills and mJustifications are not cleared here and keep their first loaded values.
        this.mGrades = null;
        this.mHourStatus = null;
        this.mStudentStatus = null;
        this.mNotes = null;
        mHasPendingEvents = null;
        mIsDAD = null;
    }

    public List<Grade> getRealGrades(int subjectId, int periodPos) {
        // mGrades is shared with getLastGrades; whichever runs first fills it and the other
        // returns that list. Only rows with a positive value and a positive component position
        // count here.
        if (mGrades == null) {
            mGrades = QueryFactory.c().a(Grade.class)
                    .w(Grade_Table.user.o(mUser))
                    .u(Grade_Table.subjectId.o(subjectId))
                    .u(Grade_Table.periodPos.o(periodPos))
                    .u(Grade_Table.studentId.o(mStudentId))
                    .u(Grade_Table.evtCode.q(Grade.EvtCode.GRV2))
                    .u(Grade_Table.decimalValue.n(0.0))
                    .u(Grade_Table.componentPosition.m(0))
                    .s();
        }
        return mGrades;
    }

    public List<Grade> getLastGrades(Subject subject, int quarterPos) {
        // Uses the subject's own class id, not a Classe argument; the shared mGrades cache applies
        // as in getRealGrades.
        if (mGrades == null) {
            int subjectId = subject.getId();
            int classId = subject.getClassId();
            mGrades = QueryFactory.c().a(Grade.class)
                    .w(Grade_Table.user.o(mUser))
                    .u(Grade_Table.subjectId.o(subjectId))
                    .u(Grade_Table.classId.o(classId))
                    .u(Grade_Table.studentId.o(mStudentId))
                    .u(Grade_Table.periodPos.o(quarterPos))
                    .y(OrderBy.d(Grade_Table.evtDate).c())
                    .s();
        }
        return mGrades;
    }

    public List<Skill> getSkills() {
        // An empty list is treated like no cache, so a student without skills is queried again on
        // every call.
        if (mSkills == null || mSkills.isEmpty()) {
            mSkills = QueryFactory.c().a(Skill.class)
                    .y(StudentProfile.class).c(StudentProfile_Table.profileId.b().h(Skill_Table.profileId.b()))
                    .w(Skill_Table.user.b().o(mUser))
                    .u(StudentProfile_Table.studentId.o(mStudentId))
                    .s();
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
        // The write order must match the Parcel constructor exactly. mAttendingEnd, skills, notes
        // and the other cached fields are not written and come back null.
        dest.writeInt(this.mStudentId);
        dest.writeString(this.mFirstName);
        dest.writeString(this.mLastName);
        // -1 marks a null birth date, so a date of exactly -1 ms would also be read back as null.
        dest.writeLong(this.mBirthDate != null ? this.mBirthDate.getTime() : -1);
        dest.writeString(this.mFiscalCode);
        dest.writeByte(this.mIsAttending ? (byte) 1 : (byte) 0);
        dest.writeString(this.mUser);
        dest.writeTypedList(this.mGrades);
    }

    protected Student(Parcel in) {
        this.mStudentId = in.readInt();
        this.mFirstName = in.readString();
        this.mLastName = in.readString();
        long tmpMBirthDate = in.readLong();
        // Mirrors the -1 sentinel written in writeToParcel.
        this.mBirthDate = tmpMBirthDate == -1 ? null : new Date(tmpMBirthDate);
        this.mFiscalCode = in.readString();
        this.mIsAttending = in.readByte() != 0;
        this.mUser = in.readString();
        // Pairs with writeTypedList; a null mGrades is read back as null.
        this.mGrades = in.createTypedArrayList(Grade.CREATOR);
    }

    @Override
    public SharedWith.Share toShare() {
        return new SharedWith.Share(mStudentId, DidatticaAction.TargetType.STUDENT);
    }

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
        // Hash and equality both rely only on mStudentId, so two instances with the same id
        // collide and compare equal whatever their other fields.
        return mStudentId;
    }

    @Override
    public String getName() {
        String firstNameCorrect = NameFormatter.b(mFirstName);
        String lastNameCorrect = NameFormatter.b(mLastName);
        // Last name comes before first name in the displayed form.
        return String.format(Locale.getDefault(), "%s %s", lastNameCorrect, firstNameCorrect);
    }

    @Override
    public Drawable getIcon(Context context) {
        return ResourceUtils.f(context.getResources(), R.drawable.ic_person_black_24dp, context.getTheme());
    }


    public List<Note> getNotes(Classe classe, Date noteDate) {
        // Filling mNotes here also answers later getNotes and getAnnotations calls, whatever date
        // or class they pass.
        if (mNotes == null) {
            mNotes = QueryFactory.c().a(Note.class).w(Note_Table.studentId.o(mStudentId))
                    .u(Note_Table.user.o(mUser))
                    .u(Note_Table.classId.o(classe.getClassId()))
                    .u(Note_Table.eventDate.c(DateUtils2.d(noteDate)).C(DateUtils2.g(noteDate)))
                    .y(OrderBy.d(Note_Table.eventDate).c())
                    .s();
        }
        return mNotes;
    }

    public boolean hasPendingEvents(int classId) {
        if (mHasPendingEvents == null) {
            // The cached answer ignores classId on later calls; only invalidateFields clears it.
            mHasPendingEvents = QueryFactory.c(ConnectionProvider.B()).a(PendingEvent.class)
                    .w(PendingEvent_Table.classId.o(classId))
                    .u(PendingEvent_Table.studentId.o(mStudentId))
                    .d() > 0;
        }
        return mHasPendingEvents;
    }

    public boolean hasNTCLNote(Classe classe, Date date) {
        // Not cached: counts the matching notes on each call, so it is true when at least one
        // exists that day.
        return QueryFactory.c(ConnectionProvider.B()).a(Note.class).w(Note_Table.studentId.o(mStudentId))
                .u(Note_Table.user.o(mUser)).u(Note_Table.classId.o(classe.getClassId()))
                .u(Note_Table.eventDate.c(DateUtils2.d(date))
                        .C(DateUtils2.g(date))).u(Note_Table.eventCode.o(Note.EventCode.NTCL))
                .y(OrderBy.d(Note_Table.eventDate).c())
                .d() > 0;
    }

    public boolean isDAD(Date lessonDate, Classe classe) {
        if (mIsDAD == null) {
            // Cached on first use; later calls ignore lessonDate and classe until invalidateFields
            // resets mIsDAD.
            mIsDAD = QueryFactory.c(ConnectionProvider.B())
                    .a(StudentStatus.class)
                    .w(StudentStatus_Table.user.o(mUser))
                    .u(StudentStatus_Table.date.c(DateUtils2.d(lessonDate))
                            .C(DateUtils2.g(lessonDate)))
                    .u(StudentStatus_Table.classId.o(classe.getClassId()))
                    .u(StudentStatus_Table.id.o(mStudentId))
                    .u(StudentStatus_Table.status.o(StudentStatus.Status.AGDD))
                    .d() > 0;
        }
        return mIsDAD;
    }

    // Posizioni da 1 a 15 non ancora occupate da un voto
    public Integer[] getFreePositions(int periodPosition, int componentPosition, int subjectId) {
        // Starts from the full range 1..15 in ascending order; the TreeSet keeps the returned
        // array sorted.
        Set<Integer> treeSet = new TreeSet<>(Integer::compareTo);
        for (int ii = 0; ii < 15; ii++) {
            treeSet.add(ii + 1);
        }

        CursorWrapper cw = QueryFactory.c(Grade_Table.displayPos.b().f())
                .a(Grade.class)
                .y(Period.class).c(Grade_Table.periodPos.b().p(Period_Table.mPeriodPos.b()),
                        Grade_Table.classId.b().p(Period_Table.classId.b()))
                .w(Grade_Table.user.b().o(mUser))
                .u(Grade_Table.studentId.b().o(mStudentId))
                .u(Grade_Table.subjectId.b().o(subjectId))
                .u(Grade_Table.componentPosition.o(componentPosition))
                .u(Grade_Table.periodPos.o(periodPosition))
                .y(OrderBy.d(Grade_Table.displayPos))
                .m();

        while (cw != null && cw.moveToNext()) {
            // Removes each position already used; for example, with 2 and 5 taken the result is 1,
            // 3, 4, 6 … 15. Positions outside 1..15 are ignored.
            treeSet.remove(cw.getInt(0));
        }

        return treeSet.toArray(new Integer[]{});
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Student student = (Student) o;

        // Only the id is compared; names, user and cached lists are ignored.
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
        // Returns 1 regardless of argument order when a last name is missing, so such students are
        // not ordered consistently.
        if (mLastName == null || student.mLastName == null) return 1;
        return mLastName.compareTo(student.mLastName);
    }

    private Student(Builder builder) {
        mStudentId = builder.mStudentId;
        mFirstName = builder.mFirstName;
        mLastName = builder.mLastName;
        mBirthDate = builder.mBirthDate;
        mFiscalCode = builder.mFiscalCode;
        mIsAttending = builder.mIsAttending;
        mAttendingEnd = builder.mAttendingEnd;
        // Goes through setUser, the same path used elsewhere to set the owning user.
        setUser(builder.mUser);
        mGrades = builder.mGrades;
        mSkills = builder.mSkills;
        mHourStatus = builder.mHourStatus;
        mStudentStatus = builder.mStudentStatus;
        mNotes = builder.mNotes;
        mJustifications = builder.mJustifications;
        // The builder has no DAD flag, so mIsDAD always starts null and is loaded on first isDAD
        // call.
        mHasPendingEvents = builder.mHasPendingEvents;
    }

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

        public Builder user(final String user) {
            this.mUser = user;
            return this;
        }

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

        public Builder hasPendingEvents(final Boolean hasPendingEvents) {
            this.mHasPendingEvents = hasPendingEvents;
            return this;
        }

    }

}
