package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Server reply to a token request: a status, an optional data object with a token id and a case
 * string, and an error text.
 */
public class TokenResponse implements Parcelable {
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
        dest.writeString(this.mStatus);
        // Writes the nested Data object, or null when it is absent; the constructor reads it back
        // in the same position.
        dest.writeParcelable(this.mData, flags);
        dest.writeString(this.mError);
    }

    protected TokenResponse(Parcel in) {
        this.mStatus = in.readString();
        // Data's class loader is passed so the nested Parcelable can be recreated when the parcel
        // is read.
        this.mData = in.readParcelable(Data.class.getClassLoader());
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
