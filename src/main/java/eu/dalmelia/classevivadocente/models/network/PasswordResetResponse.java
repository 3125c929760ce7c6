/*
 * Carries the single boolean status of a password reset reply, read by Gson from the "status" key
 * and passed between components as a Parcelable.
 */
package eu.dalmelia.classevivadocente.models.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PasswordResetResponse implements Parcelable {
    @SerializedName("status")
    private boolean mStatus;

    public PasswordResetResponse() {
    }

    public boolean isStatus() {
        return mStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Stored as one byte, 1 for true and 0 for false; the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.mStatus ? (byte) 1 : (byte) 0);
    }

    protected PasswordResetResponse(final Parcel in) {
        this.mStatus = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PasswordResetResponse> CREATOR = new Parcelable.Creator<PasswordResetResponse>() {
        @Override
        public PasswordResetResponse createFromParcel(final Parcel source) {
            return new PasswordResetResponse(source);
        }

        @Override
        public PasswordResetResponse[] newArray(final int size) {
            return new PasswordResetResponse[size];
        }
    };
}
