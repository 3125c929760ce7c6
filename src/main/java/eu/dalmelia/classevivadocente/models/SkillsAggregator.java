/*
 * Holds the three lists of one response, student profiles, skills and scales, which Gson fills
 * through the JSON names on the fields. As a Parcelable it moves them between Android components.
 * The parcel constructor reads the lists back in the order writeToParcel writes them, so the two
 * must change together.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkillsAggregator implements Parcelable {


    protected SkillsAggregator(Parcel in) {
        // The order profiles, skills, scales must match writeToParcel, and each list is rebuilt
        // through its element type's CREATOR.
        mStudentProfiles = in.createTypedArrayList(StudentProfile.CREATOR);
        mSkills = in.createTypedArrayList(Skill.CREATOR);
        mScales = in.createTypedArrayList(Scale.CREATOR);

    }

    public static final Creator<SkillsAggregator> CREATOR = new Creator<SkillsAggregator>() {
        @Override
        public SkillsAggregator createFromParcel(Parcel in) {
            return new SkillsAggregator(in);
        }

        @Override
        public SkillsAggregator[] newArray(int size) {
            return new SkillsAggregator[size];
        }
    };
    @SerializedName("profiles")
    private List<StudentProfile> mStudentProfiles;

    @SerializedName("skills")
    private List<Skill> mSkills;

    @SerializedName("scale")
    private List<Scale> mScales;


    public SkillsAggregator(List<StudentProfile> profiles,
                            List<Skill> skills,
                            List<Scale> scales) {


        this.mStudentProfiles = profiles;
        this.mSkills = skills;
        this.mScales = scales;
    }

    /**
     * The no-argument form leaves all three lists null until something fills them, such as Gson.
     */
    public SkillsAggregator() {}

    public List<Scale> getScales() {
        return mScales;
    }


    public List<Skill> getSkills() {
        return mSkills;
    }


    public List<StudentProfile> getStudentProfiles() {
        return mStudentProfiles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(mStudentProfiles);
        parcel.writeTypedList(mSkills);
        parcel.writeTypedList(mScales);
    }
}
