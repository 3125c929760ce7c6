/*
 * Wraps one ticket string, which Gson reads from the key ticket, and can be passed between Android
 * components as a Parcelable.
 */
package eu.dalmelia.loginlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Ticket implements Parcelable {

    @SerializedName("ticket")
    private String mTicket;

    public Ticket() {
    }

    public String getTicket() {
        return mTicket;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the ticket string, and the Parcel constructor reads back exactly that one value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTicket);
    }

    protected Ticket(Parcel in) {
        this.mTicket = in.readString();
    }

    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel source) {
            return new Ticket(source);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };
}
