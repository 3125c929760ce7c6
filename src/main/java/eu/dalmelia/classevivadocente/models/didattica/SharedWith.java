/*
 * Models one share target of the teaching-material area (a class, group, teacher, student, lesson
 * or teacher set), filled from JSON by Gson field names, stored through DBFlow's BaseModel and
 * passed between Android components as a Parcelable. The raw target type string is turned into
 * DidatticaAction.TargetType by upper-casing it, and that enum drives both the icon choice and the
 * compact Share payload built by toShare. save and update also point the attached extInfo back at
 * this object. The parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package eu.dalmelia.classevivadocente.models.didattica;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.R;

import java.util.Date;

import com.raizlabs.android.dbflow.structure.BaseModel;

import androidx.core.content.res.ResourcesCompat;

public class SharedWith extends BaseModel implements ISharedWith, Parcelable {

    @SerializedName("targetType")   String mTargetType;
    @SerializedName("targetId")     int mTargetId;
    @SerializedName("targetDesc")   String mTargetDesc;
    @SerializedName("targetExtDesc") String mTargetExtDesc;
    @SerializedName("extInfo")
    AttachedTo mExtInfo;
    @SerializedName("shareDT")  Date   mShareDt;

    /**
     * The owning folder or content item, set through setFolder and setContent; the table adapter
     * stores only their ids as foreign-key columns.
     */
    Folder mFolder;
    Content mContent;

    public SharedWith() {
    }

    /**
     * Minimal target pair carrying the same JSON names as the outer class, with the enum stored as
     * its getValue() string.
     */
    public static class Share {
        @SerializedName("targetType") public final String targetType;
        @SerializedName("targetId") public final int targetId;
        public Share(int targetId, DidatticaAction.TargetType targetType) {
            this.targetId = targetId;
            this.targetType = targetType.getValue();
        }
    }

    public int getTargetId() {
        return mTargetId;
    }

    /**
     * Upper-casing lets a lowercase server value such as "class" map to CLASS; an unmatched string
     * makes valueOf throw IllegalArgumentException, and a null type throws NullPointerException.
     */
    public DidatticaAction.TargetType getTargetType() {
        return DidatticaAction.TargetType.valueOf(mTargetType.toUpperCase());
    }

    public Date getShareDt() {
        return mShareDt;
    }

    public String getTargetDesc() {
        return mTargetDesc;
    }

    public String getTargetExtDesc() {
        return mTargetExtDesc;
    }

    public Object getExtInfo() {
        return mExtInfo;
    }

    @Override
    public Share toShare() {
        return new Share(mTargetId, getTargetType());
    }

    @Override
    public Drawable getIcon(Context context) {
        // -1 marks "no icon": a target type not listed in the switch leaves it unchanged, and the
        // method then returns null instead of looking up a drawable.
        int resId = -1;
        switch (getTargetType()) {
            case CLASS:
            case GROUP:
            case CLASSTEACHERS:
                resId = R.drawable.ic_tutte_le_classi_black_24dp;
                break;
            case TEACHER:
            case STUDENT:
                resId = R.drawable.ic_person_black_24dp;
                break;
            case LESSON:
            case SUBJECTTEACHERS:
                resId = R.drawable.ic_lezioni_black_24dp;
                break;
            case ALLTEACHERS:
                resId = R.drawable.ic_people_black_24dp;
                break;
        }
        return resId != -1 ? ResourcesCompat.getDrawable(context.getResources(), resId, context.getTheme()) : null ;
    }

    @Override
    public String getName() {
        String retVal = null;
        // Priority is the fixed all-teachers label first, then targetDesc, then targetExtDesc;
        // when both descriptions are null or empty the result is null.
        if (mTargetType.equalsIgnoreCase(DidatticaAction.TargetType.ALLTEACHERS.toString())) {
            retVal = "Tutti i docenti";
        } else if (mTargetDesc != null && !mTargetDesc.isEmpty()) {
            retVal = mTargetDesc;
        }else if (mTargetExtDesc != null && !mTargetExtDesc.isEmpty()) {
            retVal = mTargetExtDesc;
        }
        return retVal;
    }

    @Override
    public boolean save() {
        // The row is saved before the back-link is set, and extInfo itself is not saved here, only
        // linked.
        boolean retVal = super.save();
        if (mExtInfo != null) {
            mExtInfo.setSharedWith(this);
        }
        return retVal;
    }

    @Override
    public boolean update() {
        // Unlike save, extInfo is linked and updated before this row's own update runs.
        if (mExtInfo != null) {
            mExtInfo.setSharedWith(this);
            mExtInfo.update();
        }
        return super.update();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTargetType);
        dest.writeInt(this.mTargetId);
        dest.writeString(this.mTargetDesc);
        dest.writeString(this.mTargetExtDesc);
        dest.writeParcelable(this.mExtInfo, flags);
        // A missing date is written as -1 so the reader can restore null.
        dest.writeLong(this.mShareDt != null ? this.mShareDt.getTime() : -1);
        dest.writeParcelable(this.mFolder, flags);
        dest.writeParcelable(this.mContent, flags);
    }

    /**
     * Must read in the same order writeToParcel writes, or every later field is read from the
     * wrong slot.
     */
    protected SharedWith(Parcel in) {
        this.mTargetType = in.readString();
        this.mTargetId = in.readInt();
        this.mTargetDesc = in.readString();
        this.mTargetExtDesc = in.readString();
        this.mExtInfo = in.readParcelable(AttachedTo.class.getClassLoader());
        long tmpMShareDt = in.readLong();
        this.mShareDt = tmpMShareDt == -1 ? null : new Date(tmpMShareDt);
        this.mFolder = in.readParcelable(Folder.class.getClassLoader());
        this.mContent = in.readParcelable(Content.class.getClassLoader());
    }

    public static final Parcelable.Creator<SharedWith> CREATOR = new Parcelable.Creator<SharedWith>() {
        @Override
        public SharedWith createFromParcel(Parcel source) {
            return new SharedWith(source);
        }

        @Override
        public SharedWith[] newArray(int size) {
            return new SharedWith[size];
        }
    };

    public void setContent(Content content) {
        mContent = content;
    }

    public void setFolder(Folder folder) {
        mFolder = folder;
    }

    /**
     * targetId is part of the table's primary key together with targetType, so changing it changes
     * which row later update, delete or exists calls address.
     */
    public void setmTargetId(int targetId) {
        mTargetId = targetId;
    }
}
