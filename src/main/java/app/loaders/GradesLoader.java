/*
 * Loads grades either for the user as a whole or for one subject of one class, depending on the
 * class and subject set by loadForClassSubject. A null subject selects the general grades
 * endpoint, ETag entry and save method, and a non-null subject selects the per-subject ones. Saves
 * and local reads run on a new thread, and results reach the callback on the main thread. reset
 * clears both fields when a request finishes.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.Subject;

import java.util.List;

import request.RequestEntry;

// loader which gets grades for a single subject or class
public class GradesLoader extends ApiLoader<List<Grade>, TeacherApi> {
  /**
   * Read only when subject is non-null. create then calls methods on it, so a subject without a
   * class fails there.
   */
  private Classe schoolClass;
  private Subject subject;

  public GradesLoader(Context context, ApiProvider<TeacherApi> providerApi) {
    super(context, providerApi);
  }

  // Method used to deliver the result to the callback parameter
  private void deliverGrades(List<Grade> result) {
    if (callback != null) {
      callback.onResult(result);
    }
  }

  // Method used to load the local grades only
  private void loadLocalGrades(final Classe schoolClass, final Subject subject) {
    List<Grade> grades = storage.getGrades(schoolClass, subject);
    runOnMain(() -> deliverGrades(grades));
  }

  private void deliverSavedGrades(List<Grade> result) {
    if (callback != null) {
      callback.onResult(result);
    }
  }

  // Method used to save grades
  private void saveGrades(Subject subject, final List<Grade> grades) {
    // What kind of save method should we use?
    if(subject == null) {
      storage.saveGrades(grades);
    } else {
      storage.saveSubjectGrades(grades, subject.getId());
    }
    runOnMain(() -> deliverSavedGrades(grades));
  }

  @Override
  public void onResult(String eTag, int code, List<Grade> envelope) {
    // Captured before the thread starts, so the save uses this response's subject even after
    // reset.
    Subject subject = this.subject;
    runInBackground(() -> saveGrades(subject, envelope));
  }

  @Override
  public retrofit2.Call<List<Grade>> create(String eTag) {
    if(subject == null) {
      String key = RequestEntry.forGrades().getETag();
      retrofit2.Call<List<Grade>> call = getApi().getMyGrades(key, eTag);
      return call;
    } else {
      String key = RequestEntry.forGradesBySubject(schoolClass, subject).getETag();
      retrofit2.Call<List<Grade>> call = getApi().getGradesForSubject(key, eTag, schoolClass.getClassType(), schoolClass.getClassId(), subject.getId());
      return call;
    }
  }

  @Override
  public void saveETag(String eTag) {
    if (subject == null) {
      RequestEntry.forGrades().setETag(eTag);
    } else {
      RequestEntry.forGradesBySubject(schoolClass, subject).setETag(eTag);
    }
  }

  @Override
  void reset() {
    schoolClass = null;
    subject = null;
  }

  @Override
  void loadLocal() {
    Classe schoolClass = this.schoolClass;
    Subject subject = this.subject;
    // Local grades need both class and subject. Otherwise nothing is loaded and the callback is
    // not called, so FETCH with a null subject delivers only the remote result.
    if(schoolClass != null && subject != null) {
      runInBackground(() -> loadLocalGrades(schoolClass, subject));
    }
  }

  @Override
  public GradesLoader clone() {
    return new GradesLoader(context, apiProvider);
  }

  public void loadForClassSubject(LoadMode mode, Classe schoolClass, Subject subject) {
    this.schoolClass = schoolClass;
    this.subject = subject;
    load(mode);
  }
}
