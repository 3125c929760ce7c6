/*
 * Represents a teacher who owns a list of Folder objects and can be a sharing target. Save, update
 * and delete cascade to the folders before acting on the teacher row, and getFolders loads the
 * folders from the database when the list is missing or empty. Equality and hashing use only the
 * numeric id, while sorting uses the name. The fields travel through a Parcel in a fixed order
 * that the write method and the Parcel constructor share.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.didattica.DidatticaAction;
import eu.dalmelia.classevivadocente.models.didattica.Folder;
import eu.dalmelia.classevivadocente.models.didattica.Folder_Table;
import eu.dalmelia.classevivadocente.models.didattica.ISharedWith;
import eu.dalmelia.classevivadocente.models.didattica.SharedWith;

import java.util.List;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import androidx.core.content.res.ResourcesCompat;

public class Teacher extends BaseModel implements ISharedWith, Parcelable, Comparable<Teacher> {
    public static final Parcelable.Creator<Teacher> CREATOR = new Parcelable.Creator<Teacher>() {
        @Override
        public Teacher createFromParcel(Parcel in) {
            return new Teacher(in);
        }

        @Override
        public Teacher[] newArray(int size) {
            return new Teacher[size];
        }
    };
    /**
     * Not part of the JSON mapping; it stays null until setUser or a database load fills it, and
     * it forms part of the database key together with mId.
     */
    String mUser;
    @SerializedName(value = "teacherId")
    int mId;
    @SerializedName(value = "teacherName")
    String mName;
    @SerializedName(value = "folders")
    List<Folder> mFolders;

    public Teacher() {
    }

    @Override
    public boolean delete() {
        // getFolders runs first, so folders that exist only in the database are loaded and deleted
        // along with the teacher.
        for (Folder f : getFolders()) {
            f.delete();
        }

        return super.delete();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Teacher teacher = (Teacher) o;

        // Two teachers with the same id but different users count as equal here, matching
        // hashCode, which also returns only the id.
        return mId == teacher.mId;
    }

    public List<Folder> getFolders() {
        // Loads this teacher's folders from the database when none are held
        if (mFolders == null || mFolders.isEmpty()) {
            // The query matches both the teacher id and the user, so mUser must be set for the
            // lookup to find this teacher's folders; an empty result is queried again on the next
            // call.
            mFolders = SQLite.select().from(Folder.class)
                    .where(Folder_Table.mTeacher_mId.is(mId))
                    .and(Folder_Table.mTeacher_mUser.is(mUser))
                    .queryList();
        }

        return mFolders;
    }

    @Override
    public Drawable getIcon(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_person_black_24dp, context.getTheme());
    }

    public int getId() {
        return mId;
    }

    @Override
    public String getName() {
        return mName;
    }

    public String getUser() {
        return mUser;
    }

    @Override
    public int hashCode() {
        return mId;
    }

    @Override
    public boolean save() {
        // Folders are only cascaded when a list is already held; a null list saves the teacher row
        // alone and loads nothing.
        if (mFolders != null) {
            for (Folder f : mFolders) {
                // Points each folder at this teacher before saving it, so the folder row is stored
                // with this teacher's id and user.
                f.setTeacher(this);
                f.save();
            }
        }

        return super.save();
    }

    public void setUser(String user) {
        mUser = user;
    }

    @Override
    public SharedWith.Share toShare() {
        return new SharedWith.Share(mId, DidatticaAction.TargetType.TEACHER);
    }

    @Override
    public boolean update() {
        if (mFolders != null) {
            for (Folder f : mFolders) {
                f.setTeacher(this);
                f.update();
            }
        }

        return super.update();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUser);
        dest.writeInt(this.mId);
        dest.writeString(this.mName);
        // Field order here must match the Parcel constructor below: user, id, name, folders.
        dest.writeTypedList(this.mFolders);
    }

    protected Teacher(Parcel in) {
        this.mUser = in.readString();
        this.mId = in.readInt();
        this.mName = in.readString();
        this.mFolders = in.createTypedArrayList(Folder.CREATOR);
    }

    @Override
    public int compareTo(Teacher teacher) {
        // Orders teachers by name, so both teachers need a non-null name or this call throws
        // NullPointerException.
        return mName.compareTo(teacher.mName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
