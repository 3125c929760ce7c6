/*
 * Holds a login session for one identity: the person's names, the token with its release and
 * expiry dates, optional SPID tokens, the last notification token and a password-change reminder
 * flag. Gson fills the annotated fields from JSON, DBFlow persists the object, and Parcelable
 * carries it between components. Two objects are equal when both identity and token match. Related
 * rows are fetched by identity: the ChoiceResponse from the accounts table and the matching User.
 * PlainResponseBuilder assembles an instance by calling the seven-argument constructor and then
 * setting the remaining tokens.
 */
package eu.dalmelia.classevivadocente.models.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.User_Table;

import java.util.Date;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.raizlabs.android.dbflow.sql.language.Select;

@SuppressWarnings("unused")
public class PlainResponse extends BaseModel implements Parcelable {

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

    String paAuthTokenSpid;

    String refreshTokenSpid;

    /**
     * Ultimo token notifiche fornito per l'account
     */
    String lastTokenNotification;

    @SerializedName("showPwdChangeReminder")
    boolean showPwdChangeReminder;

    public PlainResponse() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means an instance of a subclass is never equal to a plain
        // PlainResponse.
        if (o == null || getClass() != o.getClass()) return false;

        PlainResponse that = (PlainResponse) o;

        // Identity and token must both be non-null on this object, or the comparison throws
        // NullPointerException; null values on the other object just give false.
        if (!identity.equals(that.identity)) return false;
        return token.equals(that.token);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals with the usual 31 multiplier, so equal objects
        // hash alike; for example, identity hash 5 and token hash 2 give 31 * 5 + 2 = 157.
        int result = identity.hashCode();
        result = 31 * result + token.hashCode();
        return result;
    }


    /**
     * Selects the accounts row whose identity equals this one; querySingle returns only one row
     * even if several emails share the identity.
     */
    public ChoiceResponse getChoiceResponse() {
        return new Select()
            .from(ChoiceResponse.class)
            .where(ChoiceResponse_Table.identity.eq(identity))
            .querySingle();
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public String getIdentity() {
        return identity;
    }

    /**
     * Ritorna l'ultimo token notifiche di questo account
     *
     * @return il token
     */
    public String getLastTokenNotification() {
        return lastTokenNotification;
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

    /**
     * Matches the User by its identity column, unlike ChoiceResponse.getUser, which matches by
     * username.
     */
    public User getUser() {
        return new Select()
            .from(User.class)
            .where(User_Table.identity.eq(identity))
            .querySingle();
    }

    public boolean isShowPwdChangeReminder() {
        return showPwdChangeReminder;
    }

    public void setExpireDate(final Date expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * Imposta l'ultimo token notifiche di questo account
     *
     * @param lastTokenNotification il token
     */
    public void setLastTokenNotification(String lastTokenNotification) {
        this.lastTokenNotification = lastTokenNotification;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPaAuthTokenSpid(final String paAuthTokenSpid) {
        this.paAuthTokenSpid = paAuthTokenSpid;
    }

    public void setRefreshTokenSpid(final String refreshTokenSpid) {
        this.refreshTokenSpid = refreshTokenSpid;
    }

    public void setReleaseDate(final Date releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setShowPwdChangeReminder(final boolean showPwdChangeReminder) {
        this.showPwdChangeReminder = showPwdChangeReminder;
    }

    public void setSurname(final String surname) {
        this.surname = surname;
    }

    public void setToken(final String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The Parcel constructor must read in this exact sequence: four strings, the two dates as
        // longs, three more strings and the flag byte.
        dest.writeString(this.identity);
        dest.writeString(this.name);
        dest.writeString(this.surname);
        dest.writeString(this.token);
        // A long cannot hold null, so a null date is written as -1; otherwise its milliseconds
        // since the epoch are written.
        dest.writeLong(this.releaseDate != null ? this.releaseDate.getTime() : -1);
        dest.writeLong(this.expireDate != null ? this.expireDate.getTime() : -1);
        dest.writeString(this.paAuthTokenSpid);
        dest.writeString(this.refreshTokenSpid);
        dest.writeString(this.lastTokenNotification);
        dest.writeByte(this.showPwdChangeReminder ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves paAuthTokenSpid, refreshTokenSpid and lastTokenNotification null.
     */
    public PlainResponse(final String identity, final String name,
                         final String surname, final String token,
                         final Date releaseDate, final Date expireDate,
                         final boolean showPwdChangeReminder) {
        this.identity = identity;
        this.name = name;
        this.surname = surname;
        this.token = token;
        this.releaseDate = releaseDate;
        this.expireDate = expireDate;
        this.showPwdChangeReminder = showPwdChangeReminder;
    }

    /**
     * Same as the constructor above but also sets both SPID tokens; lastTokenNotification stays
     * null.
     */
    public PlainResponse(final String identity, final String name,
                         final String surname, final String token,
                         final Date releaseDate, final Date expireDate,
                         final String paAuthTokenSpid, final String refreshTokenSpid,
                         final boolean showPwdChangeReminder) {
        this.identity = identity;
        this.name = name;
        this.surname = surname;
        this.token = token;
        this.releaseDate = releaseDate;
        this.expireDate = expireDate;
        this.paAuthTokenSpid = paAuthTokenSpid;
        this.refreshTokenSpid = refreshTokenSpid;
        this.showPwdChangeReminder = showPwdChangeReminder;
    }

    protected PlainResponse(final Parcel in) {
        this.identity = in.readString();
        this.name = in.readString();
        this.surname = in.readString();
        this.token = in.readString();
        long tmpReleaseDate = in.readLong();
        this.releaseDate = tmpReleaseDate == -1 ? null : new Date(tmpReleaseDate);
        long tmpExpireDate = in.readLong();
        this.expireDate = tmpExpireDate == -1 ? null : new Date(tmpExpireDate);
        this.paAuthTokenSpid = in.readString();
        this.refreshTokenSpid = in.readString();
        this.lastTokenNotification = in.readString();
        this.showPwdChangeReminder = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PlainResponse> CREATOR = new Parcelable.Creator<PlainResponse>() {
        @Override
        public PlainResponse createFromParcel(final Parcel source) {
            return new PlainResponse(source);
        }

        @Override
        public PlainResponse[] newArray(final int size) {
            return new PlainResponse[size];
        }
    };

    /**
     * Collects values one field at a time and turns them into a PlainResponse in build; unset
     * strings and dates stay null and the flag stays false.
     */
    public static final class PlainResponseBuilder {
        String identity;
        String name;
        String surname;
        String token;
        Date releaseDate;
        Date expireDate;
        boolean show;
        String paAuthTokenSpid;
        String refreshTokenSpid;
        String lastTokenNotification;

        /**
         * Private, so instances come only from aPlainResponse.
         */
        private PlainResponseBuilder() {
        }

        public static PlainResponseBuilder aPlainResponse() {
            return new PlainResponseBuilder();
        }

        public PlainResponse build() {
            // The constructor covers the core fields, and the tokens it lacks are applied through
            // setters afterwards.
            PlainResponse plainResponse = new PlainResponse(identity, name, surname, token, releaseDate, expireDate, show);
            plainResponse.setRefreshTokenSpid(refreshTokenSpid);
            plainResponse.setPaAuthTokenSpid(paAuthTokenSpid);
            plainResponse.setLastTokenNotification(lastTokenNotification);
            plainResponse.setShowPwdChangeReminder(show);
            return plainResponse;
        }

        /**
         * Each with method stores one value and returns this builder so calls can be chained, as
         * in aPlainResponse().withIdentity(id).withToken(t).build().
         */
        public PlainResponseBuilder withExpireDate(Date expireDate) {
            this.expireDate = expireDate;
            return this;
        }

        public PlainResponseBuilder withIdentity(String identity) {
            this.identity = identity;
            return this;
        }

        public PlainResponseBuilder withLastTokenNotification(String lastTokenNotification) {
            this.lastTokenNotification = lastTokenNotification;
            return this;
        }

        public PlainResponseBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public PlainResponseBuilder withPaAuthTokenSpid(String paAuthTokenSpid) {
            this.paAuthTokenSpid = paAuthTokenSpid;
            return this;
        }

        public PlainResponseBuilder withRefreshTokenSpid(String refreshTokenSpid) {
            this.refreshTokenSpid = refreshTokenSpid;
            return this;
        }

        public PlainResponseBuilder withReleaseDate(Date releaseDate) {
            this.releaseDate = releaseDate;
            return this;
        }

        public PlainResponseBuilder withSurname(String surname) {
            this.surname = surname;
            return this;
        }

        public PlainResponseBuilder withToken(String token) {
            this.token = token;
            return this;
        }
    }

}
