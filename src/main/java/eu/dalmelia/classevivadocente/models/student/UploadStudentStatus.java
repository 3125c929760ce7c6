/*
 * Holds the fields of one student event together with a list of Integer values under the JSON key
 * studentList, and can be passed through an Android Parcel. Instances are assembled through the
 * nested Builder, whose build method copies every builder field into the object via the private
 * constructor. writeToParcel and the Parcel constructor must handle the fields in the same order
 * and with the same types, because a Parcel stores no field names. CREATOR links that constructor
 * to Android's unmarshalling path.
 */
package eu.dalmelia.classevivadocente.models.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UploadStudentStatus implements Parcelable {
    /**
     * Each SerializedName sets the JSON key Gson uses for the field, so the Java field names can
     * change without altering the payload.
     */
    @SerializedName("evtCode")
    String mEventCode;
    @SerializedName("classType")
    String mClassType;
    @SerializedName("classId")
    int mClassId;
    @SerializedName("evtDate")
    String mEvtDate;
    @SerializedName("pubNotes")
    String mPubNotes;
    @SerializedName("evtHPos")
    int mEvtHPos;
    @SerializedName("evtTime")
    String mEvtTime;
    @SerializedName("isJustified")
    boolean mIsJustified;
    @SerializedName("justifReasonCode")
    String mJustifReasonCode;
    @SerializedName("justifReasonDesc")
    String mJustifReasonDesc;
    @SerializedName("studentList")
    List<Integer> mStudents;

    public int getClassId() {
        return mClassId;
    }

    public String getClassType() {
        return mClassType;
    }

    public String getEventCode() {
        return mEventCode;
    }

    public String getEvtDate() {
        return mEvtDate;
    }

    public int getEvtHPos() {
        return mEvtHPos;
    }

    public String getJustifReasonCode() {
        return mJustifReasonCode;
    }

    public String getJustifReasonDesc() {
        return mJustifReasonDesc;
    }

    public String getPubNotes() {
        return mPubNotes;
    }

    public boolean isJustified() {
        return mIsJustified;
    }

    public void setClassId(int mClassId) {
        this.mClassId = mClassId;
    }

    public void setClassType(String mClassType) {
        this.mClassType = mClassType;
    }

    public void setEventCode(String mEventCode) {
        this.mEventCode = mEventCode;
    }

    public void setEvtDate(String mEvtDate) {
        this.mEvtDate = mEvtDate;
    }

    public void setPubNotes(String mPubNotes) {
        this.mPubNotes = mPubNotes;
    }

    public void setEvtHPos(int mEvtHPos) {
        this.mEvtHPos = mEvtHPos;
    }

    public void setJustified(boolean mIsJustified) {
        this.mIsJustified = mIsJustified;
    }

    public void setJustifReasonCode(String mJustifReasonCode) {
        this.mJustifReasonCode = mJustifReasonCode;
    }

    public void setJustifReasonDesc(String mJustifReasonDesc) {
        this.mJustifReasonDesc = mJustifReasonDesc;
    }

    /**
     * Stores the caller's list reference, so later changes made by the caller to that list show up
     * in this object.
     */
    public void setStudents(List<Integer> students) {
        this.mStudents = students;
    }


    @Override
    public int describeContents() {
        // 0 signals that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout that the Parcel constructor reads back
        // step for step.
        dest.writeString(this.mEventCode);
        dest.writeString(this.mClassType);
        dest.writeInt(this.mClassId);
        dest.writeString(this.mEvtDate);
        dest.writeString(this.mPubNotes);
        dest.writeInt(this.mEvtHPos);
        dest.writeString(this.mEvtTime);
        // The boolean is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.mIsJustified ? (byte) 1 : (byte) 0);
        dest.writeString(this.mJustifReasonCode);
        dest.writeString(this.mJustifReasonDesc);
        // writeList records each element with its type so that readList can rebuild the Integer
        // objects.
        dest.writeList(this.mStudents);
    }

    /**
     * Every builder field, mEvtTime included, reaches the new object. Fields never set on the
     * builder keep Java defaults such as null, 0 and false.
     */
    private UploadStudentStatus(Builder builder) {
        setEventCode(builder.mEventCode);
        setClassType(builder.mClassType);
        setClassId(builder.mClassId);
        setEvtDate(builder.mEvtDate);
        setPubNotes(builder.mPubNotes);
        setEvtHPos(builder.mEvtHPos);
        mEvtTime = builder.mEvtTime;
        setJustified(builder.mIsJustified);
        setJustifReasonCode(builder.mJustifReasonCode);
        setJustifReasonDesc(builder.mJustifReasonDesc);
        setStudents(builder.mStudents);
    }

    /**
     * Each method stores one value and returns the same Builder so calls can chain. build may be
     * called more than once, each time creating a new object from the current values, but those
     * objects share the same list reference.
     */
    public static final class Builder {
        private String mEventCode;
        private String mClassType;
        private int mClassId;
        private String mEvtDate;
        private String mPubNotes;
        private int mEvtHPos;
        private String mEvtTime;
        private boolean mIsJustified;
        private String mJustifReasonCode;
        private String mJustifReasonDesc;
        private List<Integer> mStudents;

        public Builder() {
        }

        public UploadStudentStatus build() {
            return new UploadStudentStatus(this);
        }

        public Builder mClassId(int val) {
            mClassId = val;
            return this;
        }

        public Builder mClassType(String val) {
            mClassType = val;
            return this;
        }

        public Builder mEventCode(String val) {
            mEventCode = val;
            return this;
        }

        public Builder mEvtDate(String val) {
            mEvtDate = val;
            return this;
        }

        public Builder mEvtHPos(int val) {
            mEvtHPos = val;
            return this;
        }

        public Builder mEvtTime(String val) {
            mEvtTime = val;
            return this;
        }

        public Builder mIsJustified(boolean val) {
            mIsJustified = val;
            return this;
        }

        public Builder mJustifReasonCode(String val) {
            mJustifReasonCode = val;
            return this;
        }

        public Builder mJustifReasonDesc(String val) {
            mJustifReasonDesc = val;
            return this;
        }

        public Builder mPubNotes(String val) {
            mPubNotes = val;
            return this;
        }

        public Builder mStudents(List<Integer> val) {
            mStudents = val;
            return this;
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side would
     * shift every later value.
     */
    protected UploadStudentStatus(Parcel in) {
        this.mEventCode = in.readString();
        this.mClassType = in.readString();
        this.mClassId = in.readInt();
        this.mEvtDate = in.readString();
        this.mPubNotes = in.readString();
        this.mEvtHPos = in.readInt();
        this.mEvtTime = in.readString();
        this.mIsJustified = in.readByte() != 0;
        this.mJustifReasonCode = in.readString();
        this.mJustifReasonDesc = in.readString();
        // readList appends into an existing list, so a fresh ArrayList is created first. Integer's
        // class loader is enough for its boxed elements.
        this.mStudents = new ArrayList<Integer>();
        in.readList(this.mStudents, Integer.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate arrays of
     * them.
     */
    public static final Creator<UploadStudentStatus> CREATOR = new Creator<UploadStudentStatus>() {
        @Override
        public UploadStudentStatus createFromParcel(Parcel source) {
            return new UploadStudentStatus(source);
        }

        @Override
        public UploadStudentStatus[] newArray(int size) {
            return new UploadStudentStatus[size];
        }
    };
}
