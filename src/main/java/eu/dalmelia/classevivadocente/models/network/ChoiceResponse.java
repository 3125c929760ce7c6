/*
 * Holds one account choice for a login: email, school code, identity, person name and school name.
 * Gson fills it from JSON, DBFlow stores it as a row in the accounts table, and Android components
 * pass it to each other as a Parcelable. Identity alone drives equality and hashing, and it is the
 * key for fetching the matching Card and PlainResponse rows, while the email is matched against
 * the User table's username. The field order written in writeToParcel must match the order read
 * back in the Parcel constructor.
 */
package eu.dalmelia.classevivadocente.models.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.models.Card;
import eu.dalmelia.classevivadocente.models.Card_Table;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.User_Table;

import java.util.ArrayList;
import java.util.List;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.raizlabs.android.dbflow.sql.language.SQLite;

@SuppressWarnings("unused")
public class ChoiceResponse extends BaseModel implements Parcelable {
            String mEmail;

    @SerializedName("cid")
            String mSchoolCode;

    @SerializedName("ident")
            String mIdentity;

    /**
     * Nome e cognome associati a questo login
     */
    @SerializedName("name")
            String mName;

    /**
     * Nome della scuola associata a questo login
     */
    @SerializedName("school")
            String mSchoolName;

    public ChoiceResponse() {
    }

    /**
     * Compares only mIdentity, so two choices with different email or school but the same identity
     * are equal; a null mIdentity on this object throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChoiceResponse response = (ChoiceResponse) o;

        return mIdentity.equals(response.mIdentity);
    }


    @Override
    public int hashCode() {
        return mIdentity.hashCode();
    }

    /**
     * Looks up the Card whose identity column equals mIdentity.
     */
    public Card getCard() {
        return SQLite.select().from(Card.class)
            .where(Card_Table.identity.is(mIdentity))
            .querySingle();
    }

    public String getEmail() {
        return mEmail;
    }

    public String getIdentity() {
        return mIdentity;
    }

    /**
     * Estrapola le iniziali dal nome associato a questo account
     *
     * @return Le iniziali dell'account
     */
    public String getInitials() {
        // The prefix is removed before upper-casing, so only that exact casing is stripped;
        // splitting on single spaces leaves empty strings where spaces repeat, and the loop below
        // drops them.
        String[] words = mName.replace("Genitore di ", "")
                .toUpperCase().split(" ");

        List<String> wordList = new ArrayList<>(words.length);
        for (String w : words) {
            if (!w.isEmpty()) {
                wordList.add(w);
            }
        }
        // An empty or blank name yields "U" and one word yields its first letter. Otherwise the
        // second word's initial comes first: "Genitore di Alfa Beta" gives ALFA, BETA and returns
        // "BA". Any words after the second are ignored.
        if (wordList.size() == 0) return "U";
        if (wordList.size() == 1) return wordList.get(0).substring(0, 1);
        else return (wordList.get(1)).substring(0, 1)
                + (wordList.get(0)).substring(0, 1);
    }

    public String getName() {
        return mName;
    }

    public PlainResponse getPlainResponse() {
        return SQLite.select().from(PlainResponse.class)
            .where(PlainResponse_Table.identity.is(mIdentity))
            .querySingle();
    }

    public String getSchoolCode() {
        return mSchoolCode;
    }

    public String getSchoolName() {
        return mSchoolName;
    }

    /**
     * Matches the User whose username equals this choice's email, not its identity.
     */
    public User getUser() {
        return SQLite.select().from(User.class)
            .where(User_Table.username.eq(mEmail))
            .querySingle();
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setIdentity(String identity) {
        mIdentity = identity;
    }

    public void setName(String name) {
        mName = name;
    }


    public void setSchoolCode(String schoolCode) {
        mSchoolCode = schoolCode;
    }

    public void setSchoolName(String schoolName) {
        mSchoolName = schoolName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.mEmail);
        dest.writeString(this.mSchoolCode);
        dest.writeString(this.mIdentity);
        dest.writeString(this.mName);
        dest.writeString(this.mSchoolName);
    }

    protected ChoiceResponse(final Parcel in) {
        this.mEmail = in.readString();
        this.mSchoolCode = in.readString();
        this.mIdentity = in.readString();
        this.mName = in.readString();
        this.mSchoolName = in.readString();
    }

    public static final Parcelable.Creator<ChoiceResponse> CREATOR = new Parcelable.Creator<ChoiceResponse>() {
        @Override
        public ChoiceResponse createFromParcel(final Parcel source) {
            return new ChoiceResponse(source);
        }

        @Override
        public ChoiceResponse[] newArray(final int size) {
            return new ChoiceResponse[size];
        }
    };
}
