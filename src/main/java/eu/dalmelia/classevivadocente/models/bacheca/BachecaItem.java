/*
 * Holds the title and text of one notice board publication, tied to it by mPubId. That id has no
 * JSON mapping and is set through setPubId. DBFlow stores it through BachecaItem_Table, and it can
 * be passed between components as a Parcelable.
 */
package eu.dalmelia.classevivadocente.models.bacheca;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class BachecaItem extends BaseModel implements Parcelable {



    int mPubId;

    @SerializedName("title")
    String mTitle;

    @SerializedName("text")
    String mText;


    public BachecaItem() {
    }

    public int getPubId() {
        return mPubId;
    }
    public String getText() {
        return mText;
    }
    public String getTitle() {
        return mTitle;
    }

    /**
     * mPubId is the table's only column and primary key, so it needs setting before a save.
     */
    public void setPubId(final int mPubId) {
        this.mPubId = mPubId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, final int flags) {
        dest.writeInt(mPubId);
        dest.writeString(mTitle);
        dest.writeString(mText);
    }


    /**
     * Reads the three fields in the order writeToParcel writes them: id, title, then text.
     */
    protected BachecaItem(Parcel in) {
        mPubId = in.readInt();
        mTitle = in.readString();
        mText = in.readString();
    }



    public static final Creator<BachecaItem> CREATOR = new Creator<BachecaItem>() {
        @Override
        public BachecaItem createFromParcel(final Parcel in) {
            return new BachecaItem(in);
        }

        @Override
        public BachecaItem[] newArray(final int size) {
            return new BachecaItem[size];
        }
    };
}
