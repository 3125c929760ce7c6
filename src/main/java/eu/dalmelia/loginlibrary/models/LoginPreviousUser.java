/*
 * Keeps a username or email together with its password in final fields, and lets the pair travel
 * between Android components through a Parcel.
 */
package eu.dalmelia.loginlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginPreviousUser implements Parcelable {
    private final String mUsernameEmail;
    private final String mPassword;


    public LoginPreviousUser(String usernameEmail, String password) {
        mUsernameEmail = usernameEmail;
        mPassword = password;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getUsernameEmail() {
        return mUsernameEmail;
    }

    // region parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the username or email first and the password second; the Parcel constructor reads
     * them back in that same order, so both sides must change together.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mUsernameEmail);
        dest.writeString(mPassword);
    }

    /**
     * Either string comes back null if null was written for it.
     */
    protected LoginPreviousUser(final Parcel in) {
        mUsernameEmail = in.readString();
        mPassword = in.readString();
    }

    public static final Creator<LoginPreviousUser> CREATOR = new Creator<LoginPreviousUser>() {
        @Override
        public LoginPreviousUser createFromParcel(final Parcel in) {
            return new LoginPreviousUser(in);
        }

        @Override
        public LoginPreviousUser[] newArray(final int size) {
            return new LoginPreviousUser[size];
        }
    };

    // endregion
}
