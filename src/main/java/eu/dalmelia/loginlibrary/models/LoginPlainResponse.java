/*
 * Result of one successful login. Gson fills identity, first and last name, token, release and
 * expire dates and the password-change reminder flag from the named JSON keys. isLorsaLia and the
 * two Spid token fields also have setters. The whole object can cross Android component boundaries
 * as a Parcelable, and two instances are equal when identity and token both match.
 */
package eu.dalmelia.loginlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.api.service.LoginResponse;

import java.util.Date;

public class LoginPlainResponse implements LoginResponse, Parcelable {
    @SerializedName("ident")
    String identity;
    @SerializedName("firstName")
    String name;
    @SerializedName("lastName")
    String surname;
    @SerializedName("token")
    String token;
    @SerializedName("release")
    Date releaseDate;
    @SerializedName("expire")
    Date expireDate;
    /**
     * Carries no SerializedName, so Gson matches this field and the two on the next line by their
     * Java names.
     */
    boolean isLorsaLia;
    String refreshTokenSpid, paAuthTokenSpid;

    @SerializedName("showPwdChangeReminder")
    boolean showPwdChangeReminder;

    public Date getExpireDate() {
        return expireDate;
    }

    public String getIdentity() {
        return identity;
    }

    public String getName() {
        return name;
    }

    public String getPaAuthTokenSpid() {
        return paAuthTokenSpid;
    }

    public String getRefreshTokenSpid() {
        return refreshTokenSpid;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public String getSurname() {
        return surname;
    }

    public String getToken() {
        return token;
    }

    public boolean isShowPwdChangeReminder() {
        return showPwdChangeReminder;
    }

    public LoginPlainResponse() {
    }

    public boolean isLorsaLia() {
        return isLorsaLia;
    }

    /**
     * Compares identity first and then token; name, dates, flags and the Spid tokens play no part,
     * which keeps it consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoginPlainResponse response = (LoginPlainResponse) o;

        if (!identity.equals(response.identity)) return false;
        return token.equals(response.token);

    }

    @Override
    public int hashCode() {
        // Uses the usual 31 multiplier: for example, an identity hash of 5 and a token hash of 7
        // give 31 * 5 + 7 = 162.
        int result = identity.hashCode();
        result = 31 * result + token.hashCode();
        return result;
    }

    public void setPaAuthTokenSpid(String paAuthTokenSpid) {
        this.paAuthTokenSpid = paAuthTokenSpid;
    }

    public void setRefreshTokenSpid(String refreshTokenSpid) {
        this.refreshTokenSpid = refreshTokenSpid;
    }

    public void setShowPwdChangeReminder(boolean showPwdChangeReminder) {
        this.showPwdChangeReminder = showPwdChangeReminder;
    }

    public void setLorsaLia(boolean lorsaLia) {
        isLorsaLia = lorsaLia;
    }

    @Override
    public String toString() {
        // Leaves out the two Spid tokens and both boolean flags.
        return "PlainResponse{" +
                "identity='" + identity + '\'' +
                ", name='" + name + '\'' +
                ", surname='" + surname + '\'' +
                ", token='" + token + '\'' +
                ", releaseDate=" + releaseDate +
                ", expireDate=" + expireDate +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of the writes here is the parcel layout; the Parcel constructor must read in
     * exactly this order, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identity);
        dest.writeString(this.name);
        dest.writeString(this.surname);
        dest.writeString(this.token);
        // A long cannot hold null, so a missing date is written as -1, and the reader turns -1
        // back into null.
        dest.writeLong(this.releaseDate != null ? this.releaseDate.getTime() : -1);
        dest.writeLong(this.expireDate != null ? this.expireDate.getTime() : -1);
        // Each boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isLorsaLia ? (byte) 1 : (byte) 0);
        dest.writeString(this.refreshTokenSpid);
        dest.writeString(this.paAuthTokenSpid);
        dest.writeByte(this.showPwdChangeReminder ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel step for step: four strings, two longs turned back into dates, one
     * byte, two strings, one byte.
     */
    protected LoginPlainResponse(Parcel in) {
        this.identity = in.readString();
        this.name = in.readString();
        this.surname = in.readString();
        this.token = in.readString();
        long tmpReleaseDate = in.readLong();
        this.releaseDate = tmpReleaseDate == -1 ? null : new Date(tmpReleaseDate);
        long tmpExpireDate = in.readLong();
        this.expireDate = tmpExpireDate == -1 ? null : new Date(tmpExpireDate);
        this.isLorsaLia = in.readByte() != 0;
        this.refreshTokenSpid = in.readString();
        this.paAuthTokenSpid = in.readString();
        this.showPwdChangeReminder = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LoginPlainResponse> CREATOR = new Parcelable.Creator<LoginPlainResponse>() {
        @Override
        public LoginPlainResponse createFromParcel(Parcel source) {
            return new LoginPlainResponse(source);
        }

        @Override
        public LoginPlainResponse[] newArray(int size) {
            return new LoginPlainResponse[size];
        }
    };
}
