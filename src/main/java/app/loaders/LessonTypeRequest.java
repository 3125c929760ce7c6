/*
 * Loads the lesson types for one type category from storage or the teacher API. loadLessonType
 * sets the lessonType field and calls load, which rejects null. The field then decides both the
 * endpoint and the ETag key. Network results are saved under the captured type on a background
 * thread and delivered on the main thread.
 */
package app.loaders;

import android.content.Context;

import eu.dalmelia.classevivadocente.models.LessonType;
import eu.dalmelia.classevivadocente.models.LessonType.Type;

import java.util.List;

import app.quaveza.api.TeacherApi;

import request.RequestEntry;

import retrofit2.Call;

public class LessonTypeRequest extends ApiLoader<List<LessonType>, TeacherApi> {
	
	/**
	 * The field is public, so code can set it directly and call load(mode) without going through
	 * loadLessonType.
	 */
	public LessonType.Type lessonType;
	
	public LessonTypeRequest(Context context, ApiProvider<TeacherApi> api) {
		super(context, api);
	}
	
	private void loadLessonTypes(Type type) {
		List<LessonType> list = storage.getLessonTypes(type);
		runOnMain(() -> deliverList(list));
	}
	
	private void deliverLessonTypes(List<LessonType> types) {
		if (callback != null) callback.onResult(types);
	}
	
	private void applyLessonType(List<LessonType> types, Type lessonType) {
		storage.saveLessonTypes(types, lessonType);
		runOnMain(() -> deliverLessonTypes(types));
	}
	
	private void deliverList(List<LessonType> types) {
		if (callback != null) callback.onResult(types);
	}
	
	@Override
	public void onResult(String tag, int rows, List<LessonType> types) {
		// The type is captured before the background hop, so the save uses the type that was
		// current when the result arrived.
		LessonType.Type lessonType = this.lessonType;
		runInBackground(() -> applyLessonType(types, lessonType));
	}
	
	@Override
	public Call<List<LessonType>> create(String etag) {
		// STANDARD takes the first endpoint and ETag entry. Every other constant shares the second
		// endpoint and ETag entry.
		if (Type.STANDARD.equals(lessonType)) {
			String request = RequestEntry.forLessonStandardType().getETag();
			return getApi().getLessonTypes(request, etag);
		} else {
			String request = RequestEntry.forLessonScteType().getETag();
			return getApi().getSctLessonTypes(request, etag);
		}
	}
	
	@Override
	public void saveETag(String tag) {
		if (Type.STANDARD.equals(lessonType))
			RequestEntry.forLessonStandardType().setETag(tag);
		else RequestEntry.forLessonScteType().setETag(tag);
	}
	
	@Override
	public ApiLoader<List<LessonType>, TeacherApi> clone() {
		return new LessonTypeRequest(context, apiProvider);
	}
	
	@Override
	void reset() {
		this.lessonType = null;
	}
	
	@Override
	public void load(LoadMode mode) {
		if (lessonType == null) throw new IllegalArgumentException();
		super.load(mode);
	}
	
	@Override
	void loadLocal() {
		Type lessonType = this.lessonType;
		runInBackground(() -> loadLessonTypes(lessonType));
	}
	
	public void loadLessonType(LoadMode mode, LessonType.Type lessonType) {
		this.lessonType = lessonType;
		load(mode);
	}
}
