/*
 * Fetches the pending events for one class and stores them for that class before delivery. The
 * class must be set, normally through load(mode, cls), before load runs, and reset clears it. Both
 * create and saveETag use it to pick the RequestEntry.forPendingEvents entry, and create also uses
 * it for the class type and id sent to the API. There is no local path.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.PendingEvent;
import request.RequestCache;
import request.RequestEntry;
import retrofit2.Call;

import java.util.List;

public class PendingEventListLoader extends ApiLoader<List<PendingEvent>, TeacherApi> {

    private Classe classe;

    public PendingEventListLoader (Context context, ApiProvider<TeacherApi> api) {
        super(context, api);
    }

    @Override
    void reset () {
        classe = null;
    }

    @Override
    public void load (LoadMode mode) {
        // A plain load(mode) after reset throws IllegalArgumentException, because create and
        // saveETag both need a class.
        if (classe == null) throw new IllegalArgumentException();
        super.load(mode);
    }

    @Override
    void loadLocal () {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onResult (String eTag, int code, List<PendingEvent> data) {
        // The class is captured now so that a later load cannot redirect where these
        // events are saved.
        Classe classeValue = classe;
        runInBackground(() -> syncEvents(data, classeValue));
    }

    @Override
    public void saveETag (String eTag) {
        RequestCache entry = RequestEntry.forPendingEvents(classe);
        entry.setETag(eTag);
    }

    @Override
    public Call<List<PendingEvent>> create (String eTag) {
        // The cached ETag is sent first and the incoming eTag second, followed by the class type
        // and id.
        String key = RequestEntry.forPendingEvents(classe).getETag();
        return getApi().getPendingEvents(key, eTag, classe.getClassType(), classe.getClassId());
    }

    @Override
    public PendingEventListLoader clone () {
        return new PendingEventListLoader(context, apiProvider);
    }

    public void load (LoadMode mode, Classe cls) {
        classe = cls;
        load(mode);
    }

    private void deliverEvents (List<PendingEvent> events) {
        if (callback != null) callback.onResult(events);
    }

    /**
     * savePendingEvents finishes before delivery is queued through runOnMain.
     */
    private void syncEvents (List<PendingEvent> events, Classe cls) {
        storage.savePendingEvents(events, cls);
        runOnMain(() -> deliverEvents(events));
    }
}
