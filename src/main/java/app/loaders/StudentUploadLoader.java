/*
 * Uploads a student's status and passes the raw ResponseBody to the callback. upload stores the
 * student id, year, token and status in fields and then calls load, so create has them when it
 * builds the call. There is no local load and no ETag storage.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;
import eu.dalmelia.classevivadocente.models.student.UploadStudentStatus;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class StudentUploadLoader extends ApiTaskLoader {

    private String studentId;
    private int year;
    private String token;
    private UploadStudentStatus uploadStatus;

    public StudentUploadLoader (Context context, ApiProvider<TeacherApi> api) {
        super(context, api);
    }

    @Override
    void loadLocal () {
        // Nothing to load here
        throw new UnsupportedOperationException();
    }

    @Override
    public void onResult (String eTag, int code, ResponseBody data) {
        // There is no storage step: the response body goes to the callback just as it was
        // received.
        if (callback != null) callback.onResult(data);
    }

    @Override
    public void saveETag (String eTag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Call<ResponseBody> create (String eTag) {
        // The ETag argument comes first, and then the upload arguments that were stored by
        // upload.
        return getApi().uploadStudentStatus(eTag, studentId, year, token, uploadStatus);
    }

    @Override
    public ApiLoader<ResponseBody, TeacherApi> clone () {
        return new StudentUploadLoader(context, apiProvider);
    }

    /**
     * Each call overwrites all four fields, so create uses the arguments of the most recent
     * upload.
     */
    public void upload (LoadMode mode, String studentId, int year, String token, UploadStudentStatus status) {
        this.studentId = studentId;
        this.year = year;
        this.token = token;
        uploadStatus = status;
        load(mode);
    }
}
