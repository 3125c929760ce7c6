/*
 * Holds a token status reply read by Gson, with the JSON keys expire, release, ident and remains
 * mapped onto private fields through @SerializedName and exposed through read-only getters. It is
 * Parcelable: writeToParcel and the protected constructor must handle the four fields in the same
 * order, and CREATOR routes Android's unparceling through that constructor.
 */
package eu.dalmelia.classevivadocente.models.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class StatusResponse implements Parcelable {

    public static final Parcelable.Creator<StatusResponse> CREATOR = new Parcelable.Creator<StatusResponse>() {
        @Override
        public StatusResponse createFromParcel(Parcel source) {
            return new StatusResponse(source);
        }

        @Override
        public StatusResponse[] newArray(int size) {
            return new StatusResponse[size];
        }
    };
    @SerializedName("expire")
    private Date mTokenExpiringDate;

    @SerializedName("release")
    private Date mTokenReleaseDate;

    @SerializedName("ident")
    private String mIdentity;

    @SerializedName("remains")
    private long mTokenExpiringSeconds;

    public StatusResponse() {
    }

    public String getIdentity() {
        return mIdentity;
    }

    public Date getTokenExpiringDate() {
        return mTokenExpiringDate;
    }

    public long getTokenExpiringSeconds() {
        return mTokenExpiringSeconds;
    }

    public Date getTokenReleaseDate() {
        return mTokenReleaseDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 marks a null date
        dest.writeLong(this.mTokenExpiringDate != null ? this.mTokenExpiringDate.getTime() : -1);
        dest.writeLong(this.mTokenReleaseDate != null ? this.mTokenReleaseDate.getTime() : -1);
        dest.writeString(this.mIdentity);
        dest.writeLong(this.mTokenExpiringSeconds);
    }

    /**
     * Reads back in the order written: two dates, the identity, then the long. A stored -1 becomes
     * null, so a date whose time is exactly -1 also comes back as null.
     */
    protected StatusResponse(Parcel in) {
        long tmpMTokenExpiringDate = in.readLong();
        this.mTokenExpiringDate = tmpMTokenExpiringDate == -1 ? null : new Date(tmpMTokenExpiringDate);
        long tmpMTokenReleaseDate = in.readLong();
        this.mTokenReleaseDate = tmpMTokenReleaseDate == -1 ? null : new Date(tmpMTokenReleaseDate);
        this.mIdentity = in.readString();
        this.mTokenExpiringSeconds = in.readLong();
    }
}
