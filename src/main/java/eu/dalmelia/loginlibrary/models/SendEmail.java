/*
 * Carries a user id, an email and a telephone number, which Gson maps to uid, mail and tel, and
 * offers plain setters for building it in code. It also supports Parcelable for passing between
 * Android components. The nested CREATOR class is the Parcelable factory, and the static field of
 * the same name holds its one shared instance.
 */
package eu.dalmelia.loginlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;


public final class SendEmail implements Parcelable {

    public static final CREATOR CREATOR = new CREATOR(null);
    @SerializedName("uid")
    private String userId;
    @SerializedName("mail")
    private String email;
    @SerializedName("tel")
    private String tel;

    public SendEmail() {
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getTel() {
        return this.tel;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setEmail(String str) {
        this.email = str;
    }

    public final void setTel(String str) {
        this.tel = str;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * The order userId, email, tel must match the reads in the Parcel constructor.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.userId);
        parcel.writeString(this.email);
        parcel.writeString(this.tel);
    }

    /**
     * Runs the no-argument constructor first, then reads the three strings in the order they were
     * written.
     */
    public SendEmail(Parcel parcel) {
        this();
        this.userId = parcel.readString();
        this.email = parcel.readString();
        this.tel = parcel.readString();
    }

    public static final class CREATOR implements Parcelable.Creator<SendEmail> {
        private CREATOR() {
        }

        @Override // android.os.Parcelable.Creator
        public SendEmail createFromParcel(Parcel parcel) {
            return new SendEmail(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public SendEmail[] newArray(int i) {
            return new SendEmail[i];
        }

        /**
         * Ignores the Void argument; it only lets this public constructor differ from the private
         * no-argument one.
         */
        public CREATOR(Void constructorMarker) {
            this();
        }
    }
}
