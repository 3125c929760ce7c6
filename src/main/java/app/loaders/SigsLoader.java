/*
 * Sends a Sigs value to the API and passes the response straight to the callback without storing
 * it. loadSigs records the draft flag and the value before load, and create reads both: true calls
 * updateSigs, false calls addSigs. There is no local path and no ETag storage.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;
import eu.dalmelia.classevivadocente.models.Sigs;
import retrofit2.Call;

public class SigsLoader extends ApiLoader<Sigs, TeacherApi> {

    private boolean isDraft;
    private Sigs sigsValue;

    public SigsLoader (Context context, ApiProvider<TeacherApi> api) {
        super(context, api);
    }

    @Override
    void loadLocal () {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onResult (String eTag, int code, Sigs data) {
        // The response is delivered on the calling thread with no save step.
        if (callback != null) callback.onResult(data);
    }

    @Override
    public void saveETag (String eTag) {
        throw new UnsupportedOperationException();
    }

    public void loadSigs (LoadMode mode, boolean draft, Sigs value) {
        isDraft = draft;
        sigsValue = value;
        load(mode);
    }

    @Override
    public Call<Sigs> create (String eTag) {
        return isDraft ? getApi().updateSigs(eTag, sigsValue) : getApi().addSigs(eTag, sigsValue);
    }

    @Override
    public ApiLoader<Sigs, TeacherApi> clone () {
        return new SigsLoader(context, apiProvider);
    }
}
