/*
 * Holds one justification event for a student. Gson fills it from JSON through the @SerializedName
 * fields, DBFlow can store it as a BaseModel, and Android can pass it between components as a
 * Parcelable. A Builder offers a second way to set every field. The parcel constructor rebuilds an
 * instance by reading fields in exactly the order writeToParcel writes them. The event hour
 * position, class id and user have no @SerializedName, so Gson would match them only by their
 * field names; class id and user have setters so they can be filled in after parsing.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.structure.BaseModel;

import eu.dalmelia.classevivadocente.models.student.StudentStatus;

import java.util.Date;

public class Justification extends BaseModel implements Parcelable {
    /**
     * The factory Android uses to recreate instances through the parcel constructor and to
     * allocate typed arrays.
     */
    public static final Creator<Justification> CREATOR = new Creator<Justification>() {
        @Override
        public Justification createFromParcel(Parcel in) {
            return new Justification(in);
        }

        @Override
        public Justification[] newArray(int size) {
            return new Justification[size];
        }
    };

    /**
     * Holds the StudentStatus.Status enum; it crosses parcels by ordinal.
     */
    @SerializedName("evtCode")
    StudentStatus.Status mEvtCode;

    @SerializedName("evtDesc")
    String mEvtDesc;

    @SerializedName("evtIdSet")
    String mEvtIdSet;

    @SerializedName("studentId")
    int mStudentId;

    @SerializedName("evtText")
    String mEvtText;

    @SerializedName("evtDate")
    Date mEvtDate;

    int mEvtHPos;

    @SerializedName("evtDateBegin")
    Date mEvtDateBegin;

    @SerializedName("evtDateEnd")
    Date mEvtDateEnd;

    @SerializedName("evtLessonDays")
    int mEvtLessonDays;

    @SerializedName("isJustified")
    boolean mIsJustified;

    int mClassId;

    String mUser;

    public StudentStatus.Status getEvtCode() {
        return mEvtCode;
    }

    public Date getEvtDate() {
        return mEvtDate;
    }

    public Date getEvtDateBegin() {
        return mEvtDateBegin;
    }

    public Date getEvtDateEnd() {
        return mEvtDateEnd;
    }

    public String getEvtDesc() {
        return mEvtDesc;
    }

    public int getEvtHPos() {
        return mEvtHPos;
    }

    public String getEvtIdSet() {
        return mEvtIdSet;
    }

    public int getEvtLessonDays() {
        return mEvtLessonDays;
    }

    public String getEvtText() {
        return mEvtText;
    }

    public int getStudentId() {
        return mStudentId;
    }

    public boolean isJustified() {
        return mIsJustified;
    }

    public void setClassId(int classId) {
        this.mClassId = classId;
    }

    public void setUser(String user) {
        this.mUser = user;
    }

    @Override
    public String toString() {
        // Lists only five of the thirteen fields; dates print in the default format of Date.
        return "Justification{" +
                "evtCode=" + mEvtCode +
                ", studentId=" + mStudentId +
                ", mEvtText='" + mEvtText + '\'' +
                ", evtDate=" + mEvtDate +
                ", mIsJustified=" + mIsJustified +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must write fields in exactly the order the parcel constructor reads them, so a new field
        // goes into both at the same position. The enum is written as its ordinal, with -1 for
        // null, so both sides must share the same constant order.
        dest.writeInt(this.mEvtCode == null ? -1 : this.mEvtCode.ordinal());
        dest.writeString(this.mEvtDesc);
        dest.writeString(this.mEvtIdSet);
        dest.writeInt(this.mStudentId);
        dest.writeString(this.mEvtText);
        // Dates are written as epoch milliseconds, with -1 standing for null.
        dest.writeLong(this.mEvtDate != null ? this.mEvtDate.getTime() : -1);
        dest.writeInt(this.mEvtHPos);
        dest.writeLong(this.mEvtDateBegin != null ? this.mEvtDateBegin.getTime() : -1);
        dest.writeLong(this.mEvtDateEnd != null ? this.mEvtDateEnd.getTime() : -1);
        dest.writeInt(this.mEvtLessonDays);
        // Written as a single byte, 1 or 0; any nonzero byte reads back as true.
        dest.writeByte(this.mIsJustified ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mClassId);
        dest.writeString(this.mUser);
    }

    /**
     * Empty constructor, giving DBFlow and Gson a plain way to create instances.
     */
    public Justification() {
    }

    protected Justification(Parcel in) {
        int tmpMEvtCode = in.readInt();
        // For example, a stored 2 becomes values()[2], and -1 restores null.
        this.mEvtCode = tmpMEvtCode == -1 ? null : StudentStatus.Status.values()[tmpMEvtCode];
        this.mEvtDesc = in.readString();
        this.mEvtIdSet = in.readString();
        this.mStudentId = in.readInt();
        this.mEvtText = in.readString();
        long tmpMEvtDate = in.readLong();
        // -1 restores null; any other value becomes a Date that many milliseconds after the epoch.
        this.mEvtDate = tmpMEvtDate == -1 ? null : new Date(tmpMEvtDate);
        this.mEvtHPos = in.readInt();
        long tmpMEvtDateBegin = in.readLong();
        this.mEvtDateBegin = tmpMEvtDateBegin == -1 ? null : new Date(tmpMEvtDateBegin);
        long tmpMEvtDateEnd = in.readLong();
        this.mEvtDateEnd = tmpMEvtDateEnd == -1 ? null : new Date(tmpMEvtDateEnd);
        this.mEvtLessonDays = in.readInt();
        this.mIsJustified = in.readByte() != 0;
        this.mClassId = in.readInt();
        this.mUser = in.readString();
    }

    /**
     * Gathers values in its own fields and copies them all at build(); unset ints stay 0, the
     * boolean stays false and references stay null.
     */
    public static final class Builder {
        private StudentStatus.Status mEvtCode;
        private String mEvtDesc;
        private String mEvtIdSet;
        private int mStudentId;
        private String mEvtText;
        private Date mEvtDate;
        private int mEvtHPos;
        private Date mEvtDateBegin;
        private Date mEvtDateEnd;
        private int mEvtLessonDays;
        private boolean mIsJustified;
        private int mClassId;
        private String mUser;

        public Builder evtCode(StudentStatus.Status evtCode) {
            this.mEvtCode = evtCode;
            return this;
        }

        public Builder evtDesc(String evtDesc) {
            this.mEvtDesc = evtDesc;
            return this;
        }

        public Builder evtIdSet(String evtIdSet) {
            this.mEvtIdSet = evtIdSet;
            return this;
        }

        public Builder studentId(int studentId) {
            this.mStudentId = studentId;
            return this;
        }

        public Builder evtText(String evtText) {
            this.mEvtText = evtText;
            return this;
        }

        public Builder evtDate(Date evtDate) {
            this.mEvtDate = evtDate;
            return this;
        }

        public Builder evtHPos(int evtHPos) {
            this.mEvtHPos = evtHPos;
            return this;
        }

        public Builder evtDateBegin(Date evtDateBegin) {
            this.mEvtDateBegin = evtDateBegin;
            return this;
        }

        public Builder evtDateEnd(Date evtDateEnd) {
            this.mEvtDateEnd = evtDateEnd;
            return this;
        }

        public Builder evtLessonDays(int evtLessonDays) {
            this.mEvtLessonDays = evtLessonDays;
            return this;
        }

        public Builder isJustified(boolean isJustified) {
            this.mIsJustified = isJustified;
            return this;
        }

        public Builder classId(int classId) {
            this.mClassId = classId;
            return this;
        }

        public Builder user(String user) {
            this.mUser = user;
            return this;
        }

        /**
         * Each call returns a new Justification, so one builder can produce several instances that
         * share the values set so far.
         */
        public Justification build() {
            return new Justification(this);
        }
    }

    /**
     * Copies all thirteen fields; class id and user go through their setters and the rest are
     * assigned directly.
     */
    private Justification(Builder builder) {
        mEvtCode = builder.mEvtCode;
        mEvtDesc = builder.mEvtDesc;
        mEvtIdSet = builder.mEvtIdSet;
        mStudentId = builder.mStudentId;
        mEvtText = builder.mEvtText;
        mEvtDate = builder.mEvtDate;
        mEvtHPos = builder.mEvtHPos;
        mEvtDateBegin = builder.mEvtDateBegin;
        mEvtDateEnd = builder.mEvtDateEnd;
        mEvtLessonDays = builder.mEvtLessonDays;
        mIsJustified = builder.mIsJustified;
        setClassId(builder.mClassId);
        setUser(builder.mUser);
    }
}
