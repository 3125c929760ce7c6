/*
 * Carries a student id between Android components as a Parcelable, and to JSON through Gson under
 * the key studentId. Instances are made with the Builder or rebuilt from a Parcel through CREATOR.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentRef implements Parcelable {
    @com.google.gson.annotations.SerializedName("studentId")
    int studentId;

    private StudentRef(Builder builder) {
        studentId = builder.studentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor below, which reads the same single int in
        // the same order.
        dest.writeInt(studentId);
    }

    protected StudentRef(Parcel in) {
        studentId = in.readInt();
    }

    public static final Creator<StudentRef> CREATOR = new Creator<StudentRef>() {
        @Override
        public StudentRef createFromParcel(Parcel in) {
            return new StudentRef(in);
        }

        @Override
        public StudentRef[] newArray(int size) {
            return new StudentRef[size];
        }
    };


    public static final class Builder {
        /**
         * Stays 0 when withStudentId is never called.
         */
        private int studentId;

        public Builder withStudentId(int val) {
            studentId = val;
            return this;
        }

        public StudentRef build() {
            return new StudentRef(this);
        }
    }
}
