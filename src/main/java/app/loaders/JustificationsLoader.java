/*
 * Fetches the justifications of one student in one class, as set by loadForStudent, saves them
 * with that class and student and delivers them on the main thread. load rejects a missing class
 * or student before any request. loadLocal throws, so only ONLINE finishes without an exception.
 * reset clears both fields when a request finishes.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Justification;
import eu.dalmelia.classevivadocente.models.student.Student;

import java.util.List;

import request.RequestEntry;

public class JustificationsLoader extends ApiLoader<List<Justification>, TeacherApi> {
  private Classe schoolClass;
  private Student student;

  public JustificationsLoader(Context context, ApiProvider<TeacherApi> providerApi) {
    super(context, providerApi);
  }

  private void deliverJustifications(List<Justification> justifications) {
    if (callback != null) {
      callback.onResult(justifications);
    }
  }

  private void saveAndDeliverJustifications(List<Justification> justifications, Classe theClass, Student student) {
    storage.saveJustifications(justifications, theClass, student);
    runOnMain(() -> deliverJustifications(justifications));
  }

  @Override
  public void onResult(String eTag, int code, List<Justification> envelope) {
    // Both fields are copied to locals so the background save keeps them after reset.
    Classe schoolClass = this.schoolClass;
    Student student = this.student;
    runInBackground(() -> saveAndDeliverJustifications(envelope, schoolClass, student));
  }

  @Override
  public retrofit2.Call<List<Justification>> create(String eTag) {
    String key = RequestEntry.forJustifications(schoolClass, student).getETag();
    // Shall we be using a general or filter approach
    if(schoolClass.getClassType().equals(Classe.ClassType.X)) {
      return getApi().getJustifications(key, student.getStudentId(), schoolClass.getClassName());
    } else {
      return getApi().getJustificationsByClass(key, student.getStudentId(), schoolClass.getClassId());
    }
  }

  @Override
  public void saveETag(String eTag) {
    RequestEntry.forJustifications(schoolClass, student).setETag(eTag);
  }

  @Override
  void reset() {
    this.schoolClass = null;
    this.student = null;
  }

  @Override
  public void load(LoadMode mode) {
    // Checked before super.load, so neither a request nor a local load starts with incomplete
    // input.
    if(schoolClass == null || student == null) {
      throw new IllegalArgumentException();
    }
    super.load(mode);
  }

  @Override
  void loadLocal() {
    throw new UnsupportedOperationException();
  }

  @Override
  public JustificationsLoader clone() {
    return new JustificationsLoader(context, apiProvider);
  }

  public void loadForStudent(LoadMode mode, Classe schoolClass, Student student) {
    this.schoolClass = schoolClass;
    this.student = student;

    load(mode);
  }
}
