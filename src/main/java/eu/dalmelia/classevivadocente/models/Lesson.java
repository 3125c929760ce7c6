/*
 * Represents a lesson event that Gson fills from JSON field names, DBFlow persists through
 * BaseModel, and Android passes between components as a Parcelable. Saving or updating a lesson
 * first stamps its user and event id onto each attached StudentHourStatus and saves or updates
 * those, then writes the lesson itself. Lessons sort by date, hour position and event code, while
 * equality and hashing use only the event id. getClasse and getMyClasse look up related Classe
 * rows for the same user and class id and cache what they find.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.didattica.AttachedTo;
import eu.dalmelia.classevivadocente.models.didattica.DidatticaAction;
import eu.dalmelia.classevivadocente.models.didattica.IAttach;
import eu.dalmelia.classevivadocente.models.didattica.ISharedWith;
import eu.dalmelia.classevivadocente.models.didattica.SharedWith;
import eu.dalmelia.classevivadocente.models.student.StudentHourStatus;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.raizlabs.android.dbflow.structure.BaseModel;

import app.util.DateUtils2;

import androidx.core.content.res.ResourcesCompat;

public class Lesson extends BaseModel implements IAttach, Comparable<Lesson>, Parcelable, ISharedWith {

    @SerializedName("evtId")
    int mEvtId;

    @SerializedName("evtDate")
    Date mEvtDate;

    @SerializedName("evtCode")
    EventCode mEvtCode;

    @SerializedName("authorId")
    String mAuthorId;

    @SerializedName("authorName")
    String mAuthorName;

    @SerializedName("subjectId")
    int mSubjectId;

    @SerializedName("subjectCode")
    String mSubjectCode;

    @SerializedName("subjectDesc")
    String mSubjectDescription;

    @SerializedName("evtHPos")
    int mEvtHPos;

    @SerializedName("evtDuration")
    double mEvtDuration;

    @SerializedName("lessonType")
    String mLessonType;

    @SerializedName("lessonArg")
    String mArgument;

    @SerializedName("lessonPrivNote")
    String mNotes;

    @SerializedName("evtDTInsert")
    Date mEvtDtInsert;

    @SerializedName("sigStamp")
    String mSigStamp;

    @SerializedName("classId")
    int mClassId;

    /**
     * Set through setUser, and copied onto each student status in save and update.
     */
    String mUser;

    @SerializedName("studentStatus")
    List<StudentHourStatus> mStudentStatus;

    /**
     * Both caches are private and left out of the Parcel, and setUser and setClassId do not clear
     * them; a lesson read from a Parcel starts with both empty.
     */
    private Classe mClasse;

    private Classe mMyClasse;

    public Lesson() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field in
     * one method without the other shifts every later value. A long of -1 means a null date, and
     * an int of -1 means a null event code.
     */
    protected Lesson(Parcel in) {
        mEvtId = in.readInt();
        long tmpMEvtDate = in.readLong();
        mEvtDate = tmpMEvtDate == -1 ? null : new Date(tmpMEvtDate);
        int tmpMEvtCode = in.readInt();
        // The code is restored by ordinal, which makes it depend on the EventCode declaration
        // order.
        mEvtCode = tmpMEvtCode == -1 ? null : EventCode.values()[tmpMEvtCode];
        mAuthorId = in.readString();
        mAuthorName = in.readString();
        mSubjectId = in.readInt();
        mSubjectCode = in.readString();
        mSubjectDescription = in.readString();
        mEvtHPos = in.readInt();
        mEvtDuration = in.readDouble();
        mLessonType = in.readString();
        mArgument = in.readString();
        mNotes = in.readString();
        long tmpMEvtDtInsert = in.readLong();
        mEvtDtInsert = tmpMEvtDtInsert == -1 ? null : new Date(tmpMEvtDtInsert);
        mSigStamp = in.readString();
        mClassId = in.readInt();
        mUser = in.readString();
        mStudentStatus = in.createTypedArrayList(StudentHourStatus.CREATOR);
    }

    public static final Creator<Lesson> CREATOR = new Creator<Lesson>() {
        @Override
        public Lesson createFromParcel(Parcel in) {
            return new Lesson(in);
        }

        @Override
        public Lesson[] newArray(int size) {
            return new Lesson[size];
        }
    };

    /**
     * Orders by date, then hour position, then event code declaration order. For example, two
     * lessons on the same date with hour positions 2 and 3 give a negative result for the first;
     * with equal positions, LSF0 sorts before LSC0, and LSC0 before LSS0.
     */
    @Override
    public int compareTo(Lesson lesson) {
        if (mEvtDate.equals(lesson.mEvtDate)) {
            if (mEvtHPos == lesson.mEvtHPos) {
                return mEvtCode.compareTo(lesson.mEvtCode);
            } else
                return ((Integer) mEvtHPos).compareTo(lesson.mEvtHPos);
        }

        return mEvtDate.compareTo(lesson.mEvtDate);
    }

    /**
     * Builds the display text from the argument, using the lbl_no_argument string when none is
     * set. LSF0 fills lbl_arguments with the lesson type and LSC0 fills it with the
     * lbl_compresenza label, and both results are parsed as HTML. LSS0 returns the bare argument
     * text with no HTML parsing.
     */
    public Spanned getArgument(Context context) {
        String noArg = mArgument;
        if (noArg == null)
            noArg = context.getString(R.string.lbl_no_argument);
        switch (mEvtCode) {
            case LSF0:
                return Html.fromHtml(context.getString(R.string.lbl_arguments, mLessonType, noArg));
            case LSC0:
                return Html.fromHtml(context.getString(R.string.lbl_arguments, context.getString(R.string.lbl_compresenza), noArg));
            case LSS0:
                return new SpannedString(noArg);
            default:
                return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Event code
     */
    public enum EventCode {
        /**
         * Constants are parceled by ordinal, so their order is part of the Parcel format.
         */
        LSF0,
        LSC0,
        LSS0
    }

    @Override
    public boolean save() {
        // Each child gets this lesson's user and event id before it is saved, so it links to this
        // lesson, and all children are saved before the lesson. The return value reflects only the
        // lesson's own save.
        if (mStudentStatus != null) {
            for (StudentHourStatus status : mStudentStatus) {
                status.setUser(mUser);
                status.setEventId(mEvtId);
                status.save();
            }
        }

        return super.save();
    }

    @Override
    public boolean update() {
        // Same propagation as save, except that each status is updated rather than saved.
        if (mStudentStatus != null) {
            for (StudentHourStatus status : mStudentStatus) {
                status.setUser(mUser);
                status.setEventId(mEvtId);
                status.update();
            }
        }

        return super.update();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null dates and a null code are written as -1 so the Parcel constructor can tell them
        // apart. The list goes last through writeTypedList, to pair with createTypedArrayList.
        dest.writeInt(this.mEvtId);
        dest.writeLong(this.mEvtDate != null ? this.mEvtDate.getTime() : -1);
        dest.writeInt(this.mEvtCode == null ? -1 : this.mEvtCode.ordinal());
        dest.writeString(this.mAuthorId);
        dest.writeString(this.mAuthorName);
        dest.writeInt(this.mSubjectId);
        dest.writeString(this.mSubjectCode);
        dest.writeString(this.mSubjectDescription);
        dest.writeInt(this.mEvtHPos);
        dest.writeDouble(this.mEvtDuration);
        dest.writeString(this.mLessonType);
        dest.writeString(this.mArgument);
        dest.writeString(this.mNotes);
        dest.writeLong(this.mEvtDtInsert != null ? this.mEvtDtInsert.getTime() : -1);
        dest.writeString(this.mSigStamp);
        dest.writeInt(this.mClassId);
        dest.writeString(this.mUser);
        dest.writeTypedList(this.mStudentStatus);
    }

    @Override
    public String toString() {
        return "Lesson{" +
                "mEvtId=" + mEvtId +
                ", evtDate=" + mEvtDate +
                ", evtCode=" + mEvtCode +
                ", mAuthorId='" + mAuthorId + '\'' +
                ", mAuthorName='" + mAuthorName + '\'' +
                ", subjectId=" + mSubjectId +
                ", mSubjectCode='" + mSubjectCode + '\'' +
                ", mSubjectDescription='" + mSubjectDescription + '\'' +
                ", evtHPos=" + mEvtHPos +
                ", evtDuration=" + mEvtDuration +
                ", lessonType='" + mLessonType + '\'' +
                ", mArgument='" + mArgument + '\'' +
                ", notes='" + mNotes + '\'' +
                ", mEvtDtInsert=" + mEvtDtInsert +
                ", sigStamp='" + mSigStamp + '\'' +
                ", classId=" + mClassId +
                ", user='" + mUser + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // Hashes by event id alone, matching equals, so lessons with the same id collapse into one
        // entry in hash sets.
        return mEvtId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Using getClass rather than instanceof means a subclass instance never equals a plain
        // Lesson with the same id.
        if (o == null || getClass() != o.getClass())
            return false;

        Lesson lesson = (Lesson) o;

        return mEvtId == lesson.mEvtId;

    }

    public int getEvtId() {
        return mEvtId;
    }

    public Date getEvtDate() {
        return mEvtDate;
    }

    public EventCode getEvtCode() {
        return mEvtCode;
    }

    public String getAuthorId() {
        return mAuthorId;
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public int getSubjectId() {
        return mSubjectId;
    }

    public String getSubjectCode() {
        return mSubjectCode;
    }

    public String getSubjectDescription() {
        return mSubjectDescription;
    }

    public int getHourPosition() {
        return mEvtHPos;
    }

    public double getEvtDuration() {
        return mEvtDuration;
    }

    public String getLessonType() {
        return mLessonType;
    }

    public String getArgument() {
        return mArgument;
    }

    public String getNotes() {
        return mNotes;
    }

    public Date getEvtDtInsert() {
        return mEvtDtInsert;
    }

    public String getSigStamp() {
        return mSigStamp;
    }

    public int getClassId() {
        return mClassId;
    }

    public void setClassId(int classId) {
        mClassId = classId;
    }

    public String getUser() {
        return mUser;
    }

    public void setUser(String user) {
        mUser = user;
    }

    @Override
    public AttachedTo.Attach toAttach() {
        // The attach target and the share target are both identified by event id with the LESSON
        // target type.
        return new AttachedTo.Attach(mEvtId, DidatticaAction.TargetType.LESSON);
    }

    @Override
    public SharedWith.Share toShare() {
        return new SharedWith.Share(mEvtId, DidatticaAction.TargetType.LESSON);
    }

    public boolean isMine() {
        // A lesson counts as the user's own only when it carries a signature stamp and its author
        // id equals the stored user.
        return getSigStamp() != null && getAuthorId().equals(getUser());
    }

    public Classe getClasse() {
        // getClasse caches its result in mClasse and getMyClasse in mMyClasse. A miss (null)
        // queries again on the next call.
        if (mClasse == null) {
            // The regType filter picks a class row that has a register type; getMyClasse instead
            // requires isMine to be true for the same user and class id.
            mClasse = (Classe) SQLite.select()
                    .from(Classe.class)
                    .where(Classe_Table.user.is(mUser))
                    .and(Classe_Table.mClassId.is(mClassId))
                    .and(Classe_Table.regType.isNotNull())
                    .querySingle();
        }

        return mClasse;
    }

    public Classe getMyClasse() {
        if (mMyClasse == null) {
            mMyClasse = (Classe) SQLite.select()
                    .from(Classe.class)
                    .where(Classe_Table.user.is(mUser))
                    .and(Classe_Table.mClassId.is(mClassId))
                    .and(Classe_Table.isMine.is(true))
                    .querySingle();
        }

        return mMyClasse;
    }

    @Override
    public Drawable getIcon(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_lezioni_black_24dp, context.getTheme());
    }

    @Override
    public String getName() {
        // Formats the date as day/month followed by the argument; for example, a lesson on 5 March
        // with argument Fractions gives "05/03 Fractions".
        return String.format(Locale.getDefault(), "%s %s", DateUtils2.format(mEvtDate, "dd/MM"), mArgument);
    }
}
