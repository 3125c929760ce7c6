/*
 * Holds a record identified by class id, student id and user, all three forming its table key. It
 * can also be passed between Android components as a Parcelable, and writeToParcel and the Parcel
 * constructor must keep the same order: class id, student id, user.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class PendingEvent extends BaseModel implements Parcelable {
  int mClassId;
  int mStudentId;

  public void setUser(String user) {
    mUser = user;
  }

  String mUser;

  public PendingEvent() {}

  /**
   * This leaves mClassId at 0 and mUser null; setClassId and setUser complete the key before the
   * record is stored.
   */
  public PendingEvent(int studentId) {
    this.mStudentId = studentId;
  }

  public void setClassId(int classId) {
    mClassId = classId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(mClassId);
    dest.writeInt(mStudentId);
    dest.writeString(mUser);
  }

  protected PendingEvent(Parcel in) {
    mClassId = in.readInt();
    mStudentId = in.readInt();
    mUser = in.readString();
  }

  public static final Creator<PendingEvent> CREATOR = new Creator<PendingEvent>() {
    @Override
    public PendingEvent createFromParcel(Parcel source) {
      return new PendingEvent(source);
    }

    @Override
    public PendingEvent[] newArray(int size) {
      return new PendingEvent[size];
    }
  };
}
