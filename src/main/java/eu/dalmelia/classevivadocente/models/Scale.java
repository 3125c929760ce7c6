/*
 * Holds a scale, identified by a numeric id, together with its list of ScaleValue entries. It can
 * be filled from JSON or loaded from the database. The value list is read lazily from the
 * ScaleValue table, and save and update first push each child value, linked back to this scale,
 * before storing the scale itself. It is Parcelable and carries its values along in the parcel.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.raizlabs.android.dbflow.sql.language.SQLite;

public class Scale extends BaseModel implements Parcelable {
  @SerializedName("scaleId")
  int mScaleId;

  String mUser;

  @SerializedName("scaleValues")
  List<ScaleValue> mScaleValues;

  public Scale() {}

  public int getScaleId() {
    return mScaleId;
  }

  public List<ScaleValue> getScaleValues() {
    // This is loaded only while the list is null, selecting ScaleValue rows whose scale id equals
    // mScaleId. After that the cached list is returned, so later changes in the table are not
    // re-read.
    if (mScaleValues == null) {
      mScaleValues = SQLite.select()
          .from(ScaleValue.class)
          .where(ScaleValue_Table.mScale_scaleId.eq(mScaleId))
          .queryList();
    }
    return mScaleValues;
  }

  @Override
  public boolean save() {
    // Children are saved before the scale, each stamped with this scale's user and linked to this
    // scale. A null list skips them and does not trigger the lazy load.
    if (mScaleValues != null) {
      for (ScaleValue value : mScaleValues) {
        value.setUser(mUser);
        value.setScale(this);
        value.save();
      }
    }
    return super.save();
  }

  public void setUser(String user) {
    mUser = user;
  }

  @Override
  public boolean update() {
    // Each child is re-linked to this scale before its update; its user field is left as it
    // already is.
    if (mScaleValues != null) {
      for (ScaleValue value : mScaleValues) {
        value.setScale(this);
        value.update();
      }
    }
    return super.update();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.mScaleId);
    dest.writeString(this.mUser);
    // writeTypedList also writes a null list as a marker, and createTypedArrayList reads it back
    // as null, so an unloaded list stays unloaded.
    dest.writeTypedList(this.mScaleValues);
  }

  protected Scale(Parcel in) {
    this.mScaleId = in.readInt();
    this.mUser = in.readString();
    this.mScaleValues = in.createTypedArrayList(ScaleValue.CREATOR);
  }

  public static final Parcelable.Creator<Scale> CREATOR = new Parcelable.Creator<Scale>() {
    @Override
    public Scale createFromParcel(Parcel source) {
      return new Scale(source);
    }

    @Override
    public Scale[] newArray(int size) {
      return new Scale[size];
    }
  };
}
