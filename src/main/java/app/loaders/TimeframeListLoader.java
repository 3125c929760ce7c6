/*
 * Serves timeframes from storage and refreshes them from one of two API endpoints. Local reads use
 * getTimeframesByHour through runInBackground and deliver through runOnMain. Network results are
 * saved with saveTimeframes before delivery, and no ETag is persisted.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;
import eu.dalmelia.classevivadocente.models.Timeframes;
import retrofit2.Call;

import java.util.List;

public class TimeframeListLoader extends ApiLoader<List<Timeframes>, TeacherApi> {

    /**
     * When true, create calls getTimeframesFromApp, and when false it calls getTimeframes; reset
     * sets it back to false.
     */
    boolean useSecondEndpoint;

    public TimeframeListLoader (Context context, ApiProvider<TeacherApi> api) {
        super(context, api);
    }

    @Override
    void reset () {
        useSecondEndpoint = false;
    }

    @Override
    void loadLocal () {
        runInBackground(this::loadCachedTimeframes);
    }

    private void deliverTimeframes (List<Timeframes> timeframes) {
        if (callback != null) callback.onResult(timeframes);
    }

    private void saveTimeframes (List<Timeframes> timeframes) {
        storage.saveTimeframes(timeframes);
        runOnMain(() -> deliverTimeframes(timeframes));
    }

    private void loadCachedTimeframes () {
        List<Timeframes> timeframes = storage.getTimeframesByHour();
        runOnMain(() -> notifyCached(timeframes));
    }

    private void notifyCached (List<Timeframes> timeframes) {
        if (callback != null) callback.onResult(timeframes);
    }

    @Override
    public void onResult (String eTag, int code, List<Timeframes> data) {
        // The save runs in the background, and delivery is queued only after it completes.
        runInBackground(() -> saveTimeframes(data));
    }

    @Override
    public void saveETag (String eTag) {
    }

    @Override
    public Call<List<Timeframes>> create (String eTag) {
        return useSecondEndpoint ? getApi().getTimeframesFromApp(eTag) : getApi().getTimeframes(eTag);
    }

    @Override
    public ApiLoader<List<Timeframes>, TeacherApi> clone () {
        return new TimeframeListLoader(context, apiProvider);
    }

    /**
     * The flag is set before load because create reads it when it builds the call.
     */
    public void loadTimeframes (LoadMode mode, boolean useSecond) {
        useSecondEndpoint = useSecond;
        load(mode);
    }
}
