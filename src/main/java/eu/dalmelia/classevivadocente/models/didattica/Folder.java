/*
 * Folder is a teacher's material folder, filled from JSON through Gson field names, stored with
 * DBFlow, passed between Android components as a Parcelable, and ordered by descending id. save,
 * delete and update walk the folder's shared-with entries, and save and delete also walk its
 * contents, before acting on the folder row itself. The two child lists are read from the database
 * when they are null or empty. The parcel carries only id, name, date, ownership flag and teacher,
 * never the child lists.
 */
package eu.dalmelia.classevivadocente.models.didattica;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.models.Teacher;

import java.util.List;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.raizlabs.android.dbflow.sql.language.SQLite;

public class Folder extends BaseModel implements Parcelable, Comparable<Folder> {

    @SerializedName("folderId")
    int mFolderId;

    @SerializedName("folderName")
    String mFolderName;

    /**
     * Kept as the raw JSON string and stored unchanged in the TEXT `date` column.
     */
    @SerializedName("lastShareDT")
    String mLastShareDt;

    @SerializedName("folderIsMine")
    boolean mIsMine;

    @SerializedName("sharedWith")
    List<SharedWith> mSharedWiths;

    @SerializedName("contents")
    List<Content> mContents;

    /**
     * Has no JSON name. It is set through setTeacher, the parcel, a database load or
     * getTeacherName, and is stored as the two teacher columns of the folders table.
     */
    Teacher mTeacher;

    public Folder() {
    }

    @Override
    public boolean delete() {
        for (SharedWith sharedWith : getSharedWith()) {
            sharedWith.delete();
        }
        for (Content c : getContents()) {
            c.delete();
        }
        return super.delete();
    }

    public List<Content> getContents() {
        // When the list is null or empty, every content whose mFolder_id equals this folder's id
        // is queried and kept in mContents.
        if (mContents == null || mContents.isEmpty()) {
            mContents = SQLite.select().from(Content.class)
                    .where(Content_Table.mFolder_id.is(mFolderId))
                    .queryList();
        }
        return mContents;
    }

    public int getFolderId() {
        return mFolderId;
    }

    public String getFolderName() {
        return mFolderName;
    }

    public String getLastShareDt() {
        return mLastShareDt;
    }

    public List<SharedWith> getSharedWith() {
        if (mSharedWiths == null || mSharedWiths.isEmpty()) {
            mSharedWiths = SQLite.select().from(SharedWith.class)
                    .where(SharedWith_Table.mFolder_id.is(mFolderId))
                    .queryList();
        }
        return mSharedWiths;
    }

    public String getTeacherName() {
        // Without a teacher, the first row of the teacher table is taken and cached.
        if (mTeacher == null) {
            new SQLite();
            mTeacher = SQLite.select().from(Teacher.class).querySingle();
        }
        return mTeacher.getName();
    }

    public String getUser() {
        // Needs mTeacher to be set beforehand, unlike getTeacherName, which loads it.
        return mTeacher.getUser();
    }

    public boolean isMine() {
        return mIsMine;
    }

    @Override
    public boolean save() {
        // Each share is first linked to this folder. An ALLTEACHERS share gets the folder id as
        // its target id. A share that already exists has its row moved to this folder, matched by
        // target id and type, and a new one is saved.
        if (mSharedWiths != null && !mSharedWiths.isEmpty()) {
            for (SharedWith s : mSharedWiths) {
                s.setFolder(this);
                if (s.getTargetType().equals(DidatticaAction.TargetType.ALLTEACHERS)) {
                    s.setmTargetId(mFolderId);
                }
                if (s.exists()) {
                    SQLite.update(SharedWith.class)
                            .set(SharedWith_Table.mFolder_id.eq(mFolderId))
                            .where(SharedWith_Table.targetId.is(s.mTargetId))
                            .and(SharedWith_Table.targetType.is(s.mTargetType))
                            .execute();
                } else {
                    s.save();
                }
            }
        }
        // Each content is linked to this folder and saved before the folder row itself.
        if (mContents != null) {
            for (Content c : mContents) {
                c.setFolder(this);
                c.save();
            }
        }
        return super.save();
    }

    public void setTeacher(Teacher teacher) {
        mTeacher = teacher;
    }

    @Override
    public boolean update() {
        // Only the shares are updated here; contents are left as they are.
        if (mSharedWiths != null && !mSharedWiths.isEmpty()) {
            for (SharedWith s : mSharedWiths) {
                s.setFolder(this);
                s.update();
            }
        }
        return super.update();
    }

    protected Folder(Parcel in) {
        // Reads in exactly the order writeToParcel writes; changing either order without the other
        // corrupts the fields.
        mFolderId = in.readInt();
        mFolderName = in.readString();
        mLastShareDt = in.readString();
        mIsMine = in.readByte() != 0;
        mTeacher = in.readParcelable(Teacher.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFolderId);
        dest.writeString(mFolderName);
        dest.writeString(mLastShareDt);
        dest.writeByte((byte) (mIsMine ? 1 : 0));
        dest.writeParcelable(mTeacher, flags);
    }

    public static final Parcelable.Creator<Folder> CREATOR = new Parcelable.Creator<Folder>() {
        @Override
        public Folder createFromParcel(Parcel in) {
            return new Folder(in);
        }

        @Override
        public Folder[] newArray(int size) {
            return new Folder[size];
        }
    };

    @Override
    public int compareTo(Folder folder) {
        // The sign is flipped for descending order: with ids 5 and 9, compare gives -1, negated to
        // 1, so 9 sorts first.
        return Integer.compare(mFolderId, folder.mFolderId) * -1;
    }

    /**
     * Body with the single JSON field folderDesc, holding a folder's description.
     */
    public static class CreateFolder {
        @SerializedName("folderDesc")
        public String folderDescription;
    }
}
