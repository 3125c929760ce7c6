package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import d7.c_2;

import app.core.StringUtils;

import data.BaseModel;
import app.db.DataRepository;

import v8.p_2;

/**
 * Per-user option flags; the string keys on the annotated fields name where each flag is read
 * from.
 */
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
    String mUser;
    @c_2("opt:appEnabledSet")
    boolean mAppEnabledSet;
    @c_2("opt:appEnabledSol")
    boolean mAppEnabledSol;
    @c_2("opt:appEnabledS1c")
    boolean mAppEnabledSic;
    @c_2("opt:regShowHalfHours")
    boolean mShowHalfHours;
    @c_2("opt:regShowSignForSubset")
    boolean mShowSignForSubset;
    @c_2("opt:authReminderRequestOtpA")
    boolean isOtpRequired;
    @c_2("opt:appEnabledCvvPls")
    boolean isAppEnabledCvvPls;
    @c_2("opt:regReadNoticeboardBeforeSign")
    boolean isRegReadNoticeboardBeforeSign;

    public Options() {
    }

    protected Options(Parcel in) {
        mUser = in.readString();
        mAppEnabledSet = in.readByte() != 0;
        mAppEnabledSol = in.readByte() != 0;
        mAppEnabledSic = in.readByte() != 0;
        mShowHalfHours = in.readByte() != 0;
        mShowSignForSubset = in.readByte() != 0;
        // isOtpRequired is neither written nor read here, so it is false after a round trip
        // through a Parcel.
        isAppEnabledCvvPls = in.readByte() != 0;
        isRegReadNoticeboardBeforeSign = in.readByte() != 0;
    }

    /**
     * Reads the row for the current user, whose identity is stripped of its outer characters
     * first; a new repository is made on every call.
     */
    public static Options getOptions() {
        DataRepository dataRepository = new DataRepository();
        String user = StringUtils.stripOuterChars(dataRepository.getUser().getIdentity());
        return (Options) p_2.c().a(Options.class).w(Options_Table.user.o(user)).t();
    }

    public static boolean isAppEnabledCvvPls() {
        Options options = getOptions();
        // Each static accessor runs a fresh query and reports false when no row exists for the
        // user.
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
        // Field order must match the Parcel constructor exactly, one byte per boolean.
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
