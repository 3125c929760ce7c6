/*
 * Links a student id to a profile id for one user; it is stored through StudentProfile_Table and
 * can be passed in a Parcel.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class StudentProfile extends BaseModel implements Parcelable {
    @SerializedName("studentId")
    int mStudentId;

    @SerializedName("profileId")
    int mProfileId;


    /**
     * This field carries no SerializedName; setUser fills it, and it is part of the table's
     * three-column key.
     */
    String mUser;


    public StudentProfile() {}

    public void setUser(String user) {
        this.mUser = user;
    }

    public static final Creator<StudentProfile> CREATOR = new Creator<StudentProfile>() {
        @Override
        public StudentProfile createFromParcel(Parcel in) {
            return new StudentProfile(in);
        }

        @Override
        public StudentProfile[] newArray(int size) {
            return new StudentProfile[size];
        }
    };

    protected StudentProfile(Parcel in) {
        // Fields are read in the order writeToParcel writes them: studentId, profileId, user.
        mStudentId = in.readInt();
        mProfileId = in.readInt();
        mUser = in.readString();



    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mStudentId);
        parcel.writeInt(mProfileId);
        parcel.writeString(mUser);
    }
}
