/*
 * Carries the fields of a request body for a bacheca item (join flag, text, file name, file
 * content and sign flag), with Gson keys given by @SerializedName. Instances come from the nested
 * Builder, from Gson through the empty constructor, or from a Parcel. The parcel write and read
 * must keep the same field order.
 */
package eu.dalmelia.classevivadocente.models.bacheca;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BachecaRequest implements Parcelable {
    //region member fields

    @SerializedName("join")
    private Boolean mJoin;

    @SerializedName("text")
    private String mText;

    @SerializedName("filename")
    private String mFileName;

    @SerializedName("file")
    private String mFile;

    @SerializedName("sign")
    private Boolean mIsSign;

    //endregion

    //region constructor

    public BachecaRequest() {
    }

    /**
     * Copies the builder's values. The builder holds join as a primitive, so a built request
     * always has a non-null join (false when join() was never called), while sign stays null
     * unless set.
     */
    private BachecaRequest(final Builder b) {
        this.mJoin = b.mJoin;
        this.mText = b.mText;
        this.mFileName = b.mFileName;
        this.mFile = b.mFile;
        this.mIsSign = b.mSign;
    }

    //endregion

    //region getters

    public String getFile() {
        return mFile;
    }

    public String getFileName() {
        return mFileName;
    }

    public Boolean getJoin() {
        return mJoin;
    }

    public String getText() {
        return mText;
    }

    public Boolean isSign() {
        return mIsSign;
    }

    //endregion

    //region public static Builder class

    public static final class Builder {
        /**
         * Primitive, unlike the Boolean on the request, so it defaults to false instead of null.
         */
        private boolean mJoin;
        private String mText;
        private String mFileName;
        private String mFile;
        private Boolean mSign;

        public BachecaRequest build() {
            return new BachecaRequest(this);
        }

        public Builder file(final String file) {
            this.mFile = file;
            return this;
        }

        public Builder fileName(final String fileName) {
            this.mFileName = fileName;
            return this;
        }

        public Builder join(final boolean join) {
            this.mJoin = join;
            return this;
        }

        public Builder sign(final Boolean sign) {
            mSign = sign;
            return this;
        }

        public Builder text(final String text) {
            this.mText = text;
            return this;
        }
    }

    //endregion

    //region parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the Boolean fields because it records a type tag and so keeps
        // null, which a primitive boolean write could not.
        dest.writeValue(this.mJoin);
        dest.writeString(this.mText);
        dest.writeString(this.mFileName);
        dest.writeString(this.mFile);
        dest.writeValue(this.mIsSign);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: join, text, file name, file, sign. Swapping
     * any two reads would shift the strings into the wrong fields.
     */
    protected BachecaRequest(Parcel in) {
        this.mJoin = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mText = in.readString();
        this.mFileName = in.readString();
        this.mFile = in.readString();
        this.mIsSign = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<BachecaRequest> CREATOR = new Creator<BachecaRequest>() {
        @Override
        public BachecaRequest createFromParcel(Parcel source) {
            return new BachecaRequest(source);
        }

        @Override
        public BachecaRequest[] newArray(int size) {
            return new BachecaRequest[size];
        }
    };

    //endregion
}
