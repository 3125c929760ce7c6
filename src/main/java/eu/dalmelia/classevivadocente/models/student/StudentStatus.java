/*
 * Holds a student's status code for one event on a date in a class, under a user, stored through
 * DBFlow and passed as a Parcelable. Instances come from the Builder, the empty constructor or a
 * Parcel; the Builder sets no user, so setUser supplies it. The student and class objects are
 * loaded lazily by id and cached. Equality and hashing rest only on the event id and user.
 */
package eu.dalmelia.classevivadocente.models.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Classe_Table;

import java.util.Date;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class StudentStatus extends BaseModel implements Parcelable {

    /**
     * These are lazily filled caches for getStudent and getClasse.
     */
    private Student mStudent;
    private Classe mClasse;
    int mStudentId;
    Date mDate;
    Status mStatus;
    int mEventId;
    int mClassId;
    String mUser;

    private StudentStatus(Builder builder) {
        mStudentId = builder.mStudentId;
        mDate = builder.mDate;
        // Status goes through setStatus while the other fields are copied directly; mUser stays
        // null until setUser is called.
        setStatus(builder.mStatus);
        mEventId = builder.mEventId;
        mClassId = builder.mClassId;
    }

    public StudentStatus() {

    }

    public Classe getClasse() {
        // Looks up the class by id and user once and caches it; a null result is queried again on
        // the next call.
        if(mClasse == null) {
            mClasse = SQLite.select()
                    .from(Classe.class)
                    .where(Classe_Table.mClassId.eq(mClassId))
                    .and(Classe_Table.user.is(mUser))
                    .querySingle();
        }

        return mClasse;
    }

    public Date getDate() {
        return mDate;
    }

    public Status getStatus() {
        return mStatus;
    }

    public Student getStudent() {
        if(mStudent == null) {
            // Unlike getClasse, this lookup filters by student id alone, not by user.
            mStudent = SQLite.select()
                    .from(Student.class)
                    .where(Student_Table.mStudentId.eq(mStudentId))
                    .querySingle();
        }

        return mStudent;
    }

    @Override
    public boolean equals(Object obj) {
        // Two statuses are equal when they share event id and user, whatever their student, date
        // or status; mUser must be set before comparing.
        return this == obj || obj != null && getClass() == obj.getClass() &&
                (mEventId == ((StudentStatus) obj).mEventId && mUser.equals(((StudentStatus) obj).mUser));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects hash alike; for example, event 5
        // gives 155 plus the hash of the user string.
        return mEventId * 31 + mUser.hashCode();
    }

    public void setStatus(Status status) {
        mStatus = status;
    }

    public void setUser(String user) {
        mUser = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly. The date travels as
        // epoch milliseconds and the status as its ordinal, each with -1 for null.
        dest.writeParcelable(this.mStudent, flags);
        dest.writeInt(this.mStudentId);
        dest.writeLong(this.mDate != null ? this.mDate.getTime() : -1);
        dest.writeInt(this.mStatus == null ? -1 : this.mStatus.ordinal());
        dest.writeInt(this.mEventId);
        dest.writeInt(this.mClassId);
        dest.writeString(this.mUser);
        dest.writeParcelable(this.mClasse, flags);
    }

    protected StudentStatus(Parcel in) {
        this.mStudent = in.readParcelable(Student.class.getClassLoader());
        this.mStudentId = in.readInt();
        long tmpMDate = in.readLong();
        this.mDate = tmpMDate == -1 ? null : new Date(tmpMDate);
        int tmpMStatus = in.readInt();
        this.mStatus = tmpMStatus == -1 ? null : Status.values()[tmpMStatus];
        this.mEventId = in.readInt();
        this.mClassId = in.readInt();
        this.mUser = in.readString();
        this.mClasse = in.readParcelable(Classe.class.getClassLoader());
    }

    public static final Creator<StudentStatus> CREATOR = new Creator<StudentStatus>() {
        @Override
        public StudentStatus createFromParcel(Parcel source) {
            return new StudentStatus(source);
        }

        @Override
        public StudentStatus[] newArray(int size) {
            return new StudentStatus[size];
        }
    };

    // Ordinals are written to parcels, so the declaration order matters
    public enum Status {
        ABA0,
        ABA4,
        ABR0,
        ABR1,
        ABU0,
        NN01,
        AT00,
        AT01,
        AT02,
        AGDD,
    }

    /**
     * Fields left unset stay 0 or null; build passes the builder to the private constructor, which
     * copies each value.
     */
    public static final class Builder {
        private int mClassId;
        private Date mDate;
        private int mStudentId;
        private int mEventId;
        private Status mStatus;

        public StudentStatus build() {
            return new StudentStatus(this);
        }

        public Builder classId(int val) {
            mClassId = val;
            return this;
        }

        public Builder date(Date val) {
            mDate = val;
            return this;
        }

        public Builder eventId(int val) {
            mEventId = val;
            return this;
        }

        public Builder status(Status val) {
            mStatus = val;
            return this;
        }

        public Builder studentId(int val) {
            mStudentId = val;
            return this;
        }
    }

}
