/*
 * Loads the component aggregator for one class and subject pair. load(mode, classe, subject)
 * stores both values, and the one-argument load rejects either being null before the base loader
 * picks loadLocal or create. Storage is keyed by class id and subject id, while the API call also
 * sends the class type. A network result is saved under those ids on a background thread and
 * delivered on the main thread, and ETags are kept per class and subject pair.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.components.ComponentAggregator;

import request.RequestEntry;

import retrofit2.Call;

public class ComponentRequest extends ApiLoader<ComponentAggregator, TeacherApi> {
	
	private Classe classFilter;
	private Subject subject;
	
	public ComponentRequest(Context context, ApiProvider<TeacherApi> api) {
		super(context, api);
	}
	
	private void deliverAggregator(ComponentAggregator aggregator) {
		if (callback != null) callback.onResult(aggregator);
	}
	
	private void loadAggregator(int classId, int subjectId) {
		ComponentAggregator aggregator = storage.getComponents(classId, subjectId);
		runOnMain(() -> deliverAggregator(aggregator));
	}
	
	private void deliverUpdatedAggregator(ComponentAggregator aggregator) {
		if (callback != null) callback.onResult(aggregator);
	}
	
	private void applyAggregatorUpdate(ComponentAggregator aggregator, int classId, int subjectId) {
		storage.saveComponents(aggregator, classId, subjectId);
		runOnMain(() -> deliverUpdatedAggregator(aggregator));
	}
	
	@Override
	public void onResult(String tag, int rows, ComponentAggregator aggregator) {
		// The ids are read on the calling thread before the background hop, so a reset afterwards
		// cannot null the fields under the task. If the fields are already null at this point,
		// this line throws NullPointerException.
		int classId = classFilter.getClassId();
		int subjectId = subject.getId();
		runInBackground(() -> applyAggregatorUpdate(aggregator, classId, subjectId));
	}
	
	@Override
	public Call<ComponentAggregator> create(String etag) {
		String request = RequestEntry.forComponents(classFilter, subject).getETag();
		return getApi().getComponents(request, etag, classFilter.getClassType(), classFilter.getClassId(), subject.getId());
	}
	
	@Override
	public void saveETag(String etag) {
		RequestEntry.forComponents(classFilter, subject).setETag(etag);
	}
	
	@Override
	void reset() {
		this.classFilter = null;
		this.subject = null;
	}
	
	@Override
	public void load(LoadMode mode) {
		// This guards both paths, because loadLocal and create both dereference these fields.
		if (classFilter == null || subject == null) throw new IllegalArgumentException();
		super.load(mode);
	}
	
	@Override
	void loadLocal() {
		int classId = classFilter.getClassId();
		int subjectId = subject.getId();
		runInBackground(() -> loadAggregator(classId, subjectId));
	}
	
	@Override
	public ComponentRequest clone() {
		return new ComponentRequest(context, apiProvider);
	}
	
	/**
	 * Sets the target pair. The call to load(mode) resolves to the one-argument override above, so
	 * the null check still applies.
	 */
	public void load(LoadMode mode, Classe classFilter, Subject subject) {
		this.classFilter = classFilter;
		this.subject = subject;
		load(mode);
	}
}
