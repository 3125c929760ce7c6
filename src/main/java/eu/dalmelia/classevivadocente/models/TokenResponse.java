/*
 * Holds a token reply with a status string, an optional nested Data (token id and case) and an
 * error string. Gson can fill it from the JSON keys given in @SerializedName, and Android can
 * parcel it. The outer object writes its nested Data inline and reads it back in the same
 * position, so the read and write orders must stay aligned.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TokenResponse implements Parcelable {
    /**
     * Private nested type for the "data" object. Outside callers can only hold what getData()
     * returns; they cannot name the type.
     */
    private static class Data implements Parcelable {
        @SerializedName("tokenId")
        private int mTokenId;

        @SerializedName("case")
        private String mCase;

        public String getCase() {
            return mCase;
        }

        public int getTokenId() {
            return mTokenId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mTokenId);
            dest.writeString(this.mCase);
        }

        public Data() {
        }

        protected Data(Parcel in) {
            this.mTokenId = in.readInt();
            this.mCase = in.readString();
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

    @SerializedName("status")
    private String  mStatus;

    @SerializedName("data")
    private Data mData;

    @SerializedName("error")
    private String mError;

    /**
     * Returns null when the reply had no "data" object or it was parceled as absent.
     */
    public Data getData() {
        return mData;
    }

    public String getStatus() {
        return mStatus;
    }

    public TokenResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out as status, presence flag plus Data, then error. The constructor below
        // reads them in that exact order.
        dest.writeString(this.mStatus);
        // Writes a presence flag followed by the nested Data object when it is present; the
        // constructor reads it back in the same position.
        dest.writeInt(this.mData != null ? 1 : 0);
        if (this.mData != null) {
            this.mData.writeToParcel(dest, flags);
        }
        // mError has no getter, but it still travels through the parcel.
        dest.writeString(this.mError);
    }

    protected TokenResponse(Parcel in) {
        this.mStatus = in.readString();
        // Data's own CREATOR recreates the nested Parcelable when the presence flag is set.
        this.mData = in.readInt() != 0 ? Data.CREATOR.createFromParcel(in) : null;
        // Read last, after any Data fields, matching where writeToParcel put it.
        this.mError = in.readString();
    }

    public static final Creator<TokenResponse> CREATOR = new Creator<TokenResponse>() {
        @Override
        public TokenResponse createFromParcel(Parcel source) {
            return new TokenResponse(source);
        }

        @Override
        public TokenResponse[] newArray(int size) {
            return new TokenResponse[size];
        }
    };
}
