/*
 * Loads the user's teacher list from storage or from the API, using one parameterless ETag entry.
 * A network result is saved with saveUserTeachers on a background thread and then delivered on the
 * main thread. The stored path reads getTeachers in the background and posts the list the same
 * way.
 */
package app.loaders;

import android.content.Context;

import eu.dalmelia.classevivadocente.models.Teacher;

import java.util.List;

import app.quaveza.api.TeacherApi;

import request.RequestEntry;

import retrofit2.Call;

public class TeacherRequest extends ApiLoader<List<Teacher>, TeacherApi> {
	
	public TeacherRequest(Context context, ApiProvider<TeacherApi> apiProvider) {
		super(context, apiProvider);
	}
	
	private void loadTeachers() {
		List<Teacher> teachers = storage.getTeachers();
		runOnMain(() -> deliverTeacherList(teachers));
	}
	
	private void deliverTeachers(List<Teacher> teachers) {
		if (callback != null) callback.onResult(teachers);
	}
	
	private void applyTeachers(List<Teacher> teachers) {
		storage.saveUserTeachers(teachers);
		runOnMain(() -> deliverTeachers(teachers));
	}
	
	private void deliverTeacherList(List<Teacher> teachers) {
		if (callback != null) callback.onResult(teachers);
	}
	
	@Override
	public void onResult(String tag, int rows, List<Teacher> teachers) {
		runInBackground(() -> applyTeachers(teachers));
	}
	
	@Override
	public Call<List<Teacher>> create(String etag) {
		String request = RequestEntry.forTeachers().getETag();
		return getApi().getTeachers(request, etag);
	}
	
	@Override
	public void saveETag(String tag) {
		RequestEntry.forTeachers().setETag(tag);
	}
	
	@Override
	void loadLocal() {
		runInBackground(this::loadTeachers);
	}
	
	@Override
	public TeacherRequest clone() {
		// The loader holds no request fields, so the clone matches the original apart from any
		// callback state held by the base loader.
		return new TeacherRequest(context, apiProvider);
	}
}
