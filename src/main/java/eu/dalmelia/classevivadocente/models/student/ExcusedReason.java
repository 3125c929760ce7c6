/*
 * Describes an excuse reason by id, user code, short description and the id of the user it belongs
 * to. It serves as a Gson target, a DBFlow model and a Parcelable. The fields are package-private,
 * so ExcusedReason_Table in the same package reads and writes them directly. Instances come from
 * the empty constructor, the Builder, or a Parcel.
 */
package eu.dalmelia.classevivadocente.models.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ExcusedReason extends BaseModel implements Parcelable {

    public static final Parcelable.Creator<ExcusedReason> CREATOR = new Parcelable.Creator<ExcusedReason>() {
        @Override
        public ExcusedReason createFromParcel(Parcel source) {
            return new ExcusedReason(source);
        }

        @Override
        public ExcusedReason[] newArray(int size) {
            return new ExcusedReason[size];
        }
    };
    @SerializedName("usrCode")
    String mUsrCode;
    @SerializedName("id")
    String mId;
    @SerializedName("shortDesc")
    String mShortDesc;
    String userId;

    public ExcusedReason() {
    }

    /**
     * Copies the Builder's four values through the setters. Any value left unset in the Builder
     * stays null.
     */
    private ExcusedReason(final Builder builder) {
        setId(builder.mId);
        setUsrCode(builder.mUsrCode);
        setShortDesc(builder.mShortDesc);
        setUserId(builder.userId);
    }

    public String getId() {
        return mId;
    }

    public String getShortDesc() {
        return mShortDesc;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsrCode() {
        return mUsrCode;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setShortDesc(String shortDesc) {
        mShortDesc = shortDesc;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsrCode(String usrCode) {
        mUsrCode = usrCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order is id, usrCode, shortDesc, userId, which differs from the field
        // declaration order. The Parcel constructor must read in this order.
        dest.writeString(this.mId);
        dest.writeString(this.mUsrCode);
        dest.writeString(this.mShortDesc);
        dest.writeString(this.userId);
    }

    protected ExcusedReason(Parcel in) {
        this.mId = in.readString();
        this.mUsrCode = in.readString();
        this.mShortDesc = in.readString();
        this.userId = in.readString();
    }

    /**
     * Each fluent setter returns the Builder, so calls chain before build().
     */
    public static final class Builder {
        private String mShortDesc;
        private String mUsrCode;
        private String mId;
        private String userId;
        private int idReason;

        public
        ExcusedReason build() {
            return new ExcusedReason(this);
        }

        public
        Builder id(final String id) {
            this.mId = id;
            return this;
        }

        public
        Builder idReason(final int idReason) {
            this.idReason = idReason;
            return this;
        }

        public
        Builder shortDesc(final String shortDesc) {
            this.mShortDesc = shortDesc;
            return this;
        }

        public
        Builder userId(final String userId) {
            this.userId = userId;
            return this;
        }

        public
        Builder usrCode(final String usrCode) {
            this.mUsrCode = usrCode;
            return this;
        }
    }
}
