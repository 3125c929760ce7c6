/*
 * Holds one teacher-side note event as parsed from JSON through the Gson field names, stores it as
 * a DBFlow row, and passes it between Android components as a Parcelable. The student, class and
 * Mdn entries tied to it are loaded lazily from the local database. Each lookup matches on both
 * the related id and mUser, so setUser must be called before those getters can find rows. save
 * writes the attached Mdn entries before the note itself.
 */
package eu.dalmelia.classevivadocente.models;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.student.Student;
import eu.dalmelia.classevivadocente.models.student.Student_Table;

import java.util.Date;
import java.util.List;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.raizlabs.android.dbflow.sql.language.SQLite;

public class Note extends BaseModel implements Comparable<Note>, Parcelable {
    /**
     * Declaration order matters: compareTo sorts by it and the parcel stores the ordinal, so
     * reordering or inserting constants changes both sorting and parcels already written.
     */
    public enum EventCode {
        NTNT, NTTE, NTCL, NTWN, NTST
    }

    @SerializedName("evtId")
    int mId;

    @SerializedName("studentId")
    int mStudentId;

    @SerializedName("evtCode")
    EventCode mEvtCode;

    @SerializedName("evtDesc")
    String mEvtDesc;

    @SerializedName("evtText")
    String mEvtText;

    @SerializedName("evtPrivText")
    String mEvtPrivText;

    @SerializedName("evtDate")
    Date mEvtDate;

    @SerializedName("authorId")
    int mAuthorId;

    @SerializedName("authorName")
    String mAuthorName;

    @SerializedName("warningType")
    String mWarningType;

    @SerializedName("subjectId")
    int mSubjectId;

    @SerializedName("subjectDesc")
    String mSubjectDesc;

    @SerializedName("evtDateBegin")
    Date mEvtDateBegin;

    @SerializedName("evtDateEnd")
    Date mEvtDateEnd;

    @SerializedName("color")
    String mColor;

    @SerializedName("isAuthorized")
    boolean mIsAuthorized;

    @SerializedName("isPublic")
    boolean mIsPublic;

    @SerializedName("classId")
    int mClassId;

    /**
     * Has no JSON name, so it is not filled by parsing; setUser sets it, and it keys every
     * related-row query below.
     */
    String mUser;

    @SerializedName("mdn")
    List<Mdn> mMdns;

    /**
     * Caches filled by getStudent and getClasse; they are not written to the parcel, so an
     * unparcelled note looks them up again.
     */
    private Student mStudent;
    private Classe mClasse;

    public Note() {

    }

    /**
     * Maps the event code to a string resource id, and the -1 default stays only if no case
     * matches; mEvtCode must be non-null, since switching on null throws NullPointerException.
     */
    public int getType() {
        int type = -1;

        switch (mEvtCode) {
            case NTNT:
                type = R.string.appunti;
                break;
            case NTTE:
                type = R.string.teacher_note;
                break;
            case NTCL:
                type = R.string.registry_note;
                break;
            case NTWN:
                type = R.string.richiamo;
                break;
            case NTST:
                type = R.string.danger_note;
                break;
        }
        return type;
    }

