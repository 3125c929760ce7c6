/*
 * Reads class diary contents either from the local DataRepository for one date or from the teacher
 * API, and reports each list to a single optional listener. loadCachedDiary runs synchronously and
 * does nothing when no date was given. fetchDiary enqueues an asynchronous call, saves a non-null
 * body to storage and then passes the body on. The token sent with the request comes from the
 * stored user's role.
 */
package app.loaders;

import eu.dalmelia.classevivadocente.models.ContentsDiary;

import app.core.UserRole;

import app.quaveza.api.TeacherApi;

import app.db.DataRepository;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiaryRepository {
	
	public interface DiaryListener {
		void onDiaryLoaded(List<ContentsDiary> diary);
	}
	
	private DataRepository storage;
	private TeacherApi api;
	private String profileId;
	private String schoolCode;
	private Date date;
	private DiaryListener listener;
	
	public DiaryRepository(Date date, String profileId, String schoolCode, TeacherApi api) {
		this.date = date;
		this.profileId = profileId;
		this.schoolCode = schoolCode;
		this.api = api;
		// Storage is created here rather than passed in, so every instance has its own
		// DataRepository.
		this.storage = new DataRepository();
	}
	
	public void setListener(DiaryListener listener) {
		this.listener = listener;
	}
	
	private String resolveToken() {
		UserRole role = UserRole.fromUser(storage.getUser());
		// Returns null when the stored user maps to no role, and that null is passed straight into
		// the API call.
		return role != null ? role.toString() : null;
	}
	
	public void loadCachedDiary() {
		if (date != null) {
			List<ContentsDiary> cached = storage.getContentsDiary(date);
			if (listener != null) listener.onDiaryLoaded(cached);
		}
	}
	
	public void fetchDiary() {
		if (api != null) {
			api.getDiaryContents(schoolCode, profileId, resolveToken())
					.enqueue(new Callback<List<ContentsDiary>>() {
						@Override
						public void onResponse(Call<List<ContentsDiary>> call, Response<List<ContentsDiary>> result) {
							// A response with a null body leaves storage and the listener
							// untouched. onFailure reports nothing, so the listener hears only
							// about bodies that arrived.
							if (result.body() != null) {
								storage.saveDiaries(result.body());
								if (listener != null) listener.onDiaryLoaded(result.body());
							}
						}
						
						@Override
						public void onFailure(Call<List<ContentsDiary>> call, Throwable error) {
						}
					});
		}
	}
}
