/*
 * Loads one page of noticeboard entries, optionally narrowed by a search term, and stores each
 * page by its index. loadPage sets the term and the index and then calls load, which rejects the
 * unset index of -1 before the base loader runs loadLocal or create. A network result is saved
 * under the index captured at result time and delivered on the main thread.
 */
package app.loaders;

import android.content.Context;

import eu.dalmelia.classevivadocente.models.bacheca.BachecaResponse;

import app.quaveza.api.TeacherApi;

import request.RequestEntry;

import retrofit2.Call;

public class BachecaPageRequest extends ApiLoader<BachecaResponse, TeacherApi> {
	
	/**
	 * -1 means no page has been chosen. reset restores it, so load after reset throws until
	 * loadPage sets a real index.
	 */
	private int pageIndex = -1;
	private String searchTerm;
	
	public BachecaPageRequest(Context context, ApiProvider<TeacherApi> apiProvider) {
		super(context, apiProvider);
	}
	
	private void deliverResponse(BachecaResponse response) {
		if (callback != null) callback.onResult(response);
	}
	
	private void loadBachecaPage() {
		// Only the page index is passed to storage, here and in applyResponse. The search term is
		// not passed.
		BachecaResponse response = storage.getBachecaResponse(pageIndex);
		runOnMain(() -> deliverResponse(response));
	}
	
	private void deliverUpdatedResponse(BachecaResponse response) {
		if (callback != null) callback.onResult(response);
	}

	private void applyResponse(BachecaResponse response, int pageIndex) {
		storage.saveBachecaResponse(response, pageIndex);
		runOnMain(() -> deliverUpdatedResponse(response));
	}

	@Override
	public void onResult(String tag, int rows, BachecaResponse response) {
		// The index is copied before the background hop, so the save uses the index current when
		// the result arrived even if loadPage runs again.
		int pageIndex = this.pageIndex;
		runInBackground(() -> applyResponse(response, pageIndex));
	}
	
	@Override
	public Call<BachecaResponse> create(String etag) {
		String request = RequestEntry.forBachecaInfo(searchTerm, pageIndex).getETag();
		return getApi().markNoticeboardReadSimple(etag, searchTerm, pageIndex);
	}
	
	@Override
	public void saveETag(String tag) {
		RequestEntry.forBachecaInfo(searchTerm, pageIndex).setETag(tag);
	}
	
	@Override
	void reset() {
		this.pageIndex = -1;
		this.searchTerm = null;
	}
	
	@Override
	public void load(LoadMode mode) {
		if (pageIndex == -1) throw new UnsupportedOperationException();
		super.load(mode);
	}
	
	@Override
	void loadLocal() {
		runInBackground(this::loadBachecaPage);
	}
	
	@Override
	public BachecaPageRequest clone() {
		return new BachecaPageRequest(context, apiProvider);
	}
	
	public void loadPage(LoadMode mode, String searchTerm, int pageIndex) {
		this.pageIndex = pageIndex;
		this.searchTerm = searchTerm;
		load(mode);
	}
}
