/*
 * Describes one batch of grades for a class and subject: date, class type and id, display,
 * component and period positions, notes, a skills-only flag, and the per-student UploadGrade
 * entries. A caller configures these header values through Builder and then calls addGrade once
 * per student. The flag fixed at build time decides whether the second addGrade overload keeps the
 * level's values. Gson names come from the annotations. The parcel methods write and read the same
 * eleven fields in matching order.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.models.components.Level;
import eu.dalmelia.classevivadocente.models.student.Student;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.util.DateUtils2;

public class UploadGradeInfo implements Parcelable {

    public static final Creator<UploadGradeInfo> CREATOR = new Creator<UploadGradeInfo>() {
        @Override
        public UploadGradeInfo createFromParcel(Parcel source) {
            return new UploadGradeInfo(source);
        }

        @Override
        public UploadGradeInfo[] newArray(int size) {
            return new UploadGradeInfo[size];
        }
    };
    @SerializedName("evtDate")
    private String mEvtDate;
    @SerializedName("classType")
    private String mClassType;
    @SerializedName("classId")
    private int mClassId;
    @SerializedName("subjectId")
    private int mSubjectId;
    @SerializedName("displayPos")
    private int mDisplayPos;
    @SerializedName("componentPos")
    private int mComponentPos;
    @SerializedName("periodPos")
    private int mPeriodPos;
    @SerializedName("internalNotes")
    private String mInternalNotes;
    @SerializedName("notesForFamily")
    private String mNotesForFamily;
    @SerializedName("skillsOnly")
    private boolean mSkillsOnly;
    /**
     * Filled only by the addGrade overloads, each call appending one entry; adding the same
     * student twice yields two entries.
     */
    @SerializedName("grades")
    private List<UploadGrade> mGrades;

    /**
     * Gives a non-null grade list so addGrade works on every instance, including builder-made
     * ones.
     */
    public UploadGradeInfo() {
        mGrades = new ArrayList<>();
    }

    /**
     * Read order must mirror writeToParcel exactly, since Parcel fields are positional.
     */
    protected UploadGradeInfo(Parcel in) {
        mEvtDate = in.readString();
        mClassType = in.readString();
        mClassId = in.readInt();
        mSubjectId = in.readInt();
        mDisplayPos = in.readInt();
        mComponentPos = in.readInt();
        mPeriodPos = in.readInt();
        mInternalNotes = in.readString();
        mNotesForFamily = in.readString();
        // The flag travels as a byte: writeToParcel writes 1 or 0, and any nonzero byte reads back
        // as true.
        mSkillsOnly = in.readByte() != 0;
        mGrades = in.createTypedArrayList(UploadGrade.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies only the grade's event code and the student id. The decimal and display values stay
     * null and no skill entries are added.
     */
    public void addGrade(Grade grade, Student student) {
        UploadGrade uploadGrade = new UploadGrade.Builder()
                .evtCode(grade.getEvtCode())
                .studentId(student.getStudentId())
                .build();
        mGrades.add(uploadGrade);
    }

    /**
     * With mSkillsOnly false and a non-null level, both values come from the level. With
     * mSkillsOnly true, both are null even when a level is passed, and only the skill scores carry
     * data.
     */
    public void addGrade(Grade.EvtCode evtCode, Student student, Level decimalValue, Map<Skill, ScaleValue> skills) {
        // A skills-only upload carries no overall value
        String displayValue = mSkillsOnly || decimalValue == null ? null : decimalValue.getDisplayValue();
        Double grade = mSkillsOnly || decimalValue == null ? null : decimalValue.getDecimalValue();
        UploadGrade uploadGrade = new UploadGrade.Builder()
                .evtCode(evtCode)
                .displayValue(displayValue)
                .decimalValue(grade)
                .studentId(student.getStudentId())
                .build();
        // A null map adds the grade with no skill entries. Otherwise each map key becomes one
        // skill entry, scored by its mapped value.
        if (skills != null) {
            for (Skill skill : skills.keySet()) {
                uploadGrade.addSkill(skill, skills.get(skill));
            }
        }
        mGrades.add(uploadGrade);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEvtDate);
        dest.writeString(mClassType);
        dest.writeInt(mClassId);
        dest.writeInt(mSubjectId);
        dest.writeInt(mDisplayPos);
        dest.writeInt(mComponentPos);
        dest.writeInt(mPeriodPos);
        dest.writeString(mInternalNotes);
        dest.writeString(mNotesForFamily);
        dest.writeByte(mSkillsOnly ? (byte) 1 : (byte) 0);
        dest.writeTypedList(mGrades);
    }

    public static final class Builder {

        private String evtDate;
        private Classe.ClassType classType;
        private int classId;
        private int subjectId;
        private int displayPos;
        private int componentPos;
        private int periodPos;
        private String internalNotes;
        private String notesForFamily;
        private boolean skillsOnly;

        /**
         * Formats the date as a four-digit year, two-digit month and two-digit day joined by
         * dashes, then stores it through the String overload.
         */
        public Builder evtDate(Date val) {
            return evtDate(DateUtils2.format(val, "yyyy-MM-dd"));
        }

        public Builder classType(Classe.ClassType val) {
            classType = val;
            return this;
        }

        public Builder classId(int val) {
            classId = val;
            return this;
        }

        public Builder subjectId(int val) {
            subjectId = val;
            return this;
        }

        public Builder displayPos(int val) {
            displayPos = val;
            return this;
        }

        public Builder componentPos(int val) {
            componentPos = val;
            return this;
        }

        public Builder periodPos(int val) {
            periodPos = val;
            return this;
        }

        public Builder internalNotes(String val) {
            internalNotes = val;
            return this;
        }

        public Builder notesForFamily(String val) {
            notesForFamily = val;
            return this;
        }

        public Builder skillsOnly(boolean val) {
            skillsOnly = val;
            return this;
        }

        public UploadGradeInfo build() {
            return new UploadGradeInfo(this);
        }

        /**
         * Stores the string as given, with no format check, so callers passing text must use the
         * same pattern as the Date overload.
         */
        public Builder evtDate(String val) {
            evtDate = val;
            return this;
        }
    }

    /**
     * Chaining to the no-arg constructor provides the grade list. classType must be set before
     * build, because its toString result is what gets stored and serialized.
     */
    private UploadGradeInfo(Builder builder) {
        this();
        mEvtDate = builder.evtDate;
        mClassType = builder.classType.toString();
        mClassId = builder.classId;
        mSubjectId = builder.subjectId;
        mDisplayPos = builder.displayPos;
        mComponentPos = builder.componentPos;
        mPeriodPos = builder.periodPos;
        mInternalNotes = builder.internalNotes;
        mNotesForFamily = builder.notesForFamily;
        mSkillsOnly = builder.skillsOnly;
    }
}
