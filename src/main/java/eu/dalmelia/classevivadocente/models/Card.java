/*
 * Profile record for one user and their school. It is filled from JSON by Gson through the
 * @SerializedName keys, or built step by step with Builder. It crosses Android component
 * boundaries as a Parcelable and is stored through its DBFlow base class. Card_Table in the same
 * package reads and writes the package-private fields directly. The Parcel constructor must read
 * fields in the same order that writeToParcel writes them, and identity alone decides equality.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.AppPreferences;
import com.raizlabs.android.dbflow.structure.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Locale;

public class Card extends BaseModel implements Parcelable {

  /**
   * Android rebuilds cards from a Parcel through this creator, which delegates to the Parcel
   * constructor.
   */
  public static final Parcelable.Creator<Card> CREATOR = new Parcelable.Creator<Card>() {
    @Override
    public Card createFromParcel(Parcel in) {
      return new Card(in);
    }

    @Override
    public Card[] newArray(int size) {
      return new Card[size];
    }
  };

  /**
   * The JSON keys differ from the field names, so renaming a field is safe but changing an
   * annotation value breaks parsing.
   */
  @SerializedName("ident")
  String mIdentity;
  /**
   * Single-character type that prefixes the id in getAvatarUrl; it stays '\0' when never set.
   */
  @SerializedName("usrType")
  char mType;
  @SerializedName("usrId")
  String mId;
  @SerializedName("miurSchoolCode")
  String mMiurSchoolCode;
  @SerializedName("miurDivisionCode")
  String mMiurDivisionCode;
  @SerializedName("firstName")
  String mName;
  @SerializedName("lastName")
  String mSurname;
  @SerializedName("birthDate")
  Date mBirthDate;
  @SerializedName("fiscalCode")
  String mCodF;
  @SerializedName("schName")
  String mSchoolName;
  @SerializedName("schCode")
  String mSchoolCode;
  @SerializedName("schDedication")
  String mSchoolDedication;
  @SerializedName("schCity")
  String mSchoolCity;
  @SerializedName("schProv")
  String mSchoolProv;

  private Card(String name, String surname) {
    mName = name;
    mSurname = surname;
  }

  /**
   * Placeholder card whose "?" names keep getInitials and getCompleteName working, but whose
   * identity and id are null, so containsGS throws on it.
   */
  public static Card createDummyCard() {
    return new Card("?", "?");
  }

  public Card() {
  }

  /**
   * Each read must match the write at the same position in writeToParcel; moving one line shifts
   * every later field onto the wrong value.
   */
  protected Card(Parcel in) {
    mIdentity = in.readString();
    mType = (char) in.readInt();
    mId = in.readString();
    mMiurSchoolCode = in.readString();
    mMiurDivisionCode = in.readString();
    mName = in.readString();
    mSurname = in.readString();
    long tmpBirthDate = in.readLong();
    // The -1 sentinel means a birth date exactly one millisecond before the epoch comes back as
    // null.
    mBirthDate = tmpBirthDate == -1 ? null : new Date(tmpBirthDate);
    mCodF = in.readString();
    mSchoolName = in.readString();
    mSchoolCode = in.readString();
    mSchoolDedication = in.readString();
    mSchoolCity = in.readString();
    mSchoolProv = in.readString();
  }

  /**
   * Copies references, so a built card shares its Date object with the builder and with any later
   * card built from it.
   */
  private Card(Builder builder) {
    mIdentity = builder.mIdentity;
    mType = builder.mType;
    mId = builder.mId;
    mMiurSchoolCode = builder.mMiurSchoolCode;
    mMiurDivisionCode = builder.mMiurDivisionCode;
    mName = builder.mName;
    mSurname = builder.mSurname;
    mBirthDate = builder.mBirthDate;
    mCodF = builder.mCodF;
    mSchoolName = builder.mSchoolName;
    mSchoolCode = builder.mSchoolCode;
    mSchoolDedication = builder.mSchoolDedication;
    mSchoolCity = builder.mSchoolCity;
    mSchoolProv = builder.mSchoolProv;
  }

  /**
   * Throws NullPointerException when the school code is null, as on a dummy or default-constructed
   * card; the check is case-sensitive, so "GS01" gives true and "gs01" gives false.
   */
  public boolean containsGS() {
    return getSchoolCode().startsWith("GS");
  }

  /**
   * Equality compares identity only, and hashCode uses identity too, so equal cards hash alike.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Card card = (Card) o;

    // Two cards without an identity are equal to each other only.
    return mIdentity != null ? mIdentity.equals(card.mIdentity) : card.mIdentity == null;

  }

  /**
   * With type 'S' and id "42" the result is base URL + "/rest/v1/users/S42/avatar"; the base URL
   * comes from preferences on every call.
   */
  public String getAvatarUrl(Context context) {
    String baseUrl = AppPreferences.of(context).getBaseUrl();
    return String.format(
        Locale.getDefault(), "%s/rest/v1/users/%c%s/avatar", baseUrl, getType(), getId());
  }

  public Date getBirthDate() {
    return mBirthDate;
  }

  public String getCodF() {
    return mCodF;
  }

  /**
   * Surname comes first, so name "A" and surname "B" give "B A"; a null part prints as "null".
   */
  public String getCompleteName() {
    return String.format(Locale.getDefault(), "%s %s", mSurname, mName);
  }

  public String getId() {
    return mId;
  }

  public String getIdentity() {
    return mIdentity;
  }

  /**
   * Takes the first character of each upper-cased name, so "anna" and "neri" give "AN" and the
   * dummy card gives "??"; an empty or null name throws.
   */
  public String getInitials() {
    return mName.toUpperCase().substring(0, 1) + mSurname.toUpperCase().substring(0, 1);
  }

  public String getMiurDivisionCode() {
    return mMiurDivisionCode;
  }

  public String getMiurSchoolCode() {
    return mMiurSchoolCode;
  }

  public String getName() {
    return mName;
  }

  /**
   * Name-first counterpart of getCompleteName: name "A" and surname "B" give "A B".
   */
  public String getNameSurname() {
    return String.format(Locale.getDefault(), "%s %s", getName(), getSurname());
  }

  public String getSchoolCity() {
    return mSchoolCity;
  }

  public String getSchoolCode() {
    return mSchoolCode;
  }

  public String getSchoolDedication() {
    return mSchoolDedication;
  }

  public String getSchoolName() {
    return mSchoolName;
  }

  public String getSchoolProv() {
    return mSchoolProv;
  }

  public String getSurname() {
    return mSurname;
  }

  public char getType() {
    return mType;
  }

  @Override
  public int hashCode() {
    // A card without an identity hashes to 0.
    return mIdentity != null ? mIdentity.hashCode() : 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mIdentity);
    // Parcel has no char writer, so the char is widened to int here and cast back in the Parcel
    // constructor.
    dest.writeInt(mType);
    dest.writeString(mId);
    dest.writeString(mMiurSchoolCode);
    dest.writeString(mMiurDivisionCode);
    dest.writeString(mName);
    dest.writeString(mSurname);
    // -1 marks a missing birth date
    dest.writeLong(mBirthDate != null ? mBirthDate.getTime() : -1);
    dest.writeString(mCodF);
    dest.writeString(mSchoolName);
    dest.writeString(mSchoolCode);
    dest.writeString(mSchoolDedication);
    dest.writeString(mSchoolCity);
    dest.writeString(mSchoolProv);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  /**
   * Fields left unset stay null, or '\0' for the type; nothing is required before build.
   */
  public static final class Builder {

    private char mType;
    private String mIdentity;
    private String mId;
    private String mName;
    private String mSurname;
    private String mMiurSchoolCode;
    private String mMiurDivisionCode;
    private String mSchoolName;
    private String mSchoolCode;
    private String mSchoolDedication;
    private String mSchoolCity;
    private String mSchoolProv;
    private String mCodF;
    private Date mBirthDate;

    public Builder() {
    }

    public Builder birthDate(Date birthDate) {
      mBirthDate = birthDate;
      return this;
    }

    /**
     * Does no validation, so a card built without an identity equals only other cards without one.
     */
    public Card build() {
      return new Card(this);
    }

    public Builder codF(String codF) {
      mCodF = codF;
      return this;
    }

    public Builder id(String id) {
      mId = id;
      return this;
    }

    public Builder identity(String identity) {
      mIdentity = identity;
      return this;
    }

    public Builder miurDivisionCode(String miurDivisionCode) {
      mMiurDivisionCode = miurDivisionCode;
      return this;
    }

    public Builder miurSchoolCode(String miurSchoolCode) {
      mMiurSchoolCode = miurSchoolCode;
      return this;
    }

    public Builder name(String name) {
      mName = name;
      return this;
    }

    public Builder schoolCity(String schoolCity) {
      mSchoolCity = schoolCity;
      return this;
    }

    public Builder schoolCode(String schoolCode) {
      mSchoolCode = schoolCode;
      return this;
    }

    public Builder schoolDedication(String schoolDedication) {
      mSchoolDedication = schoolDedication;
      return this;
    }

    public Builder schoolName(String schoolName) {
      mSchoolName = schoolName;
      return this;
    }

    public Builder schoolProv(String schoolProv) {
      mSchoolProv = schoolProv;
      return this;
    }

    public Builder surname(String surname) {
      mSurname = surname;
      return this;
    }

    public Builder type(char type) {
      mType = type;
      return this;
    }
  }
}
