/*
 * Loads agenda events for a date range, either for one class or for the user, from local storage
 * or from the teacher API. execute or loadAgenda puts the filter and dates into fields, and load
 * checks both dates before handing off to the base loader, which runs loadLocal for the stored
 * copy or create for a network call. On a network result, onResult snapshots the fields, and a
 * background task saves the list under the same filter and range, sorts it by start time and posts
 * it to the callback on the main thread.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;

import eu.dalmelia.classevivadocente.models.Agenda;
import eu.dalmelia.classevivadocente.models.Classe;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.util.DateUtils2;

import request.RequestEntry;

import retrofit2.Call;

public class AgendaRequest extends ApiLoader<List<Agenda>, TeacherApi> {
	
	private Classe classFilter;
	private Date startDate;
	private Date endDate;
	
	public AgendaRequest(Context context, ApiProvider<TeacherApi> apiProvider) {
		super(context, apiProvider);
	}
	
	private void deliverAgenda(List<Agenda> agenda) {
		if (callback != null) callback.onResult(agenda);
	}
	
	private void loadAgenda(Classe classFilter, Date startDate, Date endDate) {
		// The class variant is used when a filter is set, which matches how filterAgenda saves, so
		// a list is read back under the same filter and range it was stored with.
		List<Agenda> agenda = classFilter != null ? storage.getClassAgenda(classFilter, startDate, endDate) :
				storage.getAgendaInRange(startDate, endDate);
		
		runOnMain(() -> deliverAgenda(agenda));
	}
	
	private static int compareByStart(Agenda a, Agenda b) {
		return a.getEvtDatetimeBegin().compareTo(b.getEvtDatetimeBegin());
	}
	
	private void deliverFilteredAgenda(List<Agenda> agenda) {
		if (callback != null) callback.onResult(agenda);
	}
	
	private void filterAgenda(Classe classFilter, List<Agenda> agenda,
	                          Date startDate, Date endDate) {
		if (classFilter != null) storage.saveClassAgenda(agenda, classFilter, startDate, endDate);
		else storage.saveAgenda(agenda, startDate, endDate);
		
		// Sorts the list in place by event start, so the callback receives events in ascending
		// start order.
		Collections.sort(agenda, AgendaRequest::compareByStart);
		runOnMain(() -> deliverFilteredAgenda(agenda));
	}
	
	/**
	 * Fields stay set after the call, so a later loadAgenda keeps this class filter unless
	 * reset() has cleared it.
	 */
	public void execute(LoadMode mode, Classe classFilter, Date startDate, Date endDate) {
		this.classFilter = classFilter;
		this.startDate = startDate;
		this.endDate = endDate;
		load(mode);
	}
	
	public void loadAgenda(LoadMode mode, Date startDate, Date endDate) {
		this.startDate = startDate;
		this.endDate = endDate;
		load(mode);
	}
	
	@Override
	public void onResult(String tag, int rows, List<Agenda> agenda) {
		// The fields are copied into locals before the background hop, so a later execute or reset
		// on this instance cannot change the filter or range the task saves under.
		Classe classFilter = this.classFilter;
		Date startDate = this.startDate;
		Date endDate = this.endDate;
		runInBackground(() -> filterAgenda(classFilter, agenda, startDate, endDate));
	}
	
	@Override
	public Call<List<Agenda>> create(String etag) {
		// The ETag key follows the same class or no-class split as saveETag, so a stored tag is
		// found only for the exact filter and range. Dates are sent as eight digits: year, month,
		// day.
		String request = classFilter != null ?
				RequestEntry.forAgendaByClassAndDateRange(classFilter, startDate, endDate).getETag() :
				RequestEntry.forAgendaByDateRange(startDate, endDate).getETag();
		String start = DateUtils2.format(startDate, "yyyyMMdd");
		String end = DateUtils2.format(endDate, "yyyyMMdd");
		return this.classFilter != null ? getApi().getAllAgenda(request, etag,
				classFilter.getClassType(), classFilter.getClassId(), start, end) :
				getApi().getMyAgenda(request, etag, start, end);
	}
	
	@Override
	public void saveETag(String tag) {
		if (classFilter != null) RequestEntry.forAgendaByClassAndDateRange(classFilter, startDate, endDate)
				.setETag(tag);
		else RequestEntry.forAgendaByDateRange(startDate, endDate).setETag(tag);
	}
	
	@Override
	void reset() {
		this.classFilter = null;
		this.startDate = null;
		this.endDate = null;
	}
	
	@Override
	public void load(LoadMode mode) {
		// Every variant needs both dates, so a null start or end fails here before any storage or
		// network work begins.
		if (startDate == null || endDate == null) throw new IllegalArgumentException();
		super.load(mode);
	}
	
	@Override
	void loadLocal() {
		Date startDate = this.startDate;
		Date endDate = this.endDate;
		Classe classFilter = this.classFilter;
		runInBackground(() -> loadAgenda(classFilter, startDate, endDate));
	}
	
	@Override
	public AgendaRequest clone() {
		return new AgendaRequest(context, apiProvider);
	}
}
