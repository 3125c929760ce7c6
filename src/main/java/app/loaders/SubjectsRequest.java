/*
 * Loads a class's subjects split into non-default and default lists, wrapped in
 * SubjectsComponents. loadForClass sets the class and calls load. loadLocal rebuilds the wrapper
 * from two separate storage reads. A network result is split into its two lists, each is saved for
 * the class on a background thread, and the wrapper is then delivered on the main thread. saveETag
 * is empty, so no ETag is kept here.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.SubjectsComponents;

import java.util.List;

import retrofit2.Call;

public class SubjectsRequest extends ApiLoader<SubjectsComponents, TeacherApi> {
	
	private Classe classFilter;
	
	public SubjectsRequest(Context context, ApiProvider<TeacherApi> apiProvider) {
		super(context, apiProvider);
	}
	
	private void deliverComponents(SubjectsComponents list) {
		if (callback != null) callback.onResult(list);
	}
	
	private void loadComponents(Classe classFilter) {
		List<Subject> normal = storage.getNonDefaultSubjects(classFilter);
		List<Subject> defaults = storage.getDefaultSubjects(classFilter);
		SubjectsComponents components = new SubjectsComponents(normal, defaults);
		runOnMain(() -> deliverComponents(components));
	}
	
	private void deliverUpdatedComponents(SubjectsComponents components) {
		if (callback != null) callback.onResult(components);
	}
	
	/**
	 * The two lists go to two different save calls, mirroring the two reads in loadComponents, so
	 * the stored pair rebuilds the same wrapper.
	 */
	private void applyClassToComponents(SubjectsComponents components, Classe classFilter) {
		List<Subject> normal = components.getSubjects();
		List<Subject> defaults = components.getDefaultSubjects();
		storage.saveNonDefaultSubjects(normal, classFilter);
		storage.saveSubjects(defaults, classFilter);
		runOnMain(() -> deliverUpdatedComponents(components));
	}
	
	@Override
	public void onResult(String tag, int rows, SubjectsComponents components) {
		// The class is captured before the background hop, so a reset or a later loadForClass
		// cannot change which class the save uses.
		Classe classFilter = this.classFilter;
		runInBackground(() -> applyClassToComponents(components, classFilter));
	}
	
	@Override
	public Call<SubjectsComponents> create(String etag) {
		// The class type is sent in its string form, together with the class id.
		return getApi().getSubjects(etag, classFilter.getClassType().toString(), classFilter.getClassId());
	}
	
	@Override
	void reset() {
		this.classFilter = null;
	}
	
	@Override
	void loadLocal() {
		Classe classFilter = this.classFilter;
		runInBackground(() -> loadComponents(classFilter));
	}
	
	@Override
	public SubjectsRequest clone() {
		return new SubjectsRequest(context, apiProvider);
	}
	
	public void loadForClass(LoadMode mode, Classe classFilter) {
		this.classFilter = classFilter;
		load(mode);
	}
	
	@Override
	public void saveETag(String tag) {
	}
}
