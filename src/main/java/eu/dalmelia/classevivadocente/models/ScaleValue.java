/*
 * Holds one entry of a scale: an id, a decimal value and the text shown for it, plus the owning
 * user and a link to its parent Scale. It is filled from JSON and stored through the model layer,
 * and Scale sets its user and parent before saving it. It is Parcelable, but it carries no parent
 * through the parcel.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ScaleValue extends BaseModel implements Parcelable {
  @SerializedName("displayValue")
  String mDisplayValue;
  
  @SerializedName("valueId")
  int mValueId;
  
  @SerializedName("decimalValue")
  float mDecimalValue;

  String mUser;
  
  /**
   * Has no JSON mapping, so it stays null until Scale's save or update calls setScale.
   */
  Scale mScale;

  public ScaleValue() {
  }

  /**
   * Equality rests on mValueId alone; two entries with the same id but different display text,
   * decimal or scale are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    
    ScaleValue that = (ScaleValue) o;
    
    return mValueId == that.mValueId;
  }

  public float getDecimalValue() {
    return mDecimalValue;
  }

  public String getDisplayValue() {
    return mDisplayValue;
  }
  
  public int getValueId() {
    return mValueId;
  }
  
  public void setScale(Scale scale) {
    mScale = scale;
  }

  public void setUser(String user) {
    mUser = user;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.mValueId);
    dest.writeFloat(this.mDecimalValue);
    dest.writeString(this.mDisplayValue);
    dest.writeString(this.mUser);
    // The parent Scale parcels its whole list of values, so only a null is written in its place;
    // the order here must match the constructor below.
    dest.writeParcelable(null, flags);
  }

  /**
   * Fields are read in the order they were written. mScale comes back null because a null was
   * written in its place, so it has to be re-linked through setScale.
   */
  protected ScaleValue(Parcel in) {
    this.mValueId = in.readInt();
    this.mDecimalValue = in.readFloat();
    this.mDisplayValue = in.readString();
    this.mUser = in.readString();
    this.mScale = in.readParcelable(Scale.class.getClassLoader());
  }

  public static final Parcelable.Creator<ScaleValue> CREATOR = new Parcelable.Creator<ScaleValue>() {
    @Override
    public ScaleValue createFromParcel(Parcel source) {
      return new ScaleValue(source);
    }

    @Override
    public ScaleValue[] newArray(int size) {
      return new ScaleValue[size];
    }
  };
}
