/*
 * Groups a user's email and telephone entries, which Gson fills from the lists lista_emails and
 * lista_telefoni, and can travel through an Android Parcel. Each list is written with its element
 * type's own writeToParcel and rebuilt with that type's CREATOR. So UserEmail and UserTelephone
 * decide how each entry looks inside the parcel.
 */
package eu.dalmelia.loginlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;


public final class UserContacts implements Parcelable {

    /**
     * Single shared instance of the nested factory class below; Android looks up the factory by
     * this field name.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    public UserContacts() {
    }

    @SerializedName("lista_emails")
    private List<UserEmail> emails;
    @SerializedName("lista_telefoni")
    private List<UserTelephone> telephones;

    public final List<UserEmail> getEmails() {
        return this.emails;
    }

    public final List<UserTelephone> getTelephones() {
        return this.telephones;
    }

    public final void setEmails(List<UserEmail> list) {
        this.emails = list;
    }

    public final void setTelephones(List<UserTelephone> list) {
        this.telephones = list;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList also accepts a null list, and createTypedArrayList reads that back as
        // null, so a missing list survives the round trip.
        parcel.writeTypedList(this.emails);
        parcel.writeTypedList(this.telephones);
    }

    public UserContacts(Parcel parcel) {
        this();
        // Emails must be read before telephones, which is the order writeToParcel uses.
        this.emails = parcel.createTypedArrayList(UserEmail.CREATOR);
        this.telephones = parcel.createTypedArrayList(UserTelephone.CREATOR);
    }

    public static final class CREATOR implements Parcelable.Creator<UserContacts> {
        private CREATOR() {
        }

        @Override // android.os.Parcelable.Creator
        public UserContacts createFromParcel(Parcel parcel) {
            return new UserContacts(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public UserContacts[] newArray(int i) {
            return new UserContacts[i];
        }

        public CREATOR(Void constructorMarker) {
            this();
        }
    }
}
