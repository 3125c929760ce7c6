/*
 * Holds the single status flag of a password-reset reply, which Gson fills from the key status,
 * and can be passed between Android components as a Parcelable.
 */
package eu.dalmelia.loginlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PasswordResetResponse implements Parcelable {
    @SerializedName("status")
    private boolean mStatus;

    /**
     * Lets Gson create an instance before setting mStatus; when the JSON has no status, the flag
     * stays false.
     */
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
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 or 0.
        dest.writeByte(this.mStatus ? (byte) 1 : (byte) 0);
    }

    protected PasswordResetResponse(Parcel in) {
        this.mStatus = in.readByte() != 0;
    }

    public static final Creator<PasswordResetResponse> CREATOR = new Creator<PasswordResetResponse>() {
        @Override
        public PasswordResetResponse createFromParcel(Parcel source) {
            return new PasswordResetResponse(source);
        }

        @Override
        public PasswordResetResponse[] newArray(int size) {
            return new PasswordResetResponse[size];
        }
    };
}
