/*
 * Represents one "didattica" content item. It is filled from JSON by Gson through SerializedName
 * keys, stored through DBFlow's BaseModel, and passed between Android components as a Parcelable.
 * The SharedWith list loads lazily from the database by content id. save and delete act on those
 * SharedWith records before the content row, and update does the same for the entries already in
 * memory. isFile, isLink and isText classify the item by a case-insensitive comparison of
 * objectType.
 */
package eu.dalmelia.classevivadocente.models.didattica;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

// Modelli relativi a "didattica"
public class Content extends BaseModel implements Parcelable {

    @SerializedName(value = "contentId")
    int mContentId;

    @SerializedName(value = "contentName")
    String mContentName;

    @SerializedName(value = "objectId")
    int mObjectId;

    @SerializedName(value = "objectType")
    String mObjectType;

    @SerializedName(value = "shareDT")
    Date mShareDt;

    @SerializedName(value = "contentIsMine")
    boolean mIsMine;

    @SerializedName(value = "sharedWith")
    List<SharedWith> mSharedWiths;

    /**
     * Has no SerializedName key; it is set through setFolder and carried in the parcel.
     */
    Folder mFolder;

    private static final String TYPE_TEXT = "text", TYPE_LINK = "link", TYPE_FILE = "file";

    public static class CreateContent {
        /**
         * type starts as the file value; callers fill in value and description before Gson writes
         * the object.
         */
        @SerializedName("type") public String type = TYPE_FILE;
        @SerializedName("value") public String value;
        @SerializedName("description") public String description;
    }

    public Content() {
    }

    @Override
    public boolean delete() {
        // getSharedWith may query the database first, so rows linked by mContentId are deleted
        // even when the in-memory list is empty.
        List<SharedWith> sharedWiths = getSharedWith();
        for (SharedWith sw : sharedWiths) {
            sw.delete();
        }
        return super.delete();
    }

    public int getContentId() {
        return mContentId;
    }

    public String getContentName() {
        // An empty name is shown as a fixed placeholder label instead of an empty string.
        return mContentName.isEmpty() ? "(Senza nome)" : mContentName;
    }

    public Folder getFolder() {
        return mFolder;
    }

    public int getObjectId() {
        return mObjectId;
    }

    public String getObjectType() {
        return mObjectType;
    }

    public Date getShareDt() {
        return mShareDt;
    }

    public List<SharedWith> getSharedWith() {
        // A null or empty list triggers a query by mContentId; a non-empty result is cached, but
        // an empty one is queried again on the next call.
        if (mSharedWiths == null || mSharedWiths.isEmpty()) {
            mSharedWiths = new SQLite().select().from(SharedWith.class).where(SharedWith_Table.mContent_id.is(mContentId)).queryList();
        }
        return mSharedWiths;
    }

    public boolean isFile() {
        return TYPE_FILE.equalsIgnoreCase(mObjectType);
    }

    public boolean isLink() {
        return TYPE_LINK.equalsIgnoreCase(mObjectType);
    }

    public boolean isMine() {
        return mIsMine;
    }

    public boolean isText() {
        return TYPE_TEXT.equalsIgnoreCase(mObjectType);
    }

    @Override
    public boolean save() {
        if (mSharedWiths != null && !mSharedWiths.isEmpty()) {
            for (SharedWith sw : mSharedWiths) {
                // Links each SharedWith to this content before it is stored.
                sw.setContent(this);
                // Per la condivisione a tutti i docenti il targetId è il contentId
                if (sw.getTargetType().equals(DidatticaAction.TargetType.ALLTEACHERS)) {
                    sw.setmTargetId(this.mContentId);
                }
                // Existing rows get only their content id changed, matched by target id and type;
                // new rows are inserted.
                if (sw.exists()) {
                    // Se già esistente aggiorno il contenuto collegato
                    SQLite.update(SharedWith.class)
                            .set(SharedWith_Table.mContent_id.eq(mContentId))
                            .where(SharedWith_Table.targetId.is(sw.mTargetId))
                            .and(SharedWith_Table.targetType.is(sw.mTargetType))
                            .execute();
                } else {
                    sw.save();
                }
            }
        }

        // The content row is saved only after all of its SharedWith entries.
        return super.save();
    }

    public void setFolder(Folder folder) {
        mFolder = folder;
    }

    @Override
    public boolean update() {
        if (mSharedWiths != null && !mSharedWiths.isEmpty()) {
            // Unlike delete, update does not load SharedWith records from the database; only
            // entries already in memory are updated.
            for (SharedWith sw : mSharedWiths) {
                sw.setContent(this);
                sw.update();
            }
        }
        return super.update();
    }







    /**
     * Parcelable stuff
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field, or
        // values land in the wrong fields.
        dest.writeInt(this.mContentId);
        dest.writeString(this.mContentName);
        dest.writeInt(this.mObjectId);
        dest.writeString(this.mObjectType);
        // -1 stands for a null date, and the constructor maps -1 back to null.
        dest.writeLong(this.mShareDt != null ? this.mShareDt.getTime() : -1);
        dest.writeByte(this.mIsMine ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mFolder, flags);
        // Pairs with createTypedArrayList and SharedWith.CREATOR in the constructor.
        dest.writeTypedList(this.mSharedWiths);
    }

    protected Content(Parcel in) {
        this.mContentId = in.readInt();
        this.mContentName = in.readString();
        this.mObjectId = in.readInt();
        this.mObjectType = in.readString();
        long tmpMShareDt = in.readLong();
        this.mShareDt = tmpMShareDt == -1 ? null : new Date(tmpMShareDt);
        this.mIsMine = in.readByte() != 0;
        // The Folder class loader is needed so that readParcelable can rebuild the Folder object.
        this.mFolder = in.readParcelable(Folder.class.getClassLoader());
        this.mSharedWiths = in.createTypedArrayList(SharedWith.CREATOR);
    }

    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel source) {
            return new Content(source);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
