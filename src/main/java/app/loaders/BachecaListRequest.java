/*
 * Loads the full noticeboard list, from storage through loadLocal or from the API through create.
 * It uses a single ETag entry because the request has no parameters. A network result is saved to
 * storage on a background thread and then passed to the callback on the main thread, and a stored
 * read takes the same background-then-main path.
 */
package app.loaders;

import android.content.Context;

import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;

import java.util.List;

import app.quaveza.api.TeacherApi;

import request.RequestEntry;

import retrofit2.Call;

public class BachecaListRequest extends ApiLoader<List<Bacheca>, TeacherApi> {
	
	public BachecaListRequest(Context context, ApiProvider<TeacherApi> apiProvider) {
		super(context, apiProvider);
	}

	private void loadBacheca() {
		List<Bacheca> bacheca = storage.getBacheca();
		runOnMain(() -> deliverLoaded(bacheca));
	}

	private void deliverBacheca(List<Bacheca> list) {
		if (callback != null) callback.onResult(list);
	}

	private void applyBacheca(List<Bacheca> bacheca) {
		// The save runs before delivery, so the callback fires only after storage holds the new
		// list.
		storage.saveBacheca(bacheca);
		runOnMain(() -> deliverBacheca(bacheca));
	}

	private void deliverLoaded(List<Bacheca> list) {
		if (callback != null) callback.onResult(list);
	}

	@Override
	public void onResult(String tag, int rows, List<Bacheca> bacheca) {
		runInBackground(() -> applyBacheca(bacheca));
	}

	@Override
	public Call<List<Bacheca>> create(String etag) {
		String request = RequestEntry.forBacheca().getETag();
		return getApi().getNoticeboard(request, etag);
	}

	@Override
	public void saveETag(String tag) {
		RequestEntry.forBacheca().setETag(tag);
	}

	@Override
	void loadLocal() {
		runInBackground(this::loadBacheca);
	}

	@Override
	public BachecaListRequest clone() {
		return new BachecaListRequest(context, apiProvider);
	}
}
