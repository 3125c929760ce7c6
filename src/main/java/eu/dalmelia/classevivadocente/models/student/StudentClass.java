/*
 * Holds one link between a student id, a class id and a user string. It is stored as a row through
 * the DBFlow base model and passed between Android components as a Parcelable. The Parcel
 * constructor reads the three fields in the same order that writeToParcel writes them, so the two
 * must change together.
 */
package eu.dalmelia.classevivadocente.models.student;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dalmelia.classevivadocente.models.Classe;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class StudentClass extends BaseModel implements Parcelable {

    int mStudentId;
    int mClassId;
    String mUser;

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates, so
     * every slot starts null.
     */
    public static final Creator<StudentClass> CREATOR = new Creator<StudentClass>() {
        @Override
        public StudentClass createFromParcel(Parcel in) {
            return new StudentClass(in);
        }

        @Override
        public StudentClass[] newArray(int size) {
            return new StudentClass[size];
        }
    };

    public int getClassId() {
        return mClassId;
    }

    public int getStudentId() {
        return mStudentId;
    }

    public StudentClass() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mStudentId);
        dest.writeInt(this.mClassId);
        dest.writeString(this.mUser);
    }

    /**
     * Copies only the two ids out of the given objects, so the row keeps plain numbers and no
     * reference to them.
     */
    public StudentClass(Student student, Classe classe, String user) {
        mStudentId = student.getStudentId();
        mClassId = classe.getClassId();
        mUser = user;
    }

    protected StudentClass(Parcel in) {
        this.mStudentId = in.readInt();
        this.mClassId = in.readInt();
        this.mUser = in.readString();
    }

}