    public int getAuthorId() {
        return mAuthorId;
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public Classe getClasse() {
        // Queries only while the cache is null; a lookup that finds no row stays null and is
        // retried on the next call.
        if (mClasse == null) {
            mClasse = (Classe) SQLite.select().from(Classe.class)
                    .where(Classe_Table.mClassId.eq(mClassId))
                    .and(Classe_Table.user.eq(mUser))
                    .querySingle();
        }
        return mClasse;
    }

    public String getColor() {
        return mColor;
    }

    public EventCode getEvtCode() {
        return mEvtCode;
    }

    public Date getEvtDate() {
        return mEvtDate;
    }

    public Date getEvtDateBegin() {
        return mEvtDateBegin;
    }

    public Date getEvtDateEnd() {
        return mEvtDateEnd;
    }

    public String getEvtDesc() {
        return mEvtDesc;
    }

    public String getEvtPrivText() {
        return mEvtPrivText;
    }

    public String getEvtText() {
        return mEvtText;
    }

    public int getId() {
        return mId;
    }

    public List<Mdn> getMdns() {
        // An empty list counts as unloaded too, so a note with no Mdn rows queries the database
        // again on every call.
        if (mMdns == null || mMdns.isEmpty()) {
            // Matches on note id, user and student id together, the same three values save copies
            // into each Mdn.
            mMdns = SQLite.select().from(Mdn.class)
                    .where(Mdn_Table.noteId.is(mId))
                    .and(Mdn_Table.mNote_user.is(mUser))
                    .and(Mdn_Table.studentId.is(mStudentId))
                    .queryList();
        }
        return mMdns;
    }


    public Integer getParsedColor() {
        // Stays null when there is no colour, so callers must check before unboxing.
        Integer color = null;

        if (mColor != null) {
            // The stored value has no leading '#', so one is added: "AABBCC" becomes "#AABBCC"
            // before parsing; a value Color.parseColor does not accept makes it throw
            // IllegalArgumentException.
            color = Color.parseColor("#" + mColor);
        }
        return color;
    }

    public Student getStudent() {
        if (mStudent == null) {
            mStudent = (Student) SQLite.select().from(Student.class)
                    .where(Student_Table.mStudentId.eq(mStudentId))
                    .and(Student_Table.user.eq(mUser))
                    .querySingle();
        }
        return mStudent;
    }

    public int getStudentId() {
        return mStudentId;
    }

    public String getSubjectDesc() {
        return mSubjectDesc;
    }

    public int getSubjectId() {
        return mSubjectId;
    }

    public String getText() {
        // Private text wins only when non-empty: an empty private text with public text "x"
        // returns "x"; if both are null the result is null.
        return (mEvtPrivText != null && mEvtPrivText.length() > 0) ?
                mEvtPrivText : mEvtText;
    }

    public String getWarningType() {
        return mWarningType;
    }

    public boolean hasText() {
        return (mEvtPrivText != null && mEvtPrivText.length() > 0) ||
                (mEvtText != null && mEvtText.length() > 0);
    }

    public boolean isAuthorized() {
        return mIsAuthorized;
    }

    public boolean isBlue() {
        // Exact, case-sensitive match against a fixed hex code, so a lower-case value from the
        // server gives false; the other is* colour checks work the same way.
        return mColor != null && mColor.equals("5291EF");
    }

    public boolean isGreen() {
        return mColor != null && mColor.equals("00FF00");
    }

    public boolean isNoteRead() {
        // Read means at least one Mdn row exists for this note, student and user, which may
        // trigger a database query through getMdns.
        List<Mdn> mdns = getMdns();
        return mdns != null && !mdns.isEmpty();
    }

    public boolean isOrange() {
        return mColor != null && mColor.equals("FF8040");
    }

    public boolean isPublic() {
        return mIsPublic;
    }

    public boolean isRed() {
        return mColor != null && mColor.equals("FF0000");
    }

    public boolean isYellow() {
        return mColor != null && mColor.equals("FFFF00");
    }

    @Override
    public boolean save() {
        // Each Mdn gets this note's ids and reference before it is saved, so its row points back
        // to this note; the Mdn rows are written before the note's own row.
        if (mMdns != null) {
            for (Mdn mdn : mMdns) {
                mdn.setStudentId(mStudentId);
                mdn.setNoteId(mId);
                mdn.setNote(this);

                mdn.save();
            }
        }
        return super.save();
    }

    public void setUser(String user) {
        mUser = user;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields must be read back in exactly this order by the Parcel constructor. A null enum is
        // written as ordinal -1, and null dates are written as -1 milliseconds.
        dest.writeInt(this.mEvtCode == null ? -1 : this.mEvtCode.ordinal());
        dest.writeString(this.mEvtDesc);
        dest.writeInt(this.mId);
        dest.writeInt(this.mStudentId);
        dest.writeString(this.mEvtText);
        dest.writeString(this.mEvtPrivText);
        dest.writeLong(this.mEvtDate != null ? this.mEvtDate.getTime() : -1);
        dest.writeInt(this.mAuthorId);
        dest.writeString(this.mAuthorName);
        dest.writeString(this.mWarningType);
        dest.writeInt(this.mSubjectId);
        dest.writeString(this.mSubjectDesc);
        dest.writeLong(this.mEvtDateBegin != null ? this.mEvtDateBegin.getTime() : -1);
        dest.writeLong(this.mEvtDateEnd != null ? this.mEvtDateEnd.getTime() : -1);
        dest.writeString(this.mColor);
        dest.writeByte(this.mIsAuthorized ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsPublic ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mClassId);
        dest.writeString(this.mUser);
        // Only the Mdn list already in memory is written; an unloaded list goes as null and is
        // fetched again by getMdns after unparcelling.
        dest.writeTypedList(this.mMdns);
    }

    protected Note(Parcel in) {
        int tmpMEvtCode = in.readInt();
        // Reverses the -1 marker; any other value indexes values(), so it relies on the enum order
        // being the same as when the note was written.
        this.mEvtCode = tmpMEvtCode == -1 ? null : EventCode.values()[tmpMEvtCode];
        this.mEvtDesc = in.readString();
        this.mId = in.readInt();
        this.mStudentId = in.readInt();
        this.mEvtText = in.readString();
        this.mEvtPrivText = in.readString();
        long tmpMEvtDate = in.readLong();
        this.mEvtDate = tmpMEvtDate == -1 ? null : new Date(tmpMEvtDate);
        this.mAuthorId = in.readInt();
        this.mAuthorName = in.readString();
        this.mWarningType = in.readString();
        this.mSubjectId = in.readInt();
        this.mSubjectDesc = in.readString();
        long tmpMEvtDateBegin = in.readLong();
        this.mEvtDateBegin = tmpMEvtDateBegin == -1 ? null : new Date(tmpMEvtDateBegin);
        long tmpMEvtDateEnd = in.readLong();
        this.mEvtDateEnd = tmpMEvtDateEnd == -1 ? null : new Date(tmpMEvtDateEnd);
        this.mColor = in.readString();
        this.mIsAuthorized = in.readByte() != 0;
        this.mIsPublic = in.readByte() != 0;
        this.mClassId = in.readInt();
        this.mUser = in.readString();
        this.mMdns = in.createTypedArrayList(Mdn.CREATOR);
    }

    @Override
    public int compareTo(Note another) {
        // Sorts by date first, then by event code in declaration order, then by id. Two notes on
        // the same date with codes NTTE and NTNT sort NTNT first, and with equal codes ids 7 and 9
        // sort 7 first. A null date or event code throws NullPointerException here.
        if (mEvtDate.equals(another.mEvtDate)) {
            if (mEvtCode.equals(another.mEvtCode)) {
                return Integer.valueOf(mId).compareTo(another.mId);
            }
            return mEvtCode.compareTo(another.mEvtCode);
        }
        return mEvtDate.compareTo(another.mEvtDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild Note instances from a Parcel; newArray only allocates the
     * array.
     */
    public static final Parcelable.Creator<Note> CREATOR = new Parcelable.Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel source) {
            return new Note(source);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };

}
