/*
 * Serves the excused-reason list from storage and refreshes it from the API, storing each result
 * before delivering it. Storage reads and writes go through runInBackground and callbacks through
 * runOnMain. The ETag for this request lives in the RequestEntry.forExcusedReasons entry: create
 * reads it and saveETag writes it.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;
import eu.dalmelia.classevivadocente.models.student.ExcusedReason;
import request.RequestEntry;
import retrofit2.Call;

import java.util.List;

public class ExcusedReasonListLoader extends ApiLoader<List<ExcusedReason>, TeacherApi> {

    public ExcusedReasonListLoader (Context context, ApiProvider<TeacherApi> api) {
        super(context, api);
    }

    private void deliverReasons (List<ExcusedReason> reasons) {
        if (callback != null) callback.onResult(reasons);
    }

    private void saveReasons (List<ExcusedReason> reasons) {
        storage.saveExcusedReasons(reasons);
        // Delivery is queued only after saveExcusedReasons returns, so the callback never gets a
        // list that has not been stored yet.
        runOnMain(() -> deliverReasons(reasons));
    }

    private void notifyCachedReasons (List<ExcusedReason> reasons) {
        if (callback != null) callback.onResult(reasons);
    }

    private void loadReasons () {
        List<ExcusedReason> reasons = storage.getExcusedReasons();
        runOnMain(() -> notifyCachedReasons(reasons));
    }

    @Override
    void loadLocal () {
        runInBackground(this::loadReasons);
    }

    @Override
    public void onResult (String eTag, int code, List<ExcusedReason> data) {
        runInBackground(() -> saveReasons(data));
    }

    @Override
    public void saveETag (String eTag) {
        RequestEntry.forExcusedReasons().setETag(eTag);
    }

    @Override
    public Call<List<ExcusedReason>> create (String eTag) {
        // The stored ETag from the cache entry is sent as the first argument, and the eTag passed
        // to create is sent second.
        String key = RequestEntry.forExcusedReasons().getETag();
        return getApi().getExcusedReasons(key, eTag);
    }

    @Override
    public ApiLoader<List<ExcusedReason>, TeacherApi> clone () {
        return new ExcusedReasonListLoader(context, apiProvider);
    }
}
