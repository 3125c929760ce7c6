/*
 * Records the disk path of a file for an item id, position and type, per user, and finds it again
 * through DBFlow queries on FileReference_Table. Builder.build stamps the current user and saves
 * the row at once. getFile turns a stored path back into a File, and deleteFiles drops every row
 * of a type. The class is also Parcelable, so it can be passed between Android components.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.StringUtils;

import com.raizlabs.android.dbflow.structure.BaseModel;
import app.db.DataRepository;

import java.io.File;

import com.raizlabs.android.dbflow.sql.language.SQLite;

public class FileReference extends BaseModel implements Parcelable {
  int mId;

  int mPosition;

  Type mType;

  String mPath;

  String mUser;

  FileReference() {

  }

  private FileReference(Builder b) {
    mId = b.mId;
    mType = b.mType;
    mPath = b.mPath;
    mPosition = b.mPosition;
  }

  /**
   * Filters on id, position and type but not on user, so a row saved under any user can match.
   * querySingle yields one row or null, and no row gives a null File.
   */
  public static File getFile(int id, int position, Type type) {
    FileReference reference = (FileReference) SQLite.select()
      .from(FileReference.class)
      .where(FileReference_Table.id.is(id))
      .and(FileReference_Table.posizione.is(position))
      .and(FileReference_Table.type.is(type))
      .querySingle();
    return reference != null ? new File(reference.mPath) : null;
  }

  /**
   * Ignores position, so when several positions are stored for the id and type, one of them is
   * returned.
   */
  public static File getFile(int id, Type type) {
    FileReference reference = (FileReference) SQLite.select()
      .from(FileReference.class)
      .where(FileReference_Table.id.is(id))
      .and(FileReference_Table.type.is(type))
      .querySingle();
    return reference != null ? new File(reference.mPath) : null;
  }

  /**
   * Removes every row of the type for all users; files on disk are not touched here.
   */
  public static void deleteFiles(Type type) {
    SQLite.delete()
      .from(FileReference.class)
      .where(FileReference_Table.type.is(type))
      .execute();
  }

  /**
   * Reads the fields in the same order writeToParcel writes them; mType is not in the parcel and
   * stays null.
   */
  protected FileReference(Parcel in) {
    mId = in.readInt();
    mPosition = in.readInt();
    mPath = in.readString();
    mUser = in.readString();
  }

  public static final Creator<FileReference> CREATOR = new Creator<FileReference>() {
    @Override
    public FileReference createFromParcel(Parcel in) {
      return new FileReference(in);
    }

    @Override
    public FileReference[] newArray(int size) {
      return new FileReference[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(mId);
    dest.writeInt(mPosition);
    dest.writeString(mPath);
    dest.writeString(mUser);
  }

  public enum Type {DIDATTICA, BACHECA}

  public static final class Builder{
    private int mId;
    private int mPosition;
    private Type mType;
    private String mPath;

    public Builder position(int position) {
      mPosition = position;
      return this;
    }

    public Builder id(int id) {
      mId = id;
      return this;
    }

    public Builder type(Type type) {
      mType = type;
      return this;
    }

    public Builder path(String path) {
      mPath = path;
      return this;
    }

    public FileReference build() {
      // The user key comes from DataRepository's current identity, passed through
      // StringUtils.stripOuterChars.
      String user= StringUtils.stripOuterChars(new DataRepository().getUser().getIdentity());

      FileReference reference= new FileReference(this);
      reference.mUser= user;

      // save() writes the row immediately. A second build with the same id, position, type and
      // user overwrites the stored path, because the table's inserts use REPLACE on that
      // four-column key.
      reference.save();

      return reference;
    }
  }
}
