/*
 * Holds one timetable slot (day position, hour position, times, class and subject) as a DBFlow row
 * that Gson can fill and Android can parcel. Besides plain getters and setters, it runs live
 * queries scoped by mUserId and mClassId: the class (own or not), the subject, today's absentees
 * through a Student–StudentStatus join, and whether a Lesson exists for this hour today. The
 * absentee list is cached in mAbsents until invalidateAbsents() clears it. Slots sort by day
 * position, then by hour position.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import eu.dalmelia.classevivadocente.models.student.Student;
import eu.dalmelia.classevivadocente.models.student.StudentStatus;
import eu.dalmelia.classevivadocente.models.student.StudentStatus_Table;
import eu.dalmelia.classevivadocente.models.student.Student_Table;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.DateUtils2;

/**
 * Persisted through Timeframes_Table, which reads and writes the package-private fields directly,
 * so renaming a field means changing the adapter too.
 */
public class Timeframes extends BaseModel implements Parcelable, Comparable<Timeframes> {

    @SerializedName("hourPos")
    int mHourPos;

    @SerializedName("dayPos")
    int mDayPos;

    @SerializedName("timeStart")
    String mTimeStart;

    @SerializedName("timeStop")
    String mTimeStop;

    @SerializedName("classId")
    int mClassId;

    @SerializedName("classType")
    String mClassType;

    @SerializedName("classDesc")
    String mClassDesc;

    @SerializedName("subjectId")
    int mSubjectId;

    @SerializedName("subjectDesc")
    String mSubjectDesc;

    @SerializedName("timeframeType")
    String mTimeframeType;

    /**
     * Stored in the `user` column and part of the primary key. Every lookup below filters on it,
     * so it must be set before any query getter is called.
     */
    String mUserId;

    /**
     * mStart and mEnd are stored as the dateStart and dateEnd columns through the adapter's
     * DateConverter.
     */
    Date mStart;

    Date mEnd;

    public Timeframes() {
    }

    /**
     * Builds the query only on the first call, or after invalidateAbsents(). A Student is matched
     * to a StudentStatus row on both student id and user. It is kept only if that row is for this
     * class, dated today, has status ABA0 or ABU0, and belongs to mUserId. Later calls return the
     * cached list, even if the statuses change in between.
     */
    public List<Student> getAbsents() {
        IProperty[] properties = Student_Table.ALL_COLUMN_PROPERTIES;
        int size = properties.length;

        // Qualifies each Student column with its table so the select list is unambiguous in the
        // join. The qualified properties are written back into the static Student_Table array
        // itself, and this runs on every call, cached or not.
        for(int i = 0; i < size; ++i) {
            properties[i] = properties[i].withTable();
        }

        // Students of this class marked absent today
        if (mAbsents == null)
            mAbsents = SQLite.select(properties).from(Student.class)
                    .innerJoin(StudentStatus.class)
                        .on(OperatorGroup.clause()
                                .and(StudentStatus_Table.id.withTable().is(Student_Table.mStudentId.withTable()))
                                .and(StudentStatus_Table.user.withTable().is(Student_Table.user.withTable())))
                    .where(StudentStatus_Table.classId.withTable().is(mClassId))
                    .and(StudentStatus_Table.date.withTable().is(DateUtils2.today()))
                    .and(OperatorGroup.clause()
                            .and(StudentStatus_Table.status.withTable().is(StudentStatus.Status.ABA0))
                            .or(StudentStatus_Table.status.withTable().is(StudentStatus.Status.ABU0))
                        )
                    .and(Student_Table.user.withTable().is(mUserId))
                    .queryList();
        // An empty fallback list is not stored in mAbsents, so a later call queries again.
        if (mAbsents == null)
            return new ArrayList<>();
        return mAbsents;
    }

    /**
     * Returns the stored description unless it is null or empty (compared ignoring case). In that
     * case it uses the name of the class marked isMine for this user, or "" when there is no such
     * class.
     */
    public String getClassDesc() {
        String rv = "";

        if (mClassDesc == null || mClassDesc.equalsIgnoreCase("")) {
            // getMyClasse() runs twice here, so a match costs two database queries.
            if (getMyClasse() != null)
                rv = getMyClasse().getClassName();
        } else {
            rv = mClassDesc;
        }

        return rv;
    }

    public int getClassId() {
        return mClassId;
    }

    public String getClassType() {
        return mClassType;
    }

    /**
     * Finds the class row with this id and user whose isMine flag is false. getMyClasse() below
     * differs only in asking for isMine true.
     */
    public Classe getClasse() {
        return SQLite.select().from(Classe.class)
                .where(Classe_Table.mClassId.is(mClassId))
                .and(Classe_Table.user.is(mUserId)).and(Classe_Table.isMine.is(false)).querySingle();
    }

    public int getDayPos() {
        return mDayPos;
    }

    public Date getEnd() {
        return mEnd;
    }

    public int getHourPos() {
        return mHourPos;
    }

    public Classe getMyClasse() {
        return SQLite.select().from(Classe.class)
                .where(Classe_Table.mClassId.is(mClassId))
                .and(Classe_Table.user.is(mUserId)).and(Classe_Table.isMine.is(true))
                .querySingle();
    }

