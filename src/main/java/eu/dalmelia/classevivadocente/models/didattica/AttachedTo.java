/*
 * Holds lesson event data (date, subject, class, hour position, duration, lesson type and
 * argument, and an attach flag), filled from JSON through Gson field names and passed between
 * Android components as a Parcelable. Only mSharedWith has a setter. The nested Attach pairs a
 * target id with a lowercased target type string.
 */
package eu.dalmelia.classevivadocente.models.didattica;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class AttachedTo extends BaseModel implements Parcelable {
    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; it delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<AttachedTo> CREATOR = new Parcelable.Creator<AttachedTo>() {
        @Override
        public AttachedTo createFromParcel(Parcel source) {
            return new AttachedTo(source);
        }

        @Override
        public AttachedTo[] newArray(int size) {
            return new AttachedTo[size];
        }
    };
    /**
     * Each SerializedName gives the JSON key that Gson reads into the field. mSharedWith has no
     * annotation, so Gson matches it by its field name.
     */
    @SerializedName("evtDate")
    String mEvtDate;
    @SerializedName("subjectId")
    int mSubjectId;
    @SerializedName("subjectCode")
    String mSubjectCode;
    @SerializedName("subjectDesc")
    String mSubjectDesc;
    @SerializedName("classId")
    int mClassId;
    @SerializedName("classDesc")
    String mClassDesc;
    @SerializedName("evtHPos")
    int mEvtHPos;
    @SerializedName("evtDuration")
    int mEvtDuration;
    @SerializedName("lessonType")
    String mLessonType;
    @SerializedName("lessonArg")
    String mLessonArg;
    @SerializedName("didaCanAttach")
    boolean mDidaCanAttach;
    SharedWith mSharedWith;

    /**
     * Gson uses this no-argument constructor when it builds instances from JSON.
     */
    public AttachedTo() {
    }

    public String getClassDesc() {
        return mClassDesc;
    }

    public int getClassId() {
        return mClassId;
    }

    public String getEvtDate() {
        return mEvtDate;
    }

    public int getEvtDuration() {
        return mEvtDuration;
    }

    public int getEvtHPos() {
        return mEvtHPos;
    }

    public String getLessonArg() {
        return mLessonArg;
    }

    public String getLessonType() {
        return mLessonType;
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

    public boolean isDidaCanAttach() {
        return mDidaCanAttach;
    }

    public void setSharedWith(SharedWith sharedWith) {
        mSharedWith = sharedWith;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in AttachedTo(Parcel) exactly, because a
        // Parcel carries no field names. A new field has to be added at the same position in both.
        dest.writeString(this.mEvtDate);
        dest.writeInt(this.mSubjectId);
        dest.writeString(this.mSubjectCode);
        dest.writeString(this.mSubjectDesc);
        dest.writeInt(this.mClassId);
        dest.writeString(this.mClassDesc);
        dest.writeInt(this.mEvtHPos);
        dest.writeInt(this.mEvtDuration);
        dest.writeString(this.mLessonType);
        dest.writeString(this.mLessonArg);
        // The boolean travels as one byte, 1 or 0.
        dest.writeByte(this.mDidaCanAttach ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mSharedWith, flags);
    }

    protected AttachedTo(Parcel in) {
        this.mEvtDate = in.readString();
        this.mSubjectId = in.readInt();
        this.mSubjectCode = in.readString();
        this.mSubjectDesc = in.readString();
        this.mClassId = in.readInt();
        this.mClassDesc = in.readString();
        this.mEvtHPos = in.readInt();
        this.mEvtDuration = in.readInt();
        this.mLessonType = in.readString();
        this.mLessonArg = in.readString();
        // Any nonzero byte reads as true.
        this.mDidaCanAttach = in.readByte() != 0;
        // SharedWith's class loader is passed so the nested Parcelable can be resolved; a null
        // written by writeParcelable reads back as null.
        this.mSharedWith = in.readParcelable(SharedWith.class.getClassLoader());
    }

    public static class Attach {
        public final int targetId;
        public final String targetType;

        public Attach(int targetId, DidatticaAction.TargetType targetType) {
            this.targetId = targetId;
            // Stores the enum's toString lowercased, so a value that prints as ALLTEACHERS becomes
            // allteachers.
            this.targetType = targetType.toString().toLowerCase();
        }
    }
}
