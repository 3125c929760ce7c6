/*
 * Stores the signed-in user's login in a DBFlow table. The password is kept encrypted through
 * Crypto and decrypted only in getPassword. Related rows are looked up on demand: accounts by
 * username, and the card and plain response by the identity that getIdentity resolves. save()
 * empties the users table and removes other emails' accounts before the base save, so only this
 * user stays stored. The Builder and setPassword encrypt on input, while the parcel methods carry
 * the already-encrypted string unchanged.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import eu.dalmelia.classevivadocente.models.network.ChoiceResponse;
import eu.dalmelia.classevivadocente.models.network.ChoiceResponse_Table;
import eu.dalmelia.classevivadocente.models.network.PlainResponse;
import eu.dalmelia.classevivadocente.models.network.PlainResponse_Table;

import java.util.List;

import com.raizlabs.android.dbflow.structure.BaseModel;
import app.db.DataRepository;

import security.Crypto;

public class User extends BaseModel implements Parcelable {

    /**
     * The fields are package-private so User_Table can bind them to statements and fill them from
     * cursors directly.
     */
    String mUsername;
    /**
     * Always holds the encrypted form. Every setter path encrypts, and only getPassword decrypts.
     */
    String mPassword;
    String mIdentity;

    private String decryptPassword(String password) {
        return Crypto.decrypt(password);
    }

    private String encryptPassword(String password) {
        return Crypto.encrypt(password);
    }

    /**
     * Used by User_Table.newInstance before loadFromCursor fills the fields.
     */
    User() {
    }

    /**
     * Matches accounts whose email column equals this username. Each call runs a fresh query.
     */
    public List<ChoiceResponse> getAccounts() {
        return SQLite.select().from(ChoiceResponse.class)
                .where(ChoiceResponse_Table.email.eq(mUsername)).queryList();
    }

    /**
     * Looks up the card by the resolved identity, so a user with no stored identity uses the first
     * account's identity.
     */
    public Card getCard() {
        return SQLite.select().from(Card.class).where(Card_Table.identity.is(getIdentity())).querySingle();
    }

    public String getIdentity() {
        // Falls back to the first account's identity without storing it
        if (mIdentity == null && !getAccounts().isEmpty()) {
            return getAccounts().get(0).getIdentity();
        }
        return mIdentity;
    }

    /**
     * Returns null when no password was ever set; otherwise it decrypts the stored ciphertext.
     */
    public String getPassword() {
        if (mPassword != null)
            return decryptPassword(mPassword);
        return null;
    }

    public PlainResponse getPlainResponse() {
        return SQLite.select().from(PlainResponse.class)
                .where(PlainResponse_Table.identity.is(getIdentity())).querySingle();
    }

    public String getUsername() {
        return mUsername;
    }

    @Override
    public boolean save() {
        // Drops every stored user and the accounts of other users before saving
        FlowManager.getDatabase(DataRepository.class).executeTransaction(d -> {
            SQLite.delete().from(User.class).execute();
            SQLite.delete().from(ChoiceResponse.class)
                    .where(ChoiceResponse_Table.email.isNot(mUsername)).execute();
        });

        // The wipe runs in its own transaction first. With the table emptied, the base save writes
        // this user as the single stored row.
        return super.save();
    }

    public void setPassword(String password) {
        mPassword = encryptPassword(password);
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    /**
     * Stores the identity as given, which then takes priority over the account fallback in
     * getIdentity.
     */
    public void setmIdentity(String mIdentity) {
        this.mIdentity = mIdentity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUsername);
        // The encrypted password is parcelled as is, so the parcel constructor must not encrypt it
        // again.
        dest.writeString(mPassword);
        dest.writeString(mIdentity);
    }

    protected User(Parcel in) {
        mUsername = in.readString();
        mPassword = in.readString();
        mIdentity = in.readString();
    }

    /**
     * The builder already encrypted the password, so it is copied without another encryption.
     */
    private User(Builder builder) {
        mUsername = builder.mUsername;
        mPassword = builder.mPassword;
        mIdentity = builder.mIdentity;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public static final class Builder {
        private String mUsername;
        private String mPassword;
        private String mIdentity;

        private String encryptPassword(String password) {
            return Crypto.encrypt(password);
        }

        public Builder username(String username) {
            mUsername = username;
            return this;
        }

        public Builder password(String password) {
            mPassword = encryptPassword(password);
            return this;
        }

        public Builder identity(String identity) {
            mIdentity = identity;
            return this;
        }

        public User build() {
            return new User(this);
        }
    }
}
