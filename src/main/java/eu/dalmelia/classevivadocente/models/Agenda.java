/*
 * Models one agenda event for a class. The same object is carried between Android components as a
 * Parcel, copied by clone, assembled through Builder, and stored by DBFlow through Agenda_Table,
 * which reads and writes the package-private fields directly. Gson fills the serialized fields
 * from JSON, while mUser is set locally and, together with mId and mClassId, keys the database
 * row. writeToParcel and the Parcel constructor must keep the same field order. The related Classe
 * is neither parceled nor cloned, so getClasse fetches and caches it from the database on first
 * use.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Locale;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.raizlabs.android.dbflow.sql.language.SQLite;

public class Agenda extends BaseModel implements Comparable<Agenda>, Parcelable, Cloneable {

    @SerializedName("evtCode")
    EventCode mEvtCode;
    @SerializedName("evtDatetimeBegin")
    Date mEvtDatetimeBegin;
    @SerializedName("evtDatetimeEnd")
    Date mEvtDatetimeEnd;
    @SerializedName("isFullDay")
    boolean mIsFullDay;
    @SerializedName("visible2Student")
    boolean mVisible2Student;
    @SerializedName("notes")
    String mNotes;
    @SerializedName("internalNotes")
    String mInternalNotes;
    @SerializedName("authorId")
    int mAuthorId;
    @SerializedName("authorName")
    String mAuthorName;
    @SerializedName("classDesc")
    String mClassDesc;
    @SerializedName("subjectDesc")
    String mSubjectDesc;

    /**
     * Cache for getClasse. It has no serialized name and is left out of parceling and clone, so
     * copies query the database again.
     */
    private Classe mClasse;

    @SerializedName("evtId")
    int mId;

    @SerializedName("classId")
    int mClassId;

    /**
     * Account that owns the event locally. It has no serialized name, so it is filled by setUser,
     * by the Builder or from the database, never from JSON, and it forms part of the row key with
     * mId and mClassId.
     */
    String mUser;

    public Agenda() {
    }

    /**
     * Rebuilds an agenda from a Parcel, reading values in exactly the order writeToParcel wrote
     * them; swapping any two reads would shift every later field.
     */
    protected Agenda(final Parcel in) {
        this.mId = in.readInt();
        final int tmpMEvtCode = in.readInt();
        // -1 marks a missing code and any other value is an ordinal, so reordering the EventCode
        // constants changes how earlier parcels decode; today 1 decodes as AGHW.
        this.mEvtCode = tmpMEvtCode == -1 ? null : EventCode.values()[tmpMEvtCode];
        final long tmpMEvtDatetimeBegin = in.readLong();
        // Dates travel as epoch milliseconds, with -1 standing for null.
        this.mEvtDatetimeBegin = tmpMEvtDatetimeBegin == -1 ? null : new Date(tmpMEvtDatetimeBegin);
        final long tmpMEvtDatetimeEnd = in.readLong();
        this.mEvtDatetimeEnd = tmpMEvtDatetimeEnd == -1 ? null : new Date(tmpMEvtDatetimeEnd);
        this.mIsFullDay = in.readByte() != 0;
        this.mVisible2Student = in.readByte() != 0;
        this.mNotes = in.readString();
        this.mInternalNotes = in.readString();
        this.mAuthorName = in.readString();
        this.mClassDesc = in.readString();
        this.mSubjectDesc = in.readString();
        this.mClassId = in.readInt();
        this.mUser = in.readString();
        this.mAuthorId = in.readInt();
    }

    @Override
    protected Object clone() {
        // Copies every field except the cached Classe. The dates are cloned, so changing one
        // copy's Date leaves the other untouched.
        Agenda copy = new Agenda();
        copy.mId = this.mId;
        copy.mAuthorId = this.mAuthorId;
        copy.mEvtCode = this.mEvtCode;
        copy.mEvtDatetimeBegin = this.mEvtDatetimeBegin == null ? null : (Date) this.mEvtDatetimeBegin.clone();
        copy.mEvtDatetimeEnd = this.mEvtDatetimeEnd == null ? null : (Date) this.mEvtDatetimeEnd.clone();
        copy.mIsFullDay = this.mIsFullDay;
        copy.mVisible2Student = this.mVisible2Student;
        copy.mNotes = this.mNotes;
        copy.mInternalNotes = this.mInternalNotes;
        copy.mAuthorName = this.mAuthorName;
        copy.mClassDesc = this.mClassDesc;
        copy.mSubjectDesc = this.mSubjectDesc;
        copy.mClassId = this.mClassId;
        copy.mUser = new String(this.mUser);
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.mId);
        // Written in the same order the Parcel constructor reads them: id, code, begin, end, the
        // two flags, the five strings, class id, user, author id.
        dest.writeInt(this.mEvtCode == null ? -1 : this.mEvtCode.ordinal());
        dest.writeLong(this.mEvtDatetimeBegin != null ? this.mEvtDatetimeBegin.getTime() : -1);
        dest.writeLong(this.mEvtDatetimeEnd != null ? this.mEvtDatetimeEnd.getTime() : -1);
        // Each boolean goes as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.mIsFullDay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mVisible2Student ? (byte) 1 : (byte) 0);
        dest.writeString(this.mNotes);
        dest.writeString(this.mInternalNotes);
        dest.writeString(this.mAuthorName);
        dest.writeString(this.mClassDesc);
        dest.writeString(this.mSubjectDesc);
        dest.writeInt(this.mClassId);
        dest.writeString(this.mUser);
        dest.writeInt(this.mAuthorId);
    }

    public int getAuthorId() {
        return mAuthorId;
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public String getClassDesc() {
        return mClassDesc;
    }

    /**
     * A null query result leaves mClasse null, so the next call queries again.
     */
    public Classe getClasse() {
        if (mClasse == null) {
            // Lazily looks up the class row matching this event's class id and user
            mClasse = SQLite.select().from(Classe.class)
                    .where(Classe_Table.mClassId.is(mClassId))
                    .and(Classe_Table.user.is(mUser))
                    .querySingle();
        }
        return mClasse;
    }

    public EventCode getEvtCode() {
        return mEvtCode;
    }

    public Date getEvtDatetimeBegin() {
        return mEvtDatetimeBegin;
    }

    public Date getEvtDatetimeEnd() {
        return mEvtDatetimeEnd;
    }

    public int getId() {
        return mId;
    }

    public String getInternalNotes() {
        return mInternalNotes;
    }

    public String getNotes() {
        return mNotes;
    }

    public String getSubjectDesc() {
        return mSubjectDesc;
    }

    public boolean isFullDay() {
        return mIsFullDay;
    }

    public boolean isMine() {
        // Formats the numeric author id and compares it with the user string, ignoring case. For
        // example, authorId 1234 matches mUser "1234" but not "01234".
        String userId = String.format(Locale.getDefault(), "%d", mAuthorId);
        return userId.equalsIgnoreCase(mUser);
    }

    public boolean isVisible2Student() {
        return mVisible2Student;
    }

    public void setEvtCode(final EventCode evtCode) {
        mEvtCode = evtCode;
    }

    public void setEvtDatetimeBegin(final Date mEvtDatetimeBegin) {
        this.mEvtDatetimeBegin = mEvtDatetimeBegin;
    }

    public void setEvtDatetimeEnd(final Date mEvtDatetimeEnd) {
        this.mEvtDatetimeEnd = mEvtDatetimeEnd;
    }

    public void setFullDay(final boolean fullDay) {
        mIsFullDay = fullDay;
    }

    public void setInternalNotes(final String internalNotes) {
        mInternalNotes = internalNotes;
    }

    public void setNotes(final String notes) {
        mNotes = notes;
    }

    public void setSubjectDesc(final String subjectDesc) {
        mSubjectDesc = subjectDesc;
    }

    public void setUser(final String user) {
        mUser = user;
    }

    /**
     * Copies the builder's values. mId and mAuthorId have no Builder setter, so built agendas keep
     * 0 for both.
     */
    private Agenda(final Builder builder) {
        setEvtCode(builder.mEvtCode);
        setEvtDatetimeBegin(builder.mEvtDatetimeBegin);
        setEvtDatetimeEnd(builder.mEvtDatetimeEnd);
        setFullDay(builder.mIsFullDay);
        mVisible2Student = builder.mVisible2Student;
        setNotes(builder.mNotes);
        setInternalNotes(builder.mInternalNotes);
        mAuthorName = builder.mAuthorName;
        mClassDesc = builder.mClassDesc;
        setSubjectDesc(builder.mSubjectDesc);
        mClassId = builder.mClassId;
        setUser(builder.mUser);

    }

    /**
     * Equality is identity, so two agendas with identical fields are still unequal unless they are
     * the same instance.
     */
    @Override
    public boolean equals(final Object obj) {
        return this == obj;
    }

    @Override
    public int compareTo(final Agenda o) {
        // Orders by start time, then by event code in declaration order, then by id. Both agendas
        // need a non-null begin date and code because both are dereferenced. For example, two
        // events starting together with codes AGCR and AGNT sort AGNT first.
        int result = mEvtDatetimeBegin.compareTo(o.mEvtDatetimeBegin);
        if (result == 0) {
            result = mEvtCode.compareTo(o.mEvtCode);
            if (result == 0) {
                result = Integer.compare(mId, o.mId);
            }
        }
        return result;
    }

    /**
     * Parcels store these constants by ordinal and the database column stores them by name, so
     * renaming or reordering them changes how existing data is read.
     */
    public enum EventCode {
        AGNT,
        AGHW,
        AGCR
    }

    /**
     * Fluent builder whose setters each store one value and return the same builder. Any value
     * left unset keeps its Java default (null, false or 0).
     */
    public static final class Builder {
        private EventCode mEvtCode;
        private Date mEvtDatetimeBegin;
        private Date mEvtDatetimeEnd;
        private boolean mIsFullDay;
        private boolean mVisible2Student;
        private String mNotes;
        private String mInternalNotes;
        private String mAuthorName;
        private String mClassDesc;
        private String mSubjectDesc;
        private int mClassId;
        private String mUser;

        public Builder mAuthorName(final String val) {
            mAuthorName = val;
            return this;
        }

        public Builder mClassDesc(final String val) {
            mClassDesc = val;
            return this;
        }

        public Builder mClassId(final int val) {
            mClassId = val;
            return this;
        }

        public Builder mEvtCode(final EventCode val) {
            mEvtCode = val;
            return this;
        }

        public Builder mEvtDatetimeBegin(final Date val) {
            mEvtDatetimeBegin = val;
            return this;
        }

        public Builder mEvtDatetimeEnd(final Date val) {
            mEvtDatetimeEnd = val;
            return this;
        }

        public Builder mInternalNotes(final String val) {
            mInternalNotes = val;
            return this;
        }

        public Builder mIsFullDay(final boolean val) {
            mIsFullDay = val;
            return this;
        }

        public Builder mNotes(final String val) {
            mNotes = val;
            return this;
        }

        public Builder mSubjectDesc(final String val) {
            mSubjectDesc = val;
            return this;
        }

        public Builder mUser(final String val) {
            mUser = val;
            return this;
        }

        public Builder mVisible2Student(final boolean val) {
            mVisible2Student = val;
            return this;
        }

        /**
         * Each call creates a new Agenda from the builder's current values, so one builder can
         * produce several agendas.
         */
        public Agenda build() {
            return new Agenda(this);
        }
    }

    /**
     * Required by Parcelable so Android can recreate agendas, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<Agenda> CREATOR = new Parcelable.Creator<Agenda>() {
        @Override
        public Agenda createFromParcel(final Parcel source) {
            return new Agenda(source);
        }

        @Override
        public Agenda[] newArray(final int size) {
            return new Agenda[size];
        }
    };
}
