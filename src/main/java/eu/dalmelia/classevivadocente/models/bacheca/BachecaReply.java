/*
 * Holds a reply to a publication: whether the user joined, the reply text and a sign flag that may
 * be absent. Gson maps those three fields, while mPubId is set through setPubId. The class extends
 * DBFlow's BaseModel and is Parcelable. getColor turns the sign flag into a display colour.
 */
package eu.dalmelia.classevivadocente.models.bacheca;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.R;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class BachecaReply extends BaseModel implements Parcelable {

    int mPubId;

    @SerializedName("replJoin")
    boolean mDoReplied;

    @SerializedName("replText")
    String mText;

    /**
     * Boxed, so JSON without this field leaves it null, a third state apart from true and false
     * that getColor and the parcel code both keep.
     */
    @SerializedName("replSign")
    Boolean replSign;

    public BachecaReply() {
    }

    /**
     * true gives dark green, false gives dark red, and null gives the normal text colour.
     */
    public int getColor(Context context) {
        if (replSign != null) {
            if (replSign) {
                return context.getResources().getColor(R.color.md_green_700);
            } else {
                return context.getResources().getColor(R.color.md_red_700);
            }
        } else {
            return context.getResources().getColor(R.color.colorText);
        }
    }

    public int getPubId() {

        return mPubId;
    }

    public void setPubId(final int pubId) {
        mPubId = pubId;
    }

    public boolean isDoReplied() {
        return mDoReplied;
    }

    public void setDoReplied(final boolean doReplied) {
        mDoReplied = doReplied;
    }

    public String getText() {
        return mText;
    }

    public void setText(final String text) {
        mText = text;
    }

    public Boolean isReplSign() {
        return replSign;
    }

    public void setReplSign(final Boolean replSign) {
        this.replSign = replSign;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, final int flags) {
        dest.writeInt(mPubId);
        dest.writeByte((byte)(mDoReplied ? 1 : 0));
        dest.writeString(mText);
        // writeValue records the value's type with it, so a null sign survives the round trip and
        // readValue restores null, TRUE or FALSE.
        dest.writeValue(replSign);
    }

    /**
     * Reads in the write order: id, joined byte, text, then the nullable sign through readValue.
     */
    protected BachecaReply(Parcel in) {
        mPubId = in.readInt();
        mDoReplied = in.readByte() != 0;
        mText = in.readString();
        replSign = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<BachecaReply> CREATOR = new Creator<BachecaReply>() {
        @Override
        public BachecaReply createFromParcel(final Parcel in) {
            return new BachecaReply(in);
        }

        @Override
        public BachecaReply[] newArray(final int size) {
            return new BachecaReply[size];
        }
    };
}
