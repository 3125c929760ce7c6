/*
 * Models a school class that Gson fills from JSON, Android passes between components as a Parcel,
 * DBFlow stores as a row, and lists sort through compareTo. The subject, default-subject, student
 * and skill getters query SQLite the first time they are needed, filtered by mUser and usually
 * mClassId, and keep the result in a field. setUser must therefore run before any of those getters
 * or save, or every filter compares against null. save() replaces the stored subjects, default
 * subjects and student links before writing the class row itself. invalidateFields() drops the
 * lesson, student and attendance caches so the next read goes back to the database.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.Context;
import android.database.CursorWrapper;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.res.ResourcesCompat;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.components.Period;
import eu.dalmelia.classevivadocente.models.components.Period_Table;
import eu.dalmelia.classevivadocente.models.didattica.DidatticaAction;
import eu.dalmelia.classevivadocente.models.didattica.ISharedWith;
import eu.dalmelia.classevivadocente.models.didattica.SharedWith;
import eu.dalmelia.classevivadocente.models.student.Student;
import eu.dalmelia.classevivadocente.models.student.StudentClass;
import eu.dalmelia.classevivadocente.models.student.StudentClass_Table;
import eu.dalmelia.classevivadocente.models.student.Student_Table;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import app.util.DateUtils2;

public class Classe extends BaseModel implements ISharedWith, Parcelable, Comparable<Classe> {
    /**
     * Rebuilds instances through the Parcel constructor, which reads fields back in exactly the
     * order writeToParcel writes them.
     */
    public static final Creator<Classe> CREATOR = new Creator<Classe>() {
        @Override
        public Classe createFromParcel(Parcel in) {
            return new Classe(in);
        }

        @Override
        public Classe[] newArray(int size) {
            return new Classe[size];
        }
    };
    /**
     * The id and the type together give the identity used by equals and hashCode.
     */
    @SerializedName("classId")
    int mClassId;
    @SerializedName("classType")
    ClassType mClassType;
    @SerializedName("className")
    String mClassName;
    @SerializedName("classAddr")
    String mClassAddr;
    @SerializedName("classSection")
    String mClassSection;
    /**
     * A value of 0 is treated as unset by getClassLevel, which then returns mClassRealLevel.
     */
    @SerializedName("classLevel")
    int mClassLevel;
    @SerializedName("classRealLevel")
    int mClassRealLevel;
    @SerializedName("miurDivisionCode")
    String mMiurDivisionCode;
    @SerializedName("miurDivision")
    String mMiurDivision;
    @SerializedName("isClassCoord")
    boolean mIsClassCoord;
    /**
     * Owner name that scopes every query, delete and save in this class, and is copied onto each
     * subject, student and link written by save().
     */
    boolean mIsMine;
    String mUser;
    @SerializedName("subjects")
    List<Subject> mSubjects;
    @SerializedName("defaultSubjects")
    List<Subject> mDefaultSubjects;
    @SerializedName("students")
    List<Student> mStudents;
    /**
     * Reset by invalidateFields and carried through parcels; an absent date is written as -1.
     */
    private Date mAttendingEnd;
    private List<Lesson> mLessons;
    @SerializedName("regType")
    RegType mRegType;
    /**
     * Cache for getAllSubjects; invalidateFields never clears it, and it is not written to
     * parcels, so an unparcelled instance reloads it from the database.
     */
    private List<Subject> mAllSubjects;
    /**
     * Cache for getSkills; not written to parcels, so an unparcelled instance queries again.
     */
    private List<Skill> mSkills;

    public Classe() {
    }

    /**
     * Orders by class type, then section, then level. A missing type or
     * section counts as -1.
     *
     * @param classe the object to be compared.
     * @return a negative integer, zero, or a positive integer.
     * @throws NullPointerException if the specified object is null
     */
    @Override
    public int compareTo(Classe classe) {
        // Starts at -1 so that a missing type on either side leaves the result at -1 without
        // calling compareTo on null.
        int compareTypes = -1;
        int compareLevels;
        int compareSections = -1;
        if (mClassType != null && classe.getClassType() != null)
            compareTypes = mClassType.compareTo(classe.getClassType());
        if (mClassSection != null && classe.getClassSection() != null)
            compareSections = mClassSection.compareTo(classe.getClassSection());
        // Both levels are read through getClassLevel(), which falls back to the real level when
        // the level is 0, so the two sides are compared on the same basis.
        compareLevels = Integer.compare(getClassLevel(), classe.getClassLevel());

        // Type decides first; section and then level only break a tie. Example: two C classes with
        // sections "A" and "B" give compareTypes 0, so the negative section comparison is returned
        // and "A" sorts first.
        if (compareTypes == 0) {
            compareTypes = compareSections != 0 ? compareSections : compareLevels;
        }

        return compareTypes;
    }

    public List<Subject> getAllSubjects() {
        // Loaded only while null, so a list set earlier, even an empty one, is returned as is. No
        // mine or default filter applies, so this holds every subject of the class for the user.
        if (mAllSubjects == null) {
            mAllSubjects = SQLite.select()
                    .from(Subject.class)
                    .where(Subject_Table.user.eq(mUser))
                    .and(Subject_Table.classId.eq(mClassId))
                    .queryList();
        }
        return mAllSubjects;
    }

    public String getClassAddr() {
        return mClassAddr;
    }

    public int getClassId() {
        return mClassId;
    }

    public int getClassLevel() {
        // Example: level 0 and real level 3 gives 3; level 2 gives 2 whatever the real level.
        return mClassLevel == 0 ? mClassRealLevel : mClassLevel;
    }

    public String getClassName() {
        return mClassName;
    }

    public String getClassSection() {
        // An empty or null section falls back to the class name, so the result can be null only
        // when the name is null too.
        return mClassSection != null && !mClassSection.isEmpty() ? mClassSection : mClassName;
    }

    public ClassType getClassType() {
        return mClassType;
    }

    public List<Subject> getDefaultSubjects() {
        // Unlike getSubjects, an empty list is kept and not queried again; only null triggers the
        // load.
        if (mDefaultSubjects == null) {
            mDefaultSubjects = SQLite.select()
                    .from(Subject.class)
                    .where(Subject_Table.user.eq(mUser))
                    .and(Subject_Table.classId.eq(mClassId))
                    .and(Subject_Table.isDefault.eq(true))
                    .queryList();
        }
        return mDefaultSubjects;
    }

    public List<Integer> getFreePositions(Date forDate, int forRelativePosition, int subjectId) {
        // The TreeSet keeps candidates sorted, so the returned list is ascending.
        Set<Integer> values = new TreeSet<>(Integer::compareTo);

        // Candidate display positions are 1 through 30; a taken position outside that range has
        // nothing to remove.
        for (int index = 0; index < 30; index++) values.add(index + 1);

        // Display positions already taken by grades of the subject in the period containing the date
        final CursorWrapper query = SQLite.select(Grade_Table.displayPos.withTable().distinct())
                .from(Grade.class)
                .innerJoin(Student.class)
                .on(
                        Grade_Table.studentId.withTable().eq(Student_Table.mStudentId.withTable()),
                        Grade_Table.user.withTable().eq(Student_Table.user.withTable())
                )
                .innerJoin(StudentClass.class)
                .on(
                        Student_Table.mStudentId.withTable().eq(StudentClass_Table.studentId.withTable()),
                        Student_Table.user.withTable().eq(StudentClass_Table.user.withTable())
                )
                .innerJoin(Period.class)
                .on(
                        Grade_Table.periodPos.withTable().eq(Period_Table.mPeriodPos.withTable()),
                        StudentClass_Table.classId.withTable().eq(Period_Table.classId.withTable())
                )
                .where(Grade_Table.user.withTable().eq(mUser))
                .and(Grade_Table.subjectId.withTable().eq(subjectId))
                .and(Grade_Table.componentPosition.eq(forRelativePosition))
                .and(Period_Table.mDateStart.withTable().lessThanOrEq(forDate))
                .and(Period_Table.mDateEnd.withTable().greaterThanOrEq(forDate))
                .orderBy(OrderBy.fromProperty(Grade_Table.displayPos))
                .query();

        // Each distinct taken position is removed. Example: taken positions 1, 2 and 5 leave [3,
        // 4, 6, …, 30].
        while (query != null && query.moveToNext()) {
            int position = query.getInt(0);
            values.remove(position);
        }
        // The cursor is closed once the rows are read; the free positions already live in the set.
        if (query != null) query.close();

        return new ArrayList<>(values);
    }

    public List<Integer> getFreePositionsForOtherGrades(Date forDate, int subjectId) {
        // Component position 0 selects the grades that are not tied to a specific component.
        return getFreePositions(forDate, 0, subjectId);
    }

    /**
     * Ottiene l'icona della classe.
     *
     * @param context Il contesto da cui si fa la richiesta.
     * @return Il drawable dell'icona.
     */
    @Override
    public Drawable getIcon(Context context) {
        // Every class gets the same drawable, resolved against the caller's theme.
        return ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.ic_tutte_le_classi_black_24dp,
                context.getTheme());
    }

    public Lesson getLastLesson(Date forDate) {
        // Matches lessons whose date falls between the start and end of forDate's day, sorts them
        // by position with the highest first, and keeps the first row, so the last lesson of that
        // day is returned, or null when the day has none.
        return SQLite.select()
                .from(Lesson.class)
                .where(Lesson_Table.user.eq(mUser))
                .and(Lesson_Table.classId.eq(mClassId))
                .and(
                        Lesson_Table.date.between(DateUtils2.startOfDay(forDate))
                                .and(DateUtils2.endOfDay(forDate))
                )
                .orderBy(OrderBy.fromProperty(Lesson_Table.position).descending())
                .querySingle();
    }

    public Lesson getLesson(Date forDate, int position) {
        // Same day window as getLastLesson, narrowed to one exact position; returns null when that
        // slot has no lesson.
        return SQLite.select()
                .from(Lesson.class)
                .where(Lesson_Table.user.eq(mUser))
                .and(Lesson_Table.classId.eq(mClassId))
                .and(
                        Lesson_Table.date.between(DateUtils2.startOfDay(forDate))
                                .and(DateUtils2.endOfDay(forDate))
                ).and(Lesson_Table.position.eq(position))
                .querySingle();
    }

    /**
     * Ottiene la descrizione della classe.
     *
     * @return la descrizione sotto forma anno + sezione.
     */
    public String getLevel() {
        // Reads the raw fields, skipping the getClassLevel and getClassSection fallbacks, and ends
        // with a space. Example: level 3, section "B" gives "3 B "; a null section prints as
        // "null".
        return String.format(Locale.getDefault(), "%s %s ", mClassLevel, mClassSection);
    }

    /**
     * Ottiene la descrizione della classe.
     *
     * @return la descrizione sotto forma anno + sezione + indirizzo.
     */
    public String getLevelAndAddress() {
        // Same raw fields as getLevel, followed by the address; a null address prints as "null".
        return String.format(Locale.getDefault(), "%s %s %s", mClassLevel, mClassSection, mClassAddr);
    }

    public String getMiurDivision() {
        // Null becomes an empty string so callers can use the value without a null check.
        return mMiurDivision == null ? "" : mMiurDivision;
    }

    public String getMiurDivisionCode() {
        return mMiurDivisionCode;
    }

    /**
     * Ottiene il nome della classe.
     *
     * @return il nome della classe.
     */
    @Override
    public String getName() {
        return mClassName;
    }

    public RegType getRegType() {
        return mRegType;
    }

    public List<Skill> getSkills() {

        // Unlike students, an empty list also triggers a new query, so a class with no skills
        // queries the database on every call.
        if (mSkills == null || mSkills.isEmpty()) {
            // Finds the skills linked through student profiles to students enrolled in this class;
            // grouping by skill id keeps one row for a skill that several students share.
            mSkills = SQLite.select()
                    .from(Skill.class)
                    .innerJoin(StudentProfile.class)
                    .on(StudentProfile_Table.profileId.withTable().is(Skill_Table.profileId.withTable()))
                    .innerJoin(StudentClass.class)
                    .on(StudentClass_Table.studentId.withTable().is(StudentProfile_Table.studentId.withTable()))
                    .where(StudentProfile_Table.user.withTable().eq(mUser))
                    .and(StudentClass_Table.classId.withTable().eq(mClassId))
                    .groupBy(Skill_Table.skillId)
                    .queryList();
        }
        return mSkills;
    }

    public List<Student> getStudents() {
        // Loaded only while null; invalidateFields resets it so the next call reads the current
        // enrolment.
        if (mStudents == null) {
            // The user filter applies both to the enrolment link and to the student row, and only
            // students flagged as attending are returned.
            mStudents = SQLite.select()
                    .from(Student.class)
                    .innerJoin(StudentClass.class)
                    .on(
                            StudentClass_Table.studentId.withTable()
                                    .is(Student_Table.mStudentId.withTable())
                    )
                    .where(StudentClass_Table.classId.withTable().is(mClassId))
                    .and(StudentClass_Table.user.withTable().eq(mUser))
                    .and(Student_Table.user.withTable().eq(mUser))
                    .and(Student_Table.isAttending.eq(true))
                    .queryList();

        }
        return mStudents;
    }

    public List<Subject> getSubjects() {
        // Returns only subjects marked mine and not default; an empty list is re-queried on each
        // call.
        if (mSubjects == null || mSubjects.isEmpty()) {
            mSubjects = SQLite.select()
                    .from(Subject.class)
                    .where(Subject_Table.user.eq(mUser))
                    .and(Subject_Table.classId.eq(mClassId))
                    .and(Subject_Table.isMine.eq(true))
                    .and(Subject_Table.isDefault.eq(false))
                    .queryList();

        }
        return mSubjects;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal classes share a hash. Example: id 12 with
        // no type gives 31 × 12 + 0 = 372.
        int result = mClassId;
        result = 31 * result + (mClassType != null ? mClassType.hashCode() : 0);
        return result;
    }

    public void invalidateFields() {
        // Subject, default-subject, all-subject and skill caches are kept; only these three fields
        // are reset.
        mLessons = null;
        mStudents = null;

        mAttendingEnd = null;
    }

    public boolean isClassCoord() {
        return mIsClassCoord;
    }

    public boolean isMine() {
        return mIsMine;
    }

    public boolean isSmartyRegistry() {
        // Compares enum names ignoring case, so only RT02 yields true; a null type yields false.
        return mRegType != null && (mRegType.toString().equalsIgnoreCase(RegType.RT02.toString()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a subclass instance never equals a Classe.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Classe classe = (Classe) o;

        if (mClassId != classe.mClassId) {
            return false;
        } else if (mClassType != classe.mClassType) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean save() {
        // A null or empty list leaves the stored rows untouched; only a list with content replaces
        // them.
        if (mSubjects != null && !mSubjects.isEmpty()) {

            // Deletes only the non-default subjects of this user and class before rewriting them,
            // so default subjects survive this step.
            SQLite.delete()
                    .from(Subject.class)
                    .where(Subject_Table.user.eq(mUser))
                    .and(Subject_Table.classId.eq(mClassId))
                    .and(Subject_Table.isDefault.eq(false))
                    .execute();
            // Each subject is stamped with the owner, class and flags that getSubjects filters on,
            // so it can be found again after reload.
            for (Subject s : mSubjects) {
                s.setUser(mUser);
                s.setClassId(mClassId);
                s.setMine(true);
                s.setDefault(false);
                s.save();
            }
        }

        // Replaced separately from the regular subjects; the mine flag of these subjects is left
        // as received.
        if (mDefaultSubjects != null && !mDefaultSubjects.isEmpty()) {

            SQLite.delete()
                    .from(Subject.class)
                    .where(Subject_Table.user.eq(mUser))
                    .and(Subject_Table.classId.eq(mClassId))
                    .and(Subject_Table.isDefault.eq(true))
                    .execute();

            for (Subject s : mDefaultSubjects) {
                s.setUser(mUser);
                s.setClassId(mClassId);
                s.setDefault(true);
                s.save();
            }
        }

        if (mStudents != null && !mStudents.isEmpty()) {

            // Removes only the enrolment links for this class; student rows stay and are updated
            // by the saves below.
            SQLite.delete()
                    .from(StudentClass.class)
                    .where(StudentClass_Table.user.eq(mUser))
                    .and(StudentClass_Table.classId.eq(mClassId))
                    .execute();
            // Each student is saved before its link, so the link always points to a stored
            // student.
            for (Student st : mStudents) {
                st.setUser(mUser);
                st.save();
                final StudentClass sc = new StudentClass(st, this, mUser);
                sc.save();
            }
        }
        // The class row is written last, and only its result is returned; the results of the
        // subject and student saves are ignored.
        return super.save();
    }

    public void setMine(boolean mine) {
        mIsMine = mine;
    }

    public void setStudents(List<Student> students) {
        // Replaces the cached list that getStudents returns and that save() writes.
        mStudents = students;
    }

    public void setSubjects(List<Subject> subjects) {
        // Replaces the list that save() writes as the user's own non-default subjects.
        mSubjects = subjects;
    }

    public void setUser(String user) {
        mUser = user;
    }

    @Override
    public SharedWith.Share toShare() {
        // The share points at this class by id with the class target type.
        return new SharedWith.Share(mClassId, DidatticaAction.TargetType.CLASS);
    }

    @Override
    public String toString() {
        // Regulation type, all-subject and skill caches are left out of the text.
        return ("Classe{" +
                "classId=" + mClassId +
                ", classType=" + mClassType +
                ", className='" + mClassName + '\'' +
                ", classAddr='" + mClassAddr + '\'' +
                ", classSection='" + mClassSection + '\'' +
                ", classLevel=" + mClassLevel +
                ", classRealLevel=" + mClassRealLevel +
                ", miurDivisionCode='" + mMiurDivisionCode + '\'' +
                ", miurDivision='" + mMiurDivision + '\'' +
                ", isClassCoord=" + mIsClassCoord +
                ", isMine=" + mIsMine +
                ", user='" + mUser + '\'' +
                ", subjects=" + mSubjects +
                ", defaultSubjects=" + mDefaultSubjects +
                ", students=" + mStudents +
                ", attendingEnd=" + mAttendingEnd +
                ", lessons=" + mLessons +
                '}');
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor field for field; changing one
        // side alone shifts every later value.
        dest.writeInt(this.mClassId);
        // Enums travel as ordinals with -1 for null, so reordering ClassType or RegType constants
        // changes what existing parcels decode to.
        dest.writeInt(this.mClassType == null ? -1 : this.mClassType.ordinal());
        dest.writeString(this.mClassName);
        dest.writeString(this.mClassAddr);
        dest.writeString(this.mClassSection);
        dest.writeInt(this.mClassLevel);
        dest.writeInt(this.mClassRealLevel);
        dest.writeString(this.mMiurDivisionCode);
        dest.writeString(this.mMiurDivision);
        dest.writeByte(this.mIsClassCoord ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsMine ? (byte) 1 : (byte) 0);
        dest.writeString(this.mUser);
        dest.writeTypedList(this.mSubjects);
        dest.writeTypedList(this.mDefaultSubjects);
        dest.writeTypedList(this.mStudents);
        // A null date is written as -1 and read back as null.
        dest.writeLong(this.mAttendingEnd != null ? this.mAttendingEnd.getTime() : -1);
        dest.writeTypedList(this.mLessons);
        dest.writeInt(this.mRegType != null ? this.mRegType.ordinal() : -1);
    }

    /**
     * Copies every builder field; the regulation type has no builder setter and stays null, so
     * isSmartyRegistry is false for built instances.
     */
    private Classe(Builder builder) {
        this.mClassId = builder.mClassId;
        this.mClassType = builder.mClassType;
        this.mClassName = builder.mClassName;
        this.mClassAddr = builder.mClassAddr;
        this.mClassSection = builder.mClassSection;
        this.mClassLevel = builder.mClassLevel;
        this.mClassRealLevel = builder.mClassRealLevel;
        this.mMiurDivisionCode = builder.mMiurDivisionCode;
        this.mMiurDivision = builder.mMiurDivision;
        this.mIsClassCoord = builder.mIsClassCoord;
        this.setMine(builder.mIsMine);
        this.setUser(builder.mUser);
        this.mSubjects = builder.mSubjects;
        this.mDefaultSubjects = builder.mDefaultSubjects;
        this.mStudents = builder.mStudents;
        this.mAllSubjects = builder.mAllSubjects;
        this.mAttendingEnd = builder.mAttendingEnd;
        this.mLessons = builder.mLessons;
        this.mSkills = builder.mSkills;
    }

    protected Classe(Parcel in) {
        this.mClassId = in.readInt();
        int tmpMClassType = in.readInt();
        // Maps the ordinal back through values(), the reverse of writeToParcel.
        this.mClassType = tmpMClassType == -1 ? null : ClassType.values()[tmpMClassType];
        this.mClassName = in.readString();
        this.mClassAddr = in.readString();
        this.mClassSection = in.readString();
        this.mClassLevel = in.readInt();
        this.mClassRealLevel = in.readInt();
        this.mMiurDivisionCode = in.readString();
        this.mMiurDivision = in.readString();
        this.mIsClassCoord = in.readByte() != 0;
        this.mIsMine = in.readByte() != 0;
        this.mUser = in.readString();
        this.mSubjects = in.createTypedArrayList(Subject.CREATOR);
        this.mDefaultSubjects = in.createTypedArrayList(Subject.CREATOR);
        this.mStudents = in.createTypedArrayList(Student.CREATOR);
        long tmpMAttendingEnd = in.readLong();
        this.mAttendingEnd = tmpMAttendingEnd == -1 ? null : new Date(tmpMAttendingEnd);
        this.mLessons = in.createTypedArrayList(Lesson.CREATOR);
        int tmpMRegType = in.readInt();
        this.mRegType = tmpMRegType == -1 ? null : RegType.values()[tmpMRegType];
    }

    /**
     * Declaration order sets the ordinal used in parcels and the order used by compareTo: C before
     * G before X.
     */
    public enum ClassType {
        C, G, X
    }

    /**
     * Only RT02 makes isSmartyRegistry return true; ordinals are written to parcels.
     */
    public enum RegType {
        RT01, RT02
    }

    /**
     * Collects values for the private constructor; every setter returns the builder so calls can
     * be chained, and build() can be called any number of times.
     */
    public static final class Builder {
        private int mClassId;
        private ClassType mClassType;
        private String mClassName;
        private String mClassAddr;
        private String mClassSection;
        private int mClassLevel;
        private int mClassRealLevel;
        private String mMiurDivisionCode;
        private String mMiurDivision;
        private boolean mIsClassCoord;
        private boolean mIsMine;
        private String mUser;
        private List<Subject> mSubjects;
        private List<Subject> mDefaultSubjects;
        private List<Student> mStudents;
        /**
         * Lets a caller pre-fill the all-subjects cache so getAllSubjects skips its query.
         */
        private List<Subject> mAllSubjects;
        private Date mAttendingEnd;
        private List<Lesson> mLessons;
        private List<Skill> mSkills;

        public Builder() {
        }

        public Builder allSubjects(List<Subject> allSubjects) {
            this.mAllSubjects = allSubjects;
            return this;
        }

        public Builder attendingEnd(Date attendingEnd) {
            this.mAttendingEnd = attendingEnd;
            return this;
        }

        /**
         * Each call creates a new Classe that shares the list instances held by the builder.
         */
        public Classe build() {
            return new Classe(this);
        }

        public Builder classAddr(String classAddr) {
            this.mClassAddr = classAddr;
            return this;
        }

        public Builder classId(int classId) {
            this.mClassId = classId;
            return this;
        }

        public Builder classLevel(int classLevel) {
            this.mClassLevel = classLevel;
            return this;
        }

        public Builder className(String className) {
            this.mClassName = className;
            return this;
        }

        public Builder classRealLevel(int classRealLevel) {
            this.mClassRealLevel = classRealLevel;
            return this;
        }

        public Builder classSection(String classSection) {
            this.mClassSection = classSection;
            return this;
        }

        public Builder classType(ClassType classType) {
            this.mClassType = classType;
            return this;
        }

        public Builder defaultSubjects(List<Subject> defaultSubjects) {
            this.mDefaultSubjects = defaultSubjects;
            return this;
        }

        public Builder isClassCoord(boolean isClassCoord) {
            this.mIsClassCoord = isClassCoord;
            return this;
        }

        public Builder isMine(boolean isMine) {
            this.mIsMine = isMine;
            return this;
        }

        public Builder lessons(List<Lesson> lessons) {
            this.mLessons = lessons;
            return this;
        }

        public Builder miurDivision(String miurDivision) {
            this.mMiurDivision = miurDivision;
            return this;
        }

        public Builder miurDivisionCode(String miurDivisionCode) {
            this.mMiurDivisionCode = miurDivisionCode;
            return this;
        }

        public Builder skills(List<Skill> skills) {
            this.mSkills = skills;
            return this;
        }

        public Builder students(List<Student> students) {
            this.mStudents = students;
            return this;
        }

        public Builder subjects(List<Subject> subjects) {
            this.mSubjects = subjects;
            return this;
        }

        public Builder user(String user) {
            // Needed before the built instance runs any query or save, since they all filter on
            // this owner.
            this.mUser = user;
            return this;
        }
    }
}
