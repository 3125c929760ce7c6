/*
 * Represents one notice board publication. Gson reads it from JSON, DBFlow stores it through
 * BaseModel, and it travels between Android components as a Parcelable; the nested Builder can
 * also assemble one. Identity is the publication id alone in equals and hashCode. compareTo puts
 * the newest publication date first, and the read and changed flags choose a status icon.
 * Attachments live in the attachment table and are fetched by publication id when the held list is
 * null or empty.
 */
package eu.dalmelia.classevivadocente.models.bacheca;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.R;

import java.util.Date;
import java.util.List;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import androidx.core.content.res.ResourcesCompat;

public class Bacheca extends BaseModel implements Parcelable, Comparable<Bacheca> {

    public static final Creator<Bacheca> CREATOR = new Creator<Bacheca>() {
        @Override
        public Bacheca createFromParcel(final Parcel in) {
            return new Bacheca(in);
        }

        @Override
        public Bacheca[] newArray(final int size) {
            return new Bacheca[size];
        }
    };

    /**
     * Compared case-insensitively with mCntStatus in isDeleted, so "Deleted" and "DELETED" also
     * count.
     */
    private static final String STATUS_DELETED = "deleted";

    /**
     * Has no JSON mapping; it is filled only through setUser or the Builder.
     */
    String mUser;

    @SerializedName("pubId")
    int mPubId;

    @SerializedName("pubDT")
    Date mPubDt;

    @SerializedName("readStatus")
    boolean mReadStatus;

    @SerializedName("evtCode")
    String mEvtCode;

    @SerializedName("cntValidFrom")
    Date mCntValidFrom;

    @SerializedName("cntValidTo")
    Date mCntValidTo;

    @SerializedName("cntValidInRange")
    boolean mCntValidInRange;

    @SerializedName("cntStatus")
    String mCntStatus;

    @SerializedName("cntTitle")
    String mCntTitle;

    @SerializedName("cntCategory")
    String mCntCategory;

    @SerializedName("cntHasChanged")
    boolean mCntHasChanged;

    @SerializedName("cntHasAttach")
    boolean mCntHasAttach;

    @SerializedName("needJoin")
    boolean mNeedJoin;

    @SerializedName("needReply")
    boolean mNeedReply;

    @SerializedName("needFile")
    boolean mNeedFile;

    @SerializedName("needSign")
    boolean mNeedSign;

    /**
     * Not written to the parcel, so an unparcelled copy holds null here until getAttachments loads
     * the list from the database.
     */
    @SerializedName("attachments")
    List<Attachment> mAttachments;

    public Bacheca() {}

    /**
     * A null status yields false, because equalsIgnoreCase on the constant returns false for a
     * null argument.
     */
    public boolean isDeleted() {
        return STATUS_DELETED.equalsIgnoreCase(mCntStatus);
    }

    /**
     * Reads in the same order writeToParcel writes. A date read as -1 becomes null, reversing how
     * null dates are written, and each boolean comes back from one byte, non-zero meaning true.
     */
    protected Bacheca(Parcel in) {
        mUser = in.readString();
        mPubId = in.readInt();
        long tmpMPubDt = in.readLong();
        mPubDt = tmpMPubDt == -1 ? null : new Date(tmpMPubDt);
        mReadStatus = in.readByte() != 0;
        mEvtCode = in.readString();
        long tmpMCntValidFrom = in.readLong();
        mCntValidFrom = tmpMCntValidFrom == -1 ? null : new Date(tmpMCntValidFrom);
        long tmpMCntValidTo = in.readLong();
        mCntValidTo = tmpMCntValidTo == -1 ? null : new Date(tmpMCntValidTo);
        mCntValidInRange = in.readByte() != 0;
        mCntStatus = in.readString();
        mCntTitle = in.readString();
        mCntCategory = in.readString();
        mCntHasChanged = in.readByte() != 0;
        mCntHasAttach = in.readByte() != 0;
        mNeedJoin = in.readByte() != 0;
        mNeedReply = in.readByte() != 0;
        mNeedFile = in.readByte() != 0;
        mNeedSign = in.readByte() != 0;
    }

