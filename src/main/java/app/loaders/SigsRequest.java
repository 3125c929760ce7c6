/*
 * Sends a delete call for one Sigs object through the teacher API and forwards the raw response
 * body to the callback. loadSigs stores the object and calls load. Nothing is cached, so loadLocal
 * and saveETag throw UnsupportedOperationException and local loading is unavailable.
 */
package app.loaders;

import android.content.Context;

import eu.dalmelia.classevivadocente.models.Sigs;

import okhttp3.ResponseBody;

import app.quaveza.api.TeacherApi;

import retrofit2.Call;

public class SigsRequest extends ApiTaskLoader {
	
	private Sigs sigs;
	
	public SigsRequest(Context context, ApiProvider<TeacherApi> apiProvider) {
		super(context, apiProvider);
	}
	@Override
	public Call<ResponseBody> create(String etag) {
		return getApi().deleteSigs(etag, sigs);
	}
	
	@Override
	public void saveETag(String tag) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public ApiLoader<ResponseBody, TeacherApi> clone() {
		return new SigsRequest(context, apiProvider);
	}
	
	@Override
	void loadLocal() {
		throw new UnsupportedOperationException();
	}
	
	public void loadSigs(LoadMode mode, Sigs sigs) {
		this.sigs = sigs;
		load(mode);
	}
	
	@Override
	public void onResult(String tag, int rows, ResponseBody body) {
		if (callback != null) callback.onResult(body);
	}
}
