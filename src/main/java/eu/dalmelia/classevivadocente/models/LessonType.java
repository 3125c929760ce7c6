/*
 * Holds a lesson type owned by a user, filled from JSON by Gson for id and usrCode, stored through
 * the table adapter and passed between Android components as a Parcelable. The parcel constructor
 * must read the fields in exactly the order writeToParcel writes them: id, user, usrCode, then
 * type.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * LessonType Model
 */
public class LessonType extends BaseModel implements Parcelable, Comparable<LessonType> {

    @SerializedName("id")
    int mId;	// idLessonType
    String mUser;	// utente a cui appartiene
    @SerializedName("usrCode")
    String mUsrCode;
    Type mType;

    public LessonType() { super(); }

    public int getId() { return mId; }

    public Type getType() {	return mType; }

    public String getUser() { return mUser; }

    public String getUsrCode() { return mUsrCode; }

    public void setType(Type type) { mType = type; }

    public void setUser(String user) { mUser = user; }

    public enum Type {
        STANDARD, SCTE
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeString(this.mUser);
        dest.writeString(this.mUsrCode);
        // A null type is written as -1 so the reader can tell it apart from ordinal 0, which is
        // STANDARD.
        dest.writeInt(this.mType == null ? -1 : this.mType.ordinal());
    }

    protected LessonType(Parcel in) {
        this.mId = in.readInt();
        this.mUser = in.readString();
        this.mUsrCode = in.readString();
        int tmpMType = in.readInt();
        // Any value other than -1 is used directly as an index into the enum constants.
        this.mType = tmpMType == -1 ? null : Type.values()[tmpMType];
    }

    public static final Creator<LessonType> CREATOR =
            new Creator<LessonType>() {
        @Override
        public LessonType createFromParcel(Parcel source) {
            return new LessonType(source);
        }

        @Override
        public LessonType[] newArray(int size) {
            return new LessonType[size];
        }
    };

    @Override
    public int compareTo(LessonType lessonType) {
        // Sorts by enum name in reverse. "STANDARD" compares greater than "SCTE", so the negated
        // result is negative and STANDARD comes first.
        return (this.mType.toString().compareTo(lessonType.mType.toString()))*-1;
    }
}
