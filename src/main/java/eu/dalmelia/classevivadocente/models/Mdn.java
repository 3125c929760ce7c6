/*
 * Holds a reader's login and description, a date, and the note and student ids it is linked to.
 * Gson fills three fields through the serialized names, DBFlow's BaseModel handles persistence,
 * and Parcelable lets the object pass between Android components. writeToParcel and the Parcel
 * constructor must handle fields in the same order.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

import eu.dalmelia.classevivadocente.R;

import java.util.Date;
import java.util.Locale;

import app.util.DateUtils2;

import com.google.gson.annotations.SerializedName;

public class Mdn extends BaseModel implements Parcelable {

    @SerializedName("readerLogin")
    String mReaderLogin;

    @SerializedName("data")
    Date mDate;

    @SerializedName("readerDesc")
    String mReaderDesc;

    Note mNote;
    int mNoteId;
    int mStudentId;

    public Mdn() {
    }

    public String getDate() {
        // Formats the date with the day/month/year pattern used in the reader label.
        return DateUtils2.format(mDate, "dd/MM/yyyy");
    }

    public String getReaderDescAndDate(Context c) {
        // The string resource is used as a format pattern taking two arguments: the reader
        // description, then the formatted date.
        return String.format(Locale.getDefault(), c.getString(R.string.lbl_note_reader),
                mReaderDesc, getDate());
    }

    public void setNote(Note note) {
        mNote = note;
    }

    public void setNoteId(int noteId) {
        mNoteId = noteId;
    }

    public void setReaderDesc(String readerDesc) {
        mReaderDesc = readerDesc;
    }

    public void setReaderLogin(String readerLogin) {
        mReaderLogin = readerLogin;
    }

    public void setStudentId(int studentId) {
        mStudentId = studentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mReaderLogin);
        // writeLong cannot carry null, so a missing date is written as -1 and the Parcel
        // constructor turns -1 back into null.
        dest.writeLong(this.mDate != null ? this.mDate.getTime() : -1);
        dest.writeString(this.mReaderDesc);
        dest.writeInt(this.mStudentId);
        dest.writeInt(this.mNoteId);
        dest.writeParcelable(this.mNote, flags);
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them. Reordering either side would
     * shift every later field.
     */
    protected Mdn(Parcel in) {
        this.mReaderLogin = in.readString();
        long tmpMDate = in.readLong();
        this.mDate = tmpMDate == -1 ? null : new Date(tmpMDate);
        this.mReaderDesc = in.readString();
        this.mStudentId = in.readInt();
        this.mNoteId = in.readInt();
        // Note's class loader is passed so the nested Note can be rebuilt from the parcel.
        this.mNote = in.readParcelable(Note.class.getClassLoader());
    }

    /**
     * Android's Parcelable mechanism requires this static CREATOR to rebuild single Mdn objects
     * and arrays of them.
     */
    public static final Creator<Mdn> CREATOR = new Creator<Mdn>() {
        @Override
        public Mdn createFromParcel(Parcel source) {
            return new Mdn(source);
        }

        @Override
        public Mdn[] newArray(int size) {
            return new Mdn[size];
        }
    };
}
