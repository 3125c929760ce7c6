/*
 * Records one student's status code for one lesson event under a user, stored through DBFlow and
 * passed as a Parcelable. The lesson is loaded lazily from the Lesson table by event id and user,
 * and isMine defers to that lesson. getPlainStatus and getColor turn the status code into a
 * localized string and a color resource. Only the student id, event id, status and user cross a
 * Parcel; the cached lesson does not, so a rebuilt object queries it again.
 */
package eu.dalmelia.classevivadocente.models.student;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Lesson;
import eu.dalmelia.classevivadocente.models.Lesson_Table;

import com.raizlabs.android.dbflow.structure.BaseModel;

import androidx.core.content.res.ResourcesCompat;

public class StudentHourStatus extends BaseModel implements Parcelable {

    /**
     * SerializedName ties these three fields to the JSON keys evtId, studentId and status; mUser
     * carries no annotation and is set through setUser.
     */
    @SerializedName("evtId")
    int mEventId;
    @SerializedName("studentId")
    int mStudentId;
    @SerializedName("status")
    Status mStatus;
    String mUser;
    Lesson mLesson;

    public StudentHourStatus() {

    }

    /**
     * Resolves the resource id from getColor() into an actual color value using the context's
     * theme.
     */
    public int getColor(Context ctx) {
        return ResourcesCompat.getColor(ctx.getResources(), getColor(), ctx.getTheme());
    }

    public int getEventId() {
        return mEventId;
    }

    public Lesson getLesson() {
        // The lesson is queried once and then cached. A null result is not cached, so a missing
        // lesson is queried again on each call. A later setEventId or setUser does not refresh a
        // lesson that is already cached.
        if(mLesson == null) {
            mLesson = SQLite.select()
                    .from(Lesson.class)
                    .where(Lesson_Table.id.is(mEventId))
                    .and(Lesson_Table.user.is(mUser))
                    .querySingle();
        }

        return mLesson;
    }

    public String getPlainStatus(Context context) {
        String statusStr;
        // Each of the five Status constants picks its own string resource.
        switch (mStatus) {
            case HAB0:
                statusStr = context.getString(R.string.AL);
                break;
            case HAT1:
                statusStr = context.getString(R.string.PX);
                break;
            case HAT0:
                statusStr = context.getString(R.string.PL);
                break;
            case HAT3:
                statusStr = context.getString(R.string.PD);
                break;
            case HNN0:
                statusStr = context.getString(R.string.XO);
                break;
            default:
                statusStr = null;

        }

        return statusStr;
    }

    public Status getStatus() {
        return mStatus;
    }

    public int getStudentId() {
        return mStudentId;
    }

    public boolean isMine() {
        Lesson lesson = getLesson();
        return lesson != null && lesson.isMine();
    }

    public void setEventId(int eventId) {
        mEventId = eventId;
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
        dest.writeInt(this.mStudentId);
        dest.writeInt(this.mEventId);
        // The status travels as its ordinal with -1 for null, and the reader maps it back through
        // Status.values().
        dest.writeInt(this.mStatus == null ? -1 : this.mStatus.ordinal());
        dest.writeString(this.mUser);
    }

    protected StudentHourStatus(Parcel in) {
        this.mStudentId = in.readInt();
        this.mEventId = in.readInt();
        int tmpMStatus = in.readInt();
        this.mStatus = tmpMStatus == -1 ? null : Status.values()[tmpMStatus];
        this.mUser = in.readString();
    }

    public int getColor() {
        int colorResId;
        // HNN0 and HAT1 share the gray, HAT0 and HAT3 share the buono color, and the default
        // covers any constant not listed.
        switch (mStatus) {
            case HNN0: {
                colorResId = android.R.color.darker_gray;
                break;
            }
            case HAB0: {
                colorResId = R.color.insuff;
                break;
            }
            case HAT1: {
                colorResId = android.R.color.darker_gray;
                break;
            }
            case HAT0:
            case HAT3: {
                colorResId = R.color.buono;
                break;
            }
            default: {
                colorResId = R.color.md_black_1000;
            }
        }

        return colorResId;
    }

    public static final Creator<StudentHourStatus> CREATOR = new Creator<StudentHourStatus>() {
        @Override
        public StudentHourStatus createFromParcel(Parcel in) {
            return new StudentHourStatus(in);
        }

        @Override
        public StudentHourStatus[] newArray(int size) {
            return new StudentHourStatus[size];
        }
    };

    /**
     * Constant order matters because parcels store ordinals, while the database table stores the
     * constant names.
     */
    public enum Status {
        HAT0,
        HAT1,
        HAT3,
        HAB0,
        HNN0;
    }
}
