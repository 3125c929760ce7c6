/*
 * Represents one grade record, which Gson fills by the @SerializedName keys and DBFlow stores
 * through BaseModel. Related Classe, Student and Skill rows and child grades are loaded lazily
 * from the local SQLite database, and every lookup is filtered by mUser, so setUser must run
 * before those getters are used. The class maps the grade's colour name or numeric value to colour
 * resources. It is also Parcelable, and it sorts newest first by evaluation date.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.student.Student;
import eu.dalmelia.classevivadocente.models.student.Student_Table;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.raizlabs.android.dbflow.structure.BaseModel;

import utils.ComponentColors;

import com.raizlabs.android.dbflow.sql.language.SQLite;

public class Grade extends BaseModel implements Comparable<Grade>, Parcelable {

    public static final int ALTRO = 0;

    @SerializedName("evtId")
    int mId;

    @SerializedName("evtCode")
    EvtCode mEvtCode;

    @SerializedName("evtDate")
    Date mEvtDate;

    @SerializedName("teacherId")
    int mTeacherId;

    @SerializedName("teacherName")
    String mTeacherName;

    @SerializedName("studentId")
    int mStudentId;

    @SerializedName("subjectId")
    int mSubjectId;

    @SerializedName("subjectCode")
    String mSubjectCode;

    @SerializedName("subjectDesc")
    String mSubjectDesc;

    @SerializedName("decimalValue")
    double mDecimalValue;

    @SerializedName("displayValue")
    String mDisplayValue;

    @SerializedName("displayPos")
    int mDisplayPos;

    @SerializedName("internalNotes")
    String mInternalNotes;

    @SerializedName("notesForFamily")
    String mNotesForFamily;

    @SerializedName("color")
    String mColor;

    @SerializedName("canceled")
    boolean mCanceled;

    @SerializedName("underlined")
    boolean mUnderlined;

    @SerializedName("periodPos")
    int mPeriodPos;

    @SerializedName("periodDesc")
    String mPeriodDesc;

    @SerializedName("componentPos")
    int mComponentPos;

    @SerializedName("componentDesc")
    String mComponentDesc;

    @SerializedName("weightFactor")
    double mWeightFactor;

    @SerializedName("classId")
    int classId;

    @SerializedName("skillId")
    int mSkillId;

    @SerializedName("grademasterId")
    int mGradeMasterId;

    // Each model uses that to match the logged user
    String mUser;

    /**
     * Cached by getClasse after the first successful query, and also carried through the Parcel so
     * the receiving side can skip the lookup.
     */
    private Classe mClasse;

    private Student mStudent;
    private Skill mSkill;

    /**
     * Not written to the Parcel, so a grade rebuilt from a Parcel starts with null here and
     * reloads its children on demand.
     */
    private List<Grade> mSubGrades;

    public Grade() {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Grade grade = (Grade) o;

        // Equality depends only on mId, so two instances with the same id but different values or
        // dates are equal; hashCode returns mId to stay consistent with this.
        return !(mId != grade.mId);
    }

    @Override
    public int hashCode() {
        return mId;
    }

    /**
     * Queries the Classe matching classId and mUser on first use and caches it; if no row matches,
     * the field stays null and the query runs again on the next call.
     */
    public Classe getClasse() {
        if (mClasse == null)
            mClasse = (Classe) SQLite.select()
                    .from(Classe.class)
                    .where(Classe_Table.mClassId.is(classId))
                    .and(Classe_Table.user.is(mUser))
                    .querySingle();
        return mClasse;
    }

    /**
     * Turns the resource id picked by getColor() into a colour int for the given Context.
     */
    public int getColor(Context context) {
        return ContextCompat.getColor(context, getColor());
    }

    /**
     * An explicit mColor name, matched case-insensitively, takes priority; any other or null name
     * falls back to thresholds on mDecimalValue. With mColor null: 0 gives blue, 4.5 gives grey,
     * 5.5 gives grey, 7 gives green.
     */
    public int getColor() {

        // These three locals hold resource ids; the names grey, green and blue are local labels
        // only, and "red" below returns the same R.color.insuff as grey.
        int grey = R.color.insuff;
        int green = R.color.buono;
        int blue = R.color.blue;

        if (mColor != null) {
            if (mColor.equalsIgnoreCase("blue")) {
                return R.color.md_blue_700;
            } else if (mColor.equalsIgnoreCase("green")) {
                return green;
            } else if (mColor.equalsIgnoreCase("red")) {
                return R.color.insuff;
            } else if (mColor.equalsIgnoreCase("brown")) {
                return R.color.md_brown_500;
            } else if (mDecimalValue <= 0) {
                return blue;
            } else if (mDecimalValue < 5) {
                return grey;
            } else {
                // Values in the range 5 to below 6 also end as grey, so every positive value below
                // 6 shares one colour.
                return mDecimalValue >= 6 ? green : grey;
            }
        } else if (mDecimalValue <= 0) {
            return blue;
        } else if (mDecimalValue < 5) {
            return grey;
        } else {
            return mDecimalValue >= 6 ? green : grey;
        }
    }

    public String getComponentDesc() {
        return mComponentDesc;
    }

    public int getComponentPos() {
        return mComponentPos;
    }

    public double getDecimalValue() {
        return mDecimalValue;
    }

    public int getDisplayPos() {
        return mDisplayPos;
    }

    public String getDisplayValue() {
        return mDisplayValue;
    }

    public EvtCode getEvtCode() {
        return mEvtCode;
    }

    public Date getEvtDate() {
        return mEvtDate;
    }

    public int getGradeMasterId() {
        return mGradeMasterId;
    }

    /**
     * Returns the literal "Test" for GRT1 events and the component description for every other
     * code, including a null code.
     */
    public String getGradeTest() {
        return EvtCode.GRT1.equals(getEvtCode()) ? "Test" : getComponentDesc();
    }

    public int getId() {
        return mId;
    }

    public String getInternalNotes() {
        return mInternalNotes;
    }

    /**
     * Non-empty internal notes win over family notes; otherwise the family notes are returned, and
     * they may be null or empty.
     */
    public String getNotes() {
        if (mInternalNotes != null && mInternalNotes.length() > 0)
            return mInternalNotes;
        else
            return mNotesForFamily;
    }

    public String getNotesForFamily() {
        return mNotesForFamily;
    }

    public String getPeriodDesc() {
        return mPeriodDesc;
    }

    public int getPeriodPos() {
        return mPeriodPos;
    }

    /**
     * Same lazy, per-user, cached lookup as getClasse, keyed on mSkillId.
     */
    public Skill getSkill() {
        if (mSkill == null)
            mSkill = (Skill) SQLite.select()
                    .from(Skill.class)
                    .where(Skill_Table.skillId.is(mSkillId))
                    .and(Skill_Table.user.is(mUser))
                    .querySingle();
        return mSkill;
    }

    public int getSkillId() {
        return mSkillId;
    }

    /**
     * The map is ordered by Skill::compareTo, and each sub-grade with a resolvable skill maps it
     * to the scale value matching the sub-grade's display value. Sub-grades without a Skill row
     * are skipped. If two sub-grades have skills that compare as equal, the later one overwrites
     * the earlier.
     */
    public Map<Skill, ScaleValue> getSkillsScaleValues() {
        Map<Skill, ScaleValue> values = new TreeMap<>(Skill::compareTo);
        for (Grade grade : getSubGrades()) {
            Skill skill = grade.getSkill();
            if (skill != null)
                values.put(skill, skill.findScaleValue(grade.getDisplayValue()));
        }
        return values;
    }

    public Student getStudent() {
        if (mStudent == null)
            mStudent = (Student) SQLite.select()
                    .from(Student.class)
                    .where(Student_Table.mStudentId.is(mStudentId))
                    .and(Student_Table.user.is(mUser))
                    .querySingle();
        return mStudent;
    }

    public int getStudentId() {
        return mStudentId;
    }

    /**
     * Children are the grades of the same user whose gradeMasterId equals this mId. The query
     * repeats whenever the cached list is empty, so a grade with no children queries the database
     * on every call.
     */
    public List<Grade> getSubGrades() {
        if (mSubGrades == null || mSubGrades.isEmpty())
            mSubGrades = SQLite.select()
                    .from(Grade.class)
                    .where(Grade_Table.user.is(mUser))
                    .and(Grade_Table.gradeMasterId.is(mId))
                    .queryList();
        return mSubGrades;
    }

    public String getSubjectCode() {
        return mSubjectCode;
    }

    public String getSubjectDesc() {
        return mSubjectDesc;
    }

    public int getSubjectId() {
        return mSubjectId;
    }

    public int getTeacherId() {
        return mTeacherId;
    }

    public String getTeacherName() {
        return mTeacherName;
    }

    public int getTextColor(Context context) {
        return ContextCompat.getColor(context, getTextColor());
    }

    /**
     * Uses a single threshold of 6, unlike getColor. For example, -1 or 0 gives md_blue_700, 5.5
     * gives insuff, and 6 gives md_green_700.
     */
    public int getTextColor() {
        if (mDecimalValue <= 0) {
            return R.color.md_blue_700;
        } else if (mDecimalValue < 6) {
            return R.color.insuff;
        } else {
            return R.color.md_green_700;
        }
    }

    /**
     * The colour depends only on mComponentPos, through ComponentColors.
     */
    public int getTypeColor(Context context) {
        return ComponentColors.getColor(context, mComponentPos);
    }

    public double getWeightFactor() {
        return mWeightFactor;
    }

    /**
     * Requires mDisplayValue to be non-null; a value of only whitespace counts as having no value.
     */
    public boolean hasNoValue() {
        return getDisplayValue().trim().isEmpty();
    }

    public boolean hasNotes() {
        return (mInternalNotes != null && mInternalNotes.length() > 0)
                || (mNotesForFamily != null && mNotesForFamily.length() > 0);
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * Grades with code GRV2 are the ones reported as skill grades.
     */
    public boolean isSkill() {
        return EvtCode.GRV2.equals(getEvtCode());
    }

    public boolean isUnderlined() {
        return mUnderlined;
    }

    public void setUser(String user) {
        mUser = user;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor field for field, or every later
        // read gets the wrong data.
        dest.writeInt(this.mId);
        // The enum is stored by ordinal, with -1 meaning null, so reordering EvtCode constants
        // changes how existing parcels decode.
        dest.writeInt(this.mEvtCode == null ? -1 : this.mEvtCode.ordinal());
        // The date is stored as epoch milliseconds, with -1L meaning null; a real date exactly 1
        // ms before the epoch would come back as null.
        dest.writeLong(this.mEvtDate != null ? this.mEvtDate.getTime() : -1L);
        dest.writeInt(this.mTeacherId);
        dest.writeString(this.mTeacherName);
        dest.writeInt(this.mStudentId);
        dest.writeInt(this.mSubjectId);
        dest.writeString(this.mSubjectCode);
        dest.writeString(this.mSubjectDesc);
        dest.writeDouble(this.mDecimalValue);
        dest.writeString(this.mDisplayValue);
        dest.writeInt(this.mDisplayPos);
        dest.writeString(this.mInternalNotes);
        dest.writeString(this.mNotesForFamily);
        dest.writeString(this.mColor);
        // Booleans are written as single bytes, 1 or 0, and read back as "not zero".
        dest.writeByte(this.mCanceled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mUnderlined ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mPeriodPos);
        dest.writeString(this.mPeriodDesc);
        dest.writeInt(this.mComponentPos);
        dest.writeString(this.mComponentDesc);
        dest.writeDouble(this.mWeightFactor);
        dest.writeInt(this.classId);
        dest.writeInt(this.mSkillId);
        dest.writeInt(this.mGradeMasterId);
        dest.writeString(this.mUser);
        dest.writeParcelable(this.mClasse, flags);
        dest.writeParcelable(this.mStudent, flags);
        dest.writeParcelable(this.mSkill, flags);
    }

    protected Grade(Parcel in) {
        this.mId = in.readInt();
        int tmpMEvtCode = in.readInt();
        // Maps the stored ordinal back through EvtCode.values(); for example, 3 gives GRT1.
        this.mEvtCode = tmpMEvtCode == -1 ? null : EvtCode.values()[tmpMEvtCode];
        long tmpMEvtDate = in.readLong();
        this.mEvtDate = tmpMEvtDate != -1L ? new Date(tmpMEvtDate) : null;
        this.mTeacherId = in.readInt();
        this.mTeacherName = in.readString();
        this.mStudentId = in.readInt();
        this.mSubjectId = in.readInt();
        this.mSubjectCode = in.readString();
        this.mSubjectDesc = in.readString();
        this.mDecimalValue = in.readDouble();
        this.mDisplayValue = in.readString();
        this.mDisplayPos = in.readInt();
        this.mInternalNotes = in.readString();
        this.mNotesForFamily = in.readString();
        this.mColor = in.readString();
        this.mCanceled = in.readByte() != 0;
        this.mUnderlined = in.readByte() != 0;
        this.mPeriodPos = in.readInt();
        this.mPeriodDesc = in.readString();
        this.mComponentPos = in.readInt();
        this.mComponentDesc = in.readString();
        this.mWeightFactor = in.readDouble();
        this.classId = in.readInt();
        this.mSkillId = in.readInt();
        this.mGradeMasterId = in.readInt();
        this.mUser = in.readString();
        // Each nested Parcelable is read with its own class loader, in the same order
        // writeToParcel wrote them.
        this.mClasse = (Classe) in.readParcelable(Classe.class.getClassLoader());
        this.mStudent = (Student) in.readParcelable(Student.class.getClassLoader());
        this.mSkill = (Skill) in.readParcelable(Skill.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android Parcelable contract requires this static field; it rebuilds a Grade through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<Grade> CREATOR = new Parcelable.Creator<Grade>() {
        @Override
        public Grade createFromParcel(Parcel source) {
            return new Grade(source);
        }

        @Override
        public Grade[] newArray(int size) {
            return new Grade[size];
        }
    };

    /**
     * Comparing grades on:
     * <pre>
     *     Evaluation date, newest first
     *     Id
     *     Master grade id
     * </pre>
     */
    @Override
    public int compareTo(Grade o) {
        // Both grades need a non-null mEvtDate, or the date comparison throws. For equal dates,
        // ids 3 and 7 give -1, so this grade sorts first; equal ids fall back to mGradeMasterId.
        int comparison;
        if (this.mEvtDate.compareTo(o.getEvtDate()) == 0) {
            if (Integer.compare(mId, o.getId()) == 0) {
                comparison = Integer.compare(mGradeMasterId, o.getGradeMasterId());
            } else {
                comparison = Integer.compare(mId, o.getId());
            }
        } else {
            // Negating the date comparison puts later dates first; Date.compareTo returns only -1,
            // 0 or 1, so negating cannot overflow.
            comparison = this.mEvtDate.compareTo(o.mEvtDate) * (-1);
        }
        return comparison;
    }

    /**
     * Gson maps these constants by name from evtCode, and the Parcel stores them by ordinal, so
     * both the names and the order matter.
     */
    public enum EvtCode {

        GRV0,

        GRV1,

        GRV2,

        GRT1,

        GRA1

    }

}