    /**
     * Only the ids are compared, so two copies of the same publication with different read flags
     * or titles are still equal, and collections treat a refreshed copy as the same item.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Bacheca bacheca = (Bacheca) o;

        return mPubId == bacheca.mPubId;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, which also looks only at mPubId.
        return mPubId;
    }

    public void setUser(String user) {
        this.mUser = user;
    }

    /**
     * Read and unchanged gives the green read icon, read and changed gives the orange unread icon,
     * and unread gives the red icon whatever the changed flag. The theme from the context is
     * passed so themed drawables resolve.
     */
    public Drawable getIcon(final Context context) {
        return ResourcesCompat.getDrawable(context.getResources(),
            (isReadStatus() && !isCntHasChanged()) ? R.drawable.ic_drafts_marked_read_green_24dp
                : isReadStatus() && isCntHasChanged()
                    ? R.drawable.ic_markunread_orange_24dp
                    : R.drawable.ic_markunread_red_24dp, context.getTheme());
    }

    // Newest publication first
    @Override
    public int compareTo(final Bacheca o) {
        // Negating Date.compareTo reverses the natural order: a publication dated later compares
        // as smaller and sorts ahead. Both dates have to be non-null here.
        return mPubDt.compareTo(o.mPubDt) * -1;
    }

    public boolean isCntValidInRange() {
        return mCntValidInRange;
    }

    public boolean isCntHasAttach() {
        return mCntHasAttach;
    }

    public String getCntCategory() {
        return mCntCategory;
    }

    public String getCntTitle() {
        return mCntTitle;
    }

    public String getCntStatus() {
        return mCntStatus;
    }

    public Date getPubDt() {
        return mPubDt;
    }

    public boolean isReadStatus() {
        return mReadStatus;
    }

    public String getEvtCode() {
        return mEvtCode;
    }

    public Date getCntValidFrom() {
        return mCntValidFrom;
    }

    public Date getCntValidTo() {
        return mCntValidTo;
    }

    public boolean isCntHasChanged() {
        return mCntHasChanged;
    }

    public boolean isNeedJoin() {
        return mNeedJoin;
    }

    public boolean isNeedReply() {
        return mNeedReply;
    }

    public boolean isNeedFile() {
        return mNeedFile;
    }

    public List<Attachment> getAttachments() {
        // Loads the attachments from the database when none are held yet
        if (mAttachments == null || mAttachments.isEmpty()) {
            // An empty list counts as not loaded, so a publication without attachments runs the
            // query on each call. The queried list is kept in mAttachments and the same reference
            // is returned to the caller.
            mAttachments =
                SQLite.select().from(Attachment.class).where(Attachment_Table.mPubId.is(mPubId))
                    .queryList();
        }
        return mAttachments;
    }

    public int getPubId() {
        return mPubId;
    }

