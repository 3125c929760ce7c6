/*
 * Loads didactic folders for the current user, reading them from storage locally and refreshing
 * them remotely through a teacher list. loadRemote does not use the generic create and onResult
 * path, which throw UnsupportedOperationException here, and builds its own ApiRequest instead. A
 * successful sync saves the teachers through storage.saveTeachers, then reruns loadLocal through
 * runOnMain, so the callback receives folders re-read from storage rather than the network data.
 */
package app.loaders;

import android.content.Context;

import app.api.ApiRequest;
import app.quaveza.api.TeacherApi;
import app.core.StringUtils;
import eu.dalmelia.classevivadocente.models.Teacher;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.didattica.Folder;
import request.RequestCache;
import request.RequestEntry;
import retrofit2.Call;

import java.util.List;

public class FolderListLoader extends ApiLoader<List<Folder>, TeacherApi> {

    public FolderListLoader (Context context, ApiProvider<TeacherApi> api) {
        super(context, api);
    }

    @Override
    void loadLocal () {
        runInBackground(this::loadFolders);
    }

    @Override
    void loadRemote () {
        // The cached ETag is read once and captured by the call factory; ApiRequest supplies the
        // token that becomes the second argument.
        String key = RequestEntry.forDidattica().getETag();
        User user = storage.getUser();
        // clearFolders is registered as the ETag store, so a new ETag from this request is written
        // back to the forDidattica entry.
        new ApiRequest<List<Teacher>>(user, token -> createFolderCall(key, token))
                .setSuccessListener(this::onFoldersSynced)
                .setETagStore(FolderListLoader::clearFolders)
                .setFailureListener(pagingInfo)
                .setUnauthorizedHandler(filter)
                .setTimeoutListener(ordering)
                .setNotModifiedListener(errorListener)
                .execute();
    }

    @Override
    public void onResult (String eTag, int code, List<Folder> data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void saveETag (String eTag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Call<List<Folder>> create (String eTag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public FolderListLoader clone () {
        return new FolderListLoader(context, apiProvider);
    }

    private void loadFolders () {
        String studentId = StringUtils.stripOuterChars(storage.getUser().getIdentity());
        List<Folder> list = storage.getFolders(studentId);
        runOnMain(() -> deliverFolders(list));
    }

    private void deliverFolders (List<Folder> folders) {
        if (callback != null) callback.onResult(folders);
    }

    private Call<List<Teacher>> createFolderCall (String key, String token) {
        return getApi().getDidacticTeachers(key, token);
    }

    private void onFoldersSynced (String eTag, int code, List<Teacher> folders) {
        runInBackground(() -> saveFolders(folders));
    }

    private void saveFolders (List<Teacher> folders) {
        storage.saveTeachers(folders);
        // Reloading from storage means the callback gets Folder objects, while the network
        // returned Teacher objects.
        runOnMain(this::loadLocal);
    }

    /**
     * Writes the given eTag to the forDidattica cache entry; it can be static because it uses no
     * loader state.
     */
    private static void clearFolders (String eTag) {
        RequestCache entry = RequestEntry.forDidattica();
        entry.setETag(eTag);
    }
}
