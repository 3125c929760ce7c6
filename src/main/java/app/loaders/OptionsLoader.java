/*
 * Options come directly from Options.getOptions on a local load. Network results are saved and
 * delivered on the calling thread, because neither path uses runInBackground or runOnMain.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;
import eu.dalmelia.classevivadocente.models.Options;
import retrofit2.Call;

public class OptionsLoader extends ApiLoader<Options, TeacherApi> {

    public OptionsLoader (Context context, ApiProvider<TeacherApi> api) {
        super(context, api);
    }

    @Override
    void loadLocal () {
        Options options = Options.getOptions();
        if (callback != null) callback.onResult(options);
    }

    @Override
    public void onResult (String eTag, int code, Options data) {
        // The eTag that arrives with the result is passed to setUser before the options are saved
        // and delivered.
        data.setUser(eTag);
        data.save();
        if (callback != null) callback.onResult(data);
    }

    @Override
    public void saveETag (String eTag) {
        // Nothing to do here
    }

    @Override
    public Call<Options> create (String eTag) {
        return getApi().getOptions(eTag);
    }

    @Override
    public ApiLoader<Options, TeacherApi> clone () {
        return new OptionsLoader(context, apiProvider);
    }
}