    public boolean isNeedSign() {
        return mNeedSign;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mUser);
        dest.writeInt(mPubId);
        // A null date is written as -1, which the Parcel constructor turns back into null.
        dest.writeLong(mPubDt != null ? mPubDt.getTime() : -1);
        // Each boolean takes one byte, 1 for true and 0 for false, read back in the same position.
        dest.writeByte((byte) (mReadStatus ? 1 : 0));
        dest.writeString(mEvtCode);
        dest.writeLong(mCntValidFrom != null ? mCntValidFrom.getTime() : -1);
        dest.writeLong(mCntValidTo != null ? mCntValidTo.getTime() : -1);
        dest.writeByte((byte) (mCntValidInRange ? 1 : 0));
        dest.writeString(mCntStatus);
        dest.writeString(mCntTitle);
        dest.writeString(mCntCategory);
        dest.writeByte((byte) (mCntHasChanged ? 1 : 0));
        dest.writeByte((byte) (mCntHasAttach ? 1 : 0));
        dest.writeByte((byte) (mNeedJoin ? 1 : 0));
        dest.writeByte((byte) (mNeedReply ? 1 : 0));
        dest.writeByte((byte) (mNeedFile ? 1 : 0));
        dest.writeByte((byte) (mNeedSign ? 1 : 0));
    }

    public void setReadStatus(boolean readStatus) {
        mReadStatus = readStatus;
    }

    /**
     * Reachable only through Builder.build. Fields the Builder never set keep Java defaults: null
     * for references, 0 for the id and false for the flags.
     */
    private Bacheca(final Bacheca.Builder builder) {
        setUser(builder.mUser);
        mPubId = builder.mPubId;
        mPubDt = builder.mPubDt;
        setReadStatus(builder.mReadStatus);
        mEvtCode = builder.mEvtCode;
        mCntValidFrom = builder.mCntValidFrom;
        mCntValidTo = builder.mCntValidTo;
        mCntValidInRange = builder.mCntValidInRange;
        mCntStatus = builder.mCntStatus;
        mCntTitle = builder.mCntTitle;
        mCntCategory = builder.mCntCategory;
        mCntHasChanged = builder.mCntHasChanged;
        mCntHasAttach = builder.mCntHasAttach;
        mNeedJoin = builder.mNeedJoin;
        mNeedReply = builder.mNeedReply;
        mNeedFile = builder.mNeedFile;
        mNeedSign = builder.mNeedSign;
        mAttachments = builder.mAttachments;
    }

    /**
     * Fluent builder: each setter stores one value and returns this for chaining, and build passes
     * the collected values to the private constructor. A Builder can be reused, and each build
     * call makes a new Bacheca from its current values.
     */
    public static final class Builder {

        private String mUser;

        private int mPubId;

        private Date mPubDt;

        private boolean mReadStatus;

        private String mEvtCode;

        private Date mCntValidFrom;

        private Date mCntValidTo;

        private boolean mCntValidInRange;

        private String mCntStatus;

        private String mCntTitle;

        private String mCntCategory;

        private boolean mCntHasChanged;

        private boolean mCntHasAttach;

        private boolean mNeedJoin;

        private boolean mNeedReply;

        private boolean mNeedFile;

        private List<Attachment> mAttachments;

        private boolean mNeedSign;

        /**
         * Stores the given list reference, which the built Bacheca then holds and returns from
         * getAttachments while it is non-empty.
         */
        public Builder attachments(final List<Attachment> attachments) {
            this.mAttachments = attachments;
            return this;
        }

        public Bacheca build() {
            return new Bacheca(this);
        }

        public Bacheca.Builder cntCategory(final String cntCategory) {
            this.mCntCategory = cntCategory;
            return this;
        }

        public Bacheca.Builder cntHasAttach(final boolean cntHasAttach) {
            this.mCntHasAttach = cntHasAttach;
            return this;
        }

        public Bacheca.Builder cntHasChanged(final boolean cntHasChanged) {
            this.mCntHasChanged = cntHasChanged;
            return this;
        }

        public Bacheca.Builder cntStatus(final String cntStatus) {
            this.mCntStatus = cntStatus;
            return this;
        }

        public Bacheca.Builder cntTitle(final String cntTitle) {
            this.mCntTitle = cntTitle;
            return this;
        }

        public Bacheca.Builder cntValidFrom(final Date cntValidFrom) {
            this.mCntValidFrom = cntValidFrom;
            return this;
        }

        public Bacheca.Builder cntValidInRange(final boolean cntValidInRange) {
            this.mCntValidInRange = cntValidInRange;
            return this;
        }

        public Bacheca.Builder cntValidTo(final Date cntValidTo) {
            this.mCntValidTo = cntValidTo;
            return this;
        }

        public Bacheca.Builder evtCode(final String evtCode) {
            this.mEvtCode = evtCode;
            return this;
        }

        public Bacheca.Builder mNeedSign(final boolean needSign) {
            this.mNeedSign = needSign;
            return this;
        }

        public Bacheca.Builder needFile(final boolean needFile) {
            this.mNeedFile = needFile;
            return this;
        }

        public Bacheca.Builder needJoin(final boolean needJoin) {
            this.mNeedJoin = needJoin;
            return this;
        }

        public Bacheca.Builder needReply(final boolean needReply) {
            this.mNeedReply = needReply;
            return this;
        }

        public Bacheca.Builder pubDt(final Date pubDt) {
            this.mPubDt = pubDt;
            return this;
        }

        public Bacheca.Builder pubId(final int pubId) {
            this.mPubId = pubId;
            return this;
        }

        public Bacheca.Builder readStatus(final boolean readStatus) {
            this.mReadStatus = readStatus;
            return this;
        }

        public Bacheca.Builder user(final String user) {
            this.mUser = user;
            return this;
        }
    }
}
