/*
 * Carries a list of Timeframes together with an event date-time string, under the JSON names
 * timeframes and evtDateTime for Gson, and can be passed between Android components as a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: the list
 * first, then the string.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendTimeFrames implements Parcelable {

    @SerializedName ("timeframes")
    List<Timeframes> mTimeframes;
    @SerializedName ("evtDateTime")
    String dateTime;

    public SendTimeFrames(List<Timeframes> mTimeframes, String dateTime) {
        this.mTimeframes = mTimeframes;
        this.dateTime = dateTime;
    }

    public SendTimeFrames() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mTimeframes);
        dest.writeString(this.dateTime);
    }

    protected SendTimeFrames(Parcel in) {
        // The list is rebuilt with Timeframes.CREATOR, so each element comes back as a new
        // Timeframes object.
        this.mTimeframes = in.createTypedArrayList(Timeframes.CREATOR);
        this.dateTime = in.readString();
    }

    public static final Creator<SendTimeFrames> CREATOR = new Creator<SendTimeFrames>() {
        @Override
        public SendTimeFrames createFromParcel(Parcel source) {
            return new SendTimeFrames(source);
        }

        @Override
        public SendTimeFrames[] newArray(int size) {
            return new SendTimeFrames[size];
        }
    };
}
