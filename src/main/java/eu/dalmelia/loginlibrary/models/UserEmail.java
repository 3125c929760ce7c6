/*
 * One email contact entry, usable wherever a ContactItem is expected. It keeps three strings that
 * Gson maps from email_hidden, email and campo_email, and that setters can also change. It
 * implements Parcelable so that UserContacts can write and rebuild lists of entries. The nested
 * CREATOR class serves as its factory, and the static field holds one shared instance.
 */
package eu.dalmelia.loginlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import contacts.ContactItem;


public final class UserEmail implements ContactItem, Parcelable {

    public static final CREATOR CREATOR = new CREATOR(null);
    public UserEmail() {
    }

    @SerializedName("email_hidden")
    private String emailHidden;
    @SerializedName("email")
    private String email;
    @SerializedName("campo_email")
    private String campoEmail;

    public final String getCampoEmail() {
        return this.campoEmail;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getEmailHidden() {
        return this.emailHidden;
    }

    public final void setCampoEmail(String str) {
        this.campoEmail = str;
    }

    public final void setEmail(String str) {
        this.email = str;
    }

    public final void setEmailHidden(String str) {
        this.emailHidden = str;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * The three strings go out as emailHidden, email, campoEmail; the Parcel constructor depends
     * on this order.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.emailHidden);
        parcel.writeString(this.email);
        parcel.writeString(this.campoEmail);
    }

    /**
     * Runs the empty constructor first, then fills the fields in the order they were written; a
     * string written as null reads back as null.
     */
    public UserEmail(Parcel parcel) {
        this();
        this.emailHidden = parcel.readString();
        this.email = parcel.readString();
        this.campoEmail = parcel.readString();
    }

    public static final class CREATOR implements Parcelable.Creator<UserEmail> {
        private CREATOR() {
        }

        @Override // android.os.Parcelable.Creator
        public UserEmail createFromParcel(Parcel parcel) {
            return new UserEmail(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public UserEmail[] newArray(int i) {
            return new UserEmail[i];
        }

        public CREATOR(Void constructorMarker) {
            this();
        }
    }
}
