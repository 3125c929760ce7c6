/*
 * Holds one record of userId, schoolCode, date and type with a numeric id. It is persisted through
 * DBFlow's BaseModel and passed between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must read and write the fields in the same order: userId, schoolCode, date,
 * type, id. timeIsFinish tells whether a given instant lies after the stored date.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class NetworkRequestsInterval extends BaseModel implements Parcelable {

    public static final Parcelable.Creator<NetworkRequestsInterval> CREATOR = new Parcelable.Creator<NetworkRequestsInterval>() {
        @Override
        public NetworkRequestsInterval createFromParcel(Parcel source) {
            return new NetworkRequestsInterval(source);
        }

        @Override
        public NetworkRequestsInterval[] newArray(int size) {
            return new NetworkRequestsInterval[size];
        }
    };
    /**
     * The fields are package-private so the table adapter can read and write them directly. id has
     * no setter and is filled in by the adapter after an insert.
     */
    int id;
    String userId;
    String schoolCode;
    Date date;
    String type;

    public NetworkRequestsInterval() {
        super();
    }

    protected NetworkRequestsInterval(Parcel in) {
        this.userId = in.readString();
        this.schoolCode = in.readString();
        long tmpDate = in.readLong();
        // -1 is the marker for a null date, as written by writeToParcel.
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.type = in.readString();
        this.id = in.readInt();
    }

    public Date getDate() {
        return date;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns true when no date is set, or when d is strictly later. For example, with date at
     * 1000 ms, d at 1000 gives false and d at 1001 gives true. A null d throws when a date is set.
     */
    public boolean timeIsFinish(Date d) {
        return date == null || d.getTime() > date.getTime();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.schoolCode);
        // A null date is written as -1 so the Parcel constructor can restore null.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeString(this.type);
        dest.writeInt(this.id);
    }

    public enum Type {
        CONTENTS,
        PASSWORD_EXPIRED_INTERVAL
    }
}
