/*
 * One telephone contact entry, used as a ContactItem: three strings that Gson maps from
 * telefono_hidden, telefono and campo_telefono, with setters for code that builds entries by hand.
 * Parcelable support lets UserContacts write and rebuild lists of these. The nested CREATOR class
 * acts as the factory, and the static field holds its one shared instance.
 */
package eu.dalmelia.loginlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import contacts.ContactItem;


public final class UserTelephone implements ContactItem, Parcelable {

    /**
     * Android finds the Parcelable factory through this public static field named CREATOR.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    public UserTelephone() {
    }

    @SerializedName("telefono_hidden")
    private String telefonoHidden;
    @SerializedName("telefono")
    private String telefono;
    @SerializedName("campo_telefono")
    private String campoTelefono;

    public final String getCampoTelefono() {
        return this.campoTelefono;
    }

    public final String getTelefono() {
        return this.telefono;
    }

    public final String getTelefonoHidden() {
        return this.telefonoHidden;
    }

    public final void setCampoTelefono(String str) {
        this.campoTelefono = str;
    }

    public final void setTelefono(String str) {
        this.telefono = str;
    }

    public final void setTelefonoHidden(String str) {
        this.telefonoHidden = str;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Writes telefonoHidden, telefono and campoTelefono in that order, and the Parcel constructor
     * below repeats this order when reading.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.telefonoHidden);
        parcel.writeString(this.telefono);
        parcel.writeString(this.campoTelefono);
    }

    public UserTelephone(Parcel parcel) {
        this();
        this.telefonoHidden = parcel.readString();
        this.telefono = parcel.readString();
        this.campoTelefono = parcel.readString();
    }

    public static final class CREATOR implements Parcelable.Creator<UserTelephone> {
        private CREATOR() {
        }

        @Override // android.os.Parcelable.Creator
        public UserTelephone createFromParcel(Parcel parcel) {
            return new UserTelephone(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public UserTelephone[] newArray(int i) {
            return new UserTelephone[i];
        }

        /**
         * Does not use the Void argument; the static field passes null for it.
         */
        public CREATOR(Void constructorMarker) {
            this();
        }
    }
}
