/*
 * Holds two lists of Subject, the subjects and the default subjects, read from JSON through Gson
 * and passed between Android components as a Parcelable. writeToParcel writes the subjects list
 * first and then the default list. The Parcel constructor reads them back in that same order, so
 * the two methods must change together.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SubjectsComponents extends BaseModel implements Parcelable {
    public static final Creator<SubjectsComponents> CREATOR = new Creator<SubjectsComponents>() {
        @Override
        public SubjectsComponents createFromParcel(Parcel in) {
            return new SubjectsComponents(in);
        }

        @Override
        public SubjectsComponents[] newArray(int size) {
            return new SubjectsComponents[size];
        }
    };

    /**
     * The JSON keys "subjects" and "defaultSubjects" fill these fields, independent of the Java
     * field names.
     */
    @SerializedName("subjects")
    List<Subject> mSubjects;
    @SerializedName("defaultSubjects")
    List<Subject> mDefaultSubjects;

    public SubjectsComponents(List<Subject> subjects, List<Subject> defaultSubjects) {
        mSubjects = subjects;
        mDefaultSubjects = defaultSubjects;
    }

    public List<Subject> getDefaultSubjects() {
        return mDefaultSubjects;
    }

    public List<Subject> getSubjects() {
        return mSubjects;
    }

    public void setDefaultSubjects(List<Subject> defaultSubjects) {
        mDefaultSubjects = defaultSubjects;
    }

    public void setSubjects(List<Subject> subjects) {
        mSubjects = subjects;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mSubjects);
        dest.writeTypedList(this.mDefaultSubjects);
    }

    protected SubjectsComponents(Parcel in) {
        // The read order must mirror writeToParcel; swapping these two lines would put the default
        // subjects into mSubjects.
        this.mSubjects = in.createTypedArrayList(Subject.CREATOR);
        this.mDefaultSubjects = in.createTypedArrayList(Subject.CREATOR);
    }
}
