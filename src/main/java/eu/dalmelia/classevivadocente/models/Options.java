/*
 * Holds per-user feature flags as a DBFlow model whose fields Gson fills from the keys named in
 * the SerializedName annotations. Each static check calls getOptions, which queries the stored row
 * for the current user, and returns false when no row exists. Every check is therefore a fresh
 * database read. The Parcelable part writes the user string and then a sequence of bytes, 1 or 0,
 * which the Parcel constructor reads back in the same order.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.StringUtils;

import com.raizlabs.android.dbflow.structure.BaseModel;
import app.db.DataRepository;

import com.raizlabs.android.dbflow.sql.language.SQLite;

public class Options extends BaseModel implements Parcelable {
    public static final Creator<Options> CREATOR = new Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel in) {
            return new Options(in);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };
    /**
     * Has no SerializedName; it is set through setUser and matched by getOptions against the
     * current user's identity.
     */
    String mUser;
    @SerializedName("opt:appEnabledSet")
    boolean mAppEnabledSet;
    @SerializedName("opt:appEnabledSol")
    boolean mAppEnabledSol;
    @SerializedName("opt:appEnabledS1c")
    boolean mAppEnabledSic;
    @SerializedName("opt:regShowHalfHours")
    boolean mShowHalfHours;
    @SerializedName("opt:regShowSignForSubset")
    boolean mShowSignForSubset;
    @SerializedName("opt:authReminderRequestOtpA")
    boolean isOtpRequired;
    @SerializedName("opt:appEnabledCvvPls")
    boolean isAppEnabledCvvPls;
    @SerializedName("opt:regReadNoticeboardBeforeSign")
    boolean isRegReadNoticeboardBeforeSign;

    public Options() {
    }

    /**
     * These reads must mirror writeToParcel byte for byte. Adding a field to one side without the
     * other shifts every later flag.
     */
    protected Options(Parcel in) {
        mUser = in.readString();
        mAppEnabledSet = in.readByte() != 0;
        mAppEnabledSol = in.readByte() != 0;
        mAppEnabledSic = in.readByte() != 0;
        mShowHalfHours = in.readByte() != 0;
        mShowSignForSubset = in.readByte() != 0;
        isAppEnabledCvvPls = in.readByte() != 0;
        isRegReadNoticeboardBeforeSign = in.readByte() != 0;
    }

    /**
     * A new DataRepository supplies the logged-in user. Its identity is passed through
     * StringUtils.stripOuterChars before being matched against the user column, and querySingle
     * returns null when no row matches.
     */
    public static Options getOptions() {
        DataRepository dataRepository = new DataRepository();
        String user = StringUtils.stripOuterChars(dataRepository.getUser().getIdentity());
        return (Options) SQLite.select().from(Options.class).where(Options_Table.user.is(user)).querySingle();
    }

    public static boolean isAppEnabledCvvPls() {
        Options options = getOptions();
        // This pattern repeats in every check below: with no stored options for the user, the
        // feature reads as disabled.
        return options != null && options.isAppEnabledCvvPls;
    }

    public static boolean isAppEnabledSic() {
        Options options = getOptions();
        return options != null && options.mAppEnabledSic;
    }

    public static boolean isAppEnabledSol() {
        Options options = getOptions();
        return options != null && options.mAppEnabledSol;
    }

    public static boolean isOtpRequired() {
        Options options = getOptions();
        return options != null && options.isOtpRequired;
    }

    public static boolean isRegReadNoticeboardBeforeSign() {
        Options options = getOptions();
        return options != null && options.isRegReadNoticeboardBeforeSign;
    }

    public static boolean isShowHalfHours() {
        Options options = getOptions();
        return options != null && options.mShowHalfHours;
    }

    public static boolean isShowSignForSubset() {
        Options options = getOptions();
        return options != null && options.mShowSignForSubset;
    }

    public static boolean isAppEnabledSet() {
        Options options = getOptions();
        return options != null && options.mAppEnabledSet;
    }

    public String getUser() {
        return mUser;
    }

    public void setUser(String s) {
        mUser = s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes byte 1 or 0, and the Parcel constructor turns any nonzero byte back
        // into true.
        dest.writeString(mUser);
        dest.writeByte((byte) (mAppEnabledSet ? 1 : 0));
        dest.writeByte((byte) (mAppEnabledSol ? 1 : 0));
        dest.writeByte((byte) (mAppEnabledSic ? 1 : 0));
        dest.writeByte((byte) (mShowHalfHours ? 1 : 0));
        dest.writeByte((byte) (mShowSignForSubset ? 1 : 0));
        dest.writeByte((byte) (isAppEnabledCvvPls ? 1 : 0));
        dest.writeByte((byte) (isRegReadNoticeboardBeforeSign ? 1 : 0));
    }
}
