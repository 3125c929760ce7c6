/*
 * Holds one student's grade for upload: an event code, the student id, optional decimal and
 * display values, and a list of per-skill entries. It is made through its Builder, and skill
 * scores are then appended with addSkill. Gson field names come from the SerializedName
 * annotations. The Parcelable methods copy the same five fields in one fixed order.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

class UploadGrade implements Parcelable {

    /**
     * Rebuilds instances from a Parcel through the protected constructor, so that constructor's
     * read order must match writeToParcel.
     */
    public static final Creator<UploadGrade> CREATOR = new Creator<UploadGrade>() {
        @Override
        public UploadGrade createFromParcel(Parcel source) {
            return new UploadGrade(source);
        }

        @Override
        public UploadGrade[] newArray(int size) {
            return new UploadGrade[size];
        }
    };
    @SerializedName("evtCode")
    private String mEvtCode;
    @SerializedName("studentId")
    private int mStudentId;
    @SerializedName("decimalValue")
    private Double mDecimalValue;
    @SerializedName("displayValue")
    private String mDisplayValue;
    @SerializedName("skills")
    private List<UploadSkill> mUploadSkills;

    /**
     * Starts with an empty, non-null skill list so addSkill can append right away, including on
     * builder-made instances, which call this constructor.
     */
    public UploadGrade() {
        mUploadSkills = new ArrayList<>();
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, from event code through the
     * skill list; changing one side without the other shifts every later field.
     */
    protected UploadGrade(Parcel in) {
        mEvtCode = in.readString();
        mStudentId = in.readInt();
        // Nullable value: grades without a level carry no decimal value
        mDecimalValue = (Double) in.readValue(Double.class.getClassLoader());
        mDisplayValue = in.readString();
        mUploadSkills = in.createTypedArrayList(UploadSkill.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each skill entry is always tagged GRV2, whatever event code the enclosing grade has. Its
     * display and decimal values come from the given scale value.
     */
    void addSkill(Skill skill, ScaleValue scaleValue) {
        UploadSkill uploadSkill = new UploadSkill.Builder()
                .evtCode(Grade.EvtCode.GRV2)
                .skillId(skill.getSkillId())
                .displayValue(scaleValue.getDisplayValue())
                .decimalValue(scaleValue.getDecimalValue())
                .build();
        mUploadSkills.add(uploadSkill);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEvtCode);
        dest.writeInt(mStudentId);
        dest.writeValue(mDecimalValue);
        dest.writeString(mDisplayValue);
        dest.writeTypedList(mUploadSkills);
    }

    public static final class Builder {
        private Grade.EvtCode evtCode;
        private int studentId;
        private Double decimalValue;
        private String displayValue;

        public Builder evtCode(Grade.EvtCode val) {
            evtCode = val;
            return this;
        }

        public Builder studentId(int val) {
            studentId = val;
            return this;
        }

        public Builder decimalValue(Double val) {
            decimalValue = val;
            return this;
        }

        public Builder displayValue(String val) {
            displayValue = val;
            return this;
        }

        public UploadGrade build() {
            return new UploadGrade(this);
        }
    }

    /**
     * Chaining to the no-arg constructor is what gives builder-made grades a skill list. The
     * builder's evtCode must be set before build, because toString is called on it here.
     */
    private UploadGrade(Builder builder) {
        this();
        mEvtCode = builder.evtCode.toString();
        mStudentId = builder.studentId;
        mDecimalValue = builder.decimalValue;
        mDisplayValue = builder.displayValue;
    }
}