    public Date getStart() {
        return mStart;
    }

    /**
     * A subject is found only when user, subject id and class id all match. The same subject id
     * under another class gives null.
     */
    public Subject getSubject() {
        return SQLite.select().from(Subject.class)
                .where(Subject_Table.user.eq(mUserId))
                .and(Subject_Table.id.eq(mSubjectId))
                .and(Subject_Table.classId.eq(mClassId)).querySingle();
    }

    /**
     * Uses the same fallback rule as getClassDesc(), but falls back to the matching Subject's
     * description and queries twice on a hit.
     */
    public String getSubjectDesc() {
        String rv = "";
        if (mSubjectDesc == null || mSubjectDesc.equalsIgnoreCase("")) {
            if (getSubject() != null)
                rv = getSubject().getDescription();
        } else {
            rv = mSubjectDesc;
        }

        return rv;
    }

    public int getSubjectId() {
        return mSubjectId;
    }

    public String getTimeStart() {
        return mTimeStart;
    }

    public String getTimeStop() {
        return mTimeStop;
    }

    public String getTimeframeType() {
        return mTimeframeType;
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * Forces the next getAbsents() to query again, for example after a status has changed.
     */
    public void invalidateAbsents() {
        mAbsents = null;
    }

    /**
     * Counts this user's Lesson rows dated today whose position equals mHourPos. Class and day
     * position are not checked, so any lesson saved at that hour today makes this true.
     */
    public boolean isSigned() {
        long count = SQLite
                .select(Method.count())
                .from(Lesson.class).where(Lesson_Table.user.is(mUserId))
                .and(Lesson_Table.date.is(DateUtils2.today()))
                .and(Lesson_Table.position.is(mHourPos)).count();

        return count > 0;
    }

    public void setClassDesc(String classDesc) {
        mClassDesc = classDesc;
    }

    public void setClassId(int classId) {
        mClassId = classId;
    }

    public void setClassType(String classType) {
        mClassType = classType;
    }

    public void setDayPos(int dayPos) {
        mDayPos = dayPos;
    }

    public void setEnd(Date end) {
        mEnd = end;
    }

    public void setHourPos(int hourPos) {
        mHourPos = hourPos;
    }

    public void setStart(Date start) {
        mStart = start;
    }

    public void setSubjectDesc(String subjectDesc) {
        mSubjectDesc = subjectDesc;
    }

    public void setSubjectId(int subjectId) {
        mSubjectId = subjectId;
    }

    public void setTimeStart(String timeStart) {
        mTimeStart = timeStart;
    }

    public void setTimeStop(String timeStop) {
        mTimeStop = timeStop;
    }

    public void setTimeframeType(String timeframeType) {
        mTimeframeType = timeframeType;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field. Adding a field means adding it at the same spot in both places.
        dest.writeInt(this.mHourPos);
        dest.writeInt(this.mDayPos);
        dest.writeString(this.mTimeStart);
        dest.writeString(this.mTimeStop);
        dest.writeInt(this.mClassId);
        dest.writeString(this.mClassType);
        dest.writeString(this.mClassDesc);
        dest.writeInt(this.mSubjectId);
        dest.writeString(this.mSubjectDesc);
        dest.writeString(this.mTimeframeType);
        dest.writeString(this.mUserId);
        // Dates travel as epoch milliseconds, with -1 written for a null Date.
        dest.writeLong(this.mStart != null ? this.mStart.getTime() : -1);
        dest.writeLong(this.mEnd != null ? this.mEnd.getTime() : -1);
    }

    /**
     * Rebuilds the fields in the order writeToParcel wrote them and turns -1 back into null dates.
     * mAbsents is not parceled, so the copy starts with an empty cache.
     */
    protected Timeframes(Parcel in) {
        this.mHourPos = in.readInt();
        this.mDayPos = in.readInt();
        this.mTimeStart = in.readString();
        this.mTimeStop = in.readString();
        this.mClassId = in.readInt();
        this.mClassType = in.readString();
        this.mClassDesc = in.readString();
        this.mSubjectId = in.readInt();
        this.mSubjectDesc = in.readString();
        this.mTimeframeType = in.readString();
        this.mUserId = in.readString();
        long tmpMStart = in.readLong();
        this.mStart = tmpMStart == -1 ? null : new Date(tmpMStart);
        long tmpMEnd = in.readLong();
        this.mEnd = tmpMEnd == -1 ? null : new Date(tmpMEnd);
    }

    public static final Parcelable.Creator<Timeframes> CREATOR = new Parcelable.Creator<Timeframes>() {
        @Override
        public Timeframes createFromParcel(Parcel source) {
            return new Timeframes(source);
        }

        @Override
        public Timeframes[] newArray(int size) {
            return new Timeframes[size];
        }
    };

    @Override
    public int compareTo(final Timeframes o) {
        if (mDayPos == o.mDayPos)
            return Integer.compare(mHourPos, o.mHourPos);

        return Integer.compare(mDayPos, o.mDayPos);
    }

    /**
     * Cache for getAbsents(). It is null until the first query or after invalidateAbsents().
     */
    private List<Student> mAbsents;
}
