/*
 * Holds one file attached to a notice board publication. Gson fills the file name and attachment
 * number from JSON, and the owning publication id is set separately through setmPubId. DBFlow
 * stores it through Attachment_Table, keyed by attachment number plus publication id. As a
 * Parcelable it is written and read in one fixed field order.
 */
package eu.dalmelia.classevivadocente.models.bacheca;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class  Attachment extends BaseModel implements Parcelable {

    @SerializedName("fileName")
    String mFileName;

    @SerializedName("attachNum")
    int mAttachNum;

    /**
     * Reads the fields in the order writeToParcel writes them: name, number, then publication id.
     * Changing one side without the other misreads the data.
     */
    protected Attachment(Parcel in) {
        mFileName = in.readString();
        mAttachNum = in.readInt();
        mPubId = in.readInt();
    }



    public String getFileName() {
        return mFileName;
    }

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    public int getmAttachNum() {
        return mAttachNum;
    }

    public String getmFileName() {
        return mFileName;
    }

    public int getmPubId() {
        return mPubId;
    }

    /**
     * mPubId has no JSON mapping, yet it forms the primary key together with mAttachNum, so it has
     * to be set before the attachment is saved.
     */
    public void setmPubId(final int mPubId) {
        this.mPubId = mPubId;
    }

    int mPubId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mFileName);
        dest.writeInt(mAttachNum);
        dest.writeInt(mPubId);
    }

    /**
     * No-argument constructor that Attachment_Table.newInstance uses before loadFromCursor fills
     * the fields.
     */
    public Attachment() {
    }



}
