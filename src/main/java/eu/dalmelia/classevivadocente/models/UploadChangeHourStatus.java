/*
 * Builds the JSON body that reports per-student hour status changes for one lesson event. The
 * Builder sets the event id and sig stamp, either directly or from a Lesson. After build(), each
 * addStatus call appends a studentId with its old and new status to the "studentStatus" list. Gson
 * serializes the fields under the names given in @SerializedName.
 */
package eu.dalmelia.classevivadocente.models;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.models.student.StudentHourStatus;

import java.util.ArrayList;
import java.util.List;

public class UploadChangeHourStatus {
    public UploadChangeHourStatus() {
    }

    @SerializedName("studentStatus")
    List<UploadSingleHourStatus> mStatuses = new ArrayList<>();

    @SerializedName("evtId")
    int mEventId;

    @SerializedName("sigStamp")
    String mSigStamp;

    /**
     * Chains to this() so the object is built like a default one, with an empty status list,
     * before the builder's values are copied in.
     */
    private UploadChangeHourStatus(final Builder builder) {
        this();
        this.mEventId = builder.mEventId;
        this.mSigStamp = builder.mSigStamp;
    }

    /**
     * Statuses are sent as their toString() text. A null oldStatus or newStatus throws a
     * NullPointerException when it is converted. Entries are appended without checking for
     * duplicates, so the same student can appear more than once.
     */
    public void addStatus(int studentId, StudentHourStatus.Status oldStatus, StudentHourStatus
            .Status newStatus) {
        final UploadSingleHourStatus status = new UploadSingleHourStatus(studentId,
                oldStatus.toString(), newStatus.toString());
        mStatuses.add(status);
    }

    /**
     * Takes the student id and the current status from the stored hour status, so that status is
     * sent as oldStatus.
     */
    public void addStatus(StudentHourStatus hourStatus, StudentHourStatus.Status newStatus) {
        addStatus(hourStatus.getStudentId(), hourStatus.getStatus(), newStatus);
    }

    /**
     * Inner, non-static class whose three fields form one element of the "studentStatus" JSON
     * array.
     */
    class UploadSingleHourStatus {
        @SerializedName("studentId")
        int mStudentId;

        @SerializedName("oldStatus")
        String mOldStatus;

        @SerializedName("newStatus")
        String mNewStatus;

        UploadSingleHourStatus(int studentId, String oldStatus, String newStatus) {
            this.mStudentId = studentId;
            this.mOldStatus = oldStatus;
            this.mNewStatus = newStatus;
        }
    }

    public static final class Builder {
        private int mEventId;
        private String mSigStamp;

        public UploadChangeHourStatus build() {
            return new UploadChangeHourStatus(this);
        }

        public Builder eventId(final int eventId) {
            this.mEventId = eventId;
            return this;
        }

        /**
         * Shortcut that copies evtId and sigStamp from the lesson. A later eventId() or sigStamp()
         * call overrides these values.
         */
        public Builder lesson(final Lesson lesson) {
            return this.eventId(lesson.getEvtId())
                    .sigStamp(lesson.getSigStamp());
        }

        public Builder sigStamp(final String sigStamp) {
            this.mSigStamp = sigStamp;
            return this;
        }
    }
}
