/*
 * Loads lessons from storage or the teacher API in four shapes: a user date range, one class on a
 * single date, a class over a range, or a class and subject over a range. The public entry points
 * set some fields and then chain down to load(mode), which requires only a start date. Fields an
 * entry point does not touch keep their earlier values until reset. A network result is saved in
 * the matching shape and then read back from storage, so the callback receives the stored query
 * result rather than the raw response.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Lesson;
import eu.dalmelia.classevivadocente.models.Subject;

import java.util.Date;
import java.util.List;

import app.util.DateUtils2;

import request.RequestEntry;

import retrofit2.Call;

public class LessonRequest extends ApiLoader<List<Lesson>, TeacherApi> {
	
	private Classe classFilter;
	private Date startDate;
	private Date endDate;
	private Subject subject;
	
	public LessonRequest(Context context, ApiProvider<TeacherApi> apiProvider) {
		super(context, apiProvider);
	}
	
	/**
	 * Runs the storage query on a background thread. Both loadLocal and filterLessons end here, so
	 * both paths deliver through the same query.
	 */
	private void loadLessons(Date startDate, Date endDate, Classe classFilter, Subject subject) {
		runInBackground(() -> fetchLessonsFor(subject, classFilter, startDate, endDate));
	}
	
	private void deliverLessons(List<Lesson> lessons) {
		if (callback != null) callback.onResult(lessons);
	}
	
	private void fetchLessonsFor(Subject subject, Classe classFilter, Date startDate, Date endDate) {
		// The query is chosen by checking these cases in order. Class plus subject gives a subject
		// range. Class plus end gives a class range. End alone gives a user range. Class without
		// end gives one class day. Otherwise, the user's lessons on startDate are returned. For
		// example, a set class with a null subject and null end falls through to
		// getLessonsOnDateForClass.
		List<Lesson> agenda = subject != null && classFilter != null ?
				storage.getSubjectLessonsInRange(startDate, endDate, classFilter, subject) :
				classFilter != null && endDate != null ?
						storage.getClassLessonsInRange(startDate, endDate, classFilter) :
						endDate != null ? storage.getLessonsInRange(startDate, endDate) :
								classFilter != null && endDate == null ?
										storage.getLessonsOnDateForClass(startDate, classFilter) :
										storage.getLessonsOnDate(startDate);
		
		runOnMain(() -> deliverLessons(agenda));
	}
	
	private void filterLessons(Classe classFilter, List<Lesson> lessons,
	                           Date startDate, Date endDate, Subject subject) {
		// The save shape mirrors create: no class saves a user range, class with end saves a class
		// range, and class without end saves one class day. The subject plays no part in how
		// lessons are saved.
		if (classFilter == null) storage.saveLessonsInRange(lessons, startDate, endDate);
		else if (endDate != null)
			storage.saveClassLessonsInRange(lessons, classFilter, startDate, endDate);
		else storage.saveLessonsOnDate(lessons, classFilter, startDate);
		loadLessons(startDate, endDate, classFilter, subject);
	}
	
	/**
	 * Sets the subject, then the end date, then the class and start date through the chained
	 * overloads, and then loads.
	 */
	public void load(LoadMode mode, Classe classFilter, Subject subject,
	                           Date startDate, Date endDate) {
		this.subject = subject;
		loadForClassRange(mode, classFilter, startDate, endDate);
	}
	
	/**
	 * Does not touch subject, so any subject set by an earlier call stays in effect.
	 */
	public void loadForClassRange(LoadMode mode, Classe classFilter, Date startDate, Date endDate) {
		this.endDate = endDate;
		load(mode, classFilter, startDate);
	}
	
	/**
	 * Changes only the dates. Any class filter or subject from an earlier call still applies
	 * unless reset() has cleared them.
	 */
	public void loadLessons(LoadMode mode, Date startDate, Date endDate) {
		this.startDate = startDate;
		this.endDate = endDate;
		load(mode);
	}
	
	public void load(LoadMode mode, Classe classFilter, Date startDate) {
		this.classFilter = classFilter;
		this.startDate = startDate;
		load(mode);
	}
	
	@Override
	public void onResult(String tag, int rows, List<Lesson> lessons) {
		Classe classFilter = this.classFilter;
		Date startDate = this.startDate;
		Date endDate = this.endDate;
		Subject subject = this.subject;
		runInBackground(() -> filterLessons(classFilter, lessons, startDate, endDate, subject));
	}
	
	@Override
	public Call<List<Lesson>> create(String etag) {
		// The start date is sent as eight digits: year, month, day. The end date is formatted only
		// on branches that send it, because the single-day branch has no end date.
		String start = DateUtils2.format(startDate, "yyyyMMdd");
		if (classFilter == null) {
			String request = RequestEntry.forLessonsByDateRange(startDate, endDate).getETag();
			String end = DateUtils2.format(endDate, "yyyyMMdd");
			return getApi().getMyLessons(request, etag, start, end);
		} else if (endDate != null) {
			String request = RequestEntry.forLessonsByClassAndDateRange(classFilter, startDate, endDate).getETag();
			String end = DateUtils2.format(endDate, "yyyyMMdd");
			return getApi().getStudentLessonsInRange(request, etag, classFilter.getClassType(), classFilter.getClassId(), start, end);
		} else {
			String request = RequestEntry.forLessonsByClassAndDate(classFilter, startDate).getETag();
			return getApi().getLessonsForDate(request, etag, classFilter.getClassType(), classFilter.getClassId(), start);
		}
	}
	
	@Override
	public void saveETag(String tag) {
		if (classFilter == null) {
			RequestEntry.forLessonsByDateRange(startDate, endDate).setETag(tag);
		} else if (endDate != null) {
			RequestEntry.forLessonsByClassAndDateRange(classFilter, startDate, endDate).setETag(tag);
		} else {
			RequestEntry.forLessonsByClassAndDate(classFilter, startDate).setETag(tag);
		}
	}
	
	@Override
	void reset() {
		this.classFilter = null;
		this.startDate = null;
		this.endDate = null;
		this.subject = null;
	}
	
	@Override
	public void load(LoadMode mode) {
		// Only the start date is required, because a null end date selects the single-day
		// variants.
		if (startDate == null) throw new IllegalArgumentException();
		super.load(mode);
	}
	
	@Override
	void loadLocal() {
		loadLessons(startDate, endDate, classFilter, subject);
	}
	
	@Override
	public LessonRequest clone() {
		return new LessonRequest(context, apiProvider);
	}
}
