/*
 * Pairs a BachecaItem with its BachecaReply under the JSON keys item and reply, and passes both
 * across Android parcels as nested Parcelables.
 */
package eu.dalmelia.classevivadocente.models.bacheca;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BachecaResponse implements Parcelable {
    /**
     * Fields are package-private, so code in this package can set them without going through the
     * constructor.
     */
    @SerializedName("item")
    BachecaItem mItem;

    @SerializedName("reply")
    BachecaReply mReply;

    public BachecaResponse(final BachecaItem bachecaItem, final BachecaReply bachecaReply) {
        this.mItem = bachecaItem;
        this.mReply = bachecaReply;
    }

    public BachecaResponse() {
    }

    public BachecaItem getItem() {
        return mItem;
    }

    public BachecaReply getReply() {
        return mReply;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes item before reply; the Parcel constructor reads them back in that order, each
        // with its own class's class loader.
        dest.writeParcelable(this.mItem, flags);
        dest.writeParcelable(this.mReply, flags);
    }

    protected BachecaResponse(Parcel in) {
        this.mItem = in.readParcelable(BachecaItem.class.getClassLoader());
        this.mReply = in.readParcelable(BachecaReply.class.getClassLoader());
    }

    public static final Creator<BachecaResponse> CREATOR = new Creator<BachecaResponse>() {
        @Override
        public BachecaResponse createFromParcel(Parcel source) {
            return new BachecaResponse(source);
        }

        @Override
        public BachecaResponse[] newArray(int size) {
            return new BachecaResponse[size];
        }
    };
}
