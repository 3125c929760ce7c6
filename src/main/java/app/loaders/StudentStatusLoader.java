/*
 * Fetches the student statuses of one class on one day, saves the list with that class and date on
 * a new thread and delivers it to the callback on the main thread. loadStatus fixes the day to
 * today, and loadForClassOnDate takes it from the caller. Both then call load, which rejects a
 * missing class or date. loadLocal throws, so only ONLINE completes without an exception.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.student.StudentStatus;

import java.util.Date;
import java.util.List;

import app.util.DateUtils2;

import request.RequestEntry;

public class StudentStatusLoader extends ApiLoader<List<StudentStatus>, TeacherApi> {
  private Classe schoolClass;
  private Date date;

  public StudentStatusLoader(Context context, ApiProvider<TeacherApi> providerApi) {
    super(context, providerApi);
  }

  private void saveAndDeliver(List<StudentStatus> statuses, Classe schoolClass, Date date) {
    storage.saveStudentStatuses(statuses, schoolClass, date);
    runOnMain(() -> deliverStatuses(statuses));
  }

  private void deliverStatuses(List<StudentStatus> statuses) {
    if (callback != null) {
      callback.onResult(statuses);
    }
  }

  @Override
  public void onResult(String eTag, int code, List<StudentStatus> envelope) {
    // Copied so the save keeps this request's class and date after reset clears the fields.
    Classe schoolClass = this.schoolClass;
    Date date = this.date;
    runInBackground(() -> saveAndDeliver(envelope, schoolClass, date));
  }

  @Override
  public retrofit2.Call<List<StudentStatus>> create(String eTag) {
    String key = RequestEntry.forStudentsStatus(schoolClass, date).getETag();
    // The date is sent as eight digits: four for the year, then two each for month and day. The
    // ETag entry is keyed by class and date.
    String dataString = DateUtils2.format(date, "yyyyMMdd");
    retrofit2.Call<List<StudentStatus>> call = getApi().getStudentStatuses(key, eTag, schoolClass.getClassType(), schoolClass.getClassId(), dataString);
    return call;
  }

  @Override
  public void saveETag(String eTag) {
    RequestEntry.forStudentsStatus(schoolClass, date).setETag(eTag);
  }

  @Override
  void reset() {
    schoolClass = null;
    date = null;
  }

  @Override
  public void load(LoadMode mode) {
    if (schoolClass == null || date == null) {
      throw new IllegalArgumentException();
    }
    super.load(mode);
  }

  @Override
  void loadLocal() {
    throw new UnsupportedOperationException();
  }

  @Override
  public StudentStatusLoader clone() {
    return new StudentStatusLoader(context, apiProvider);
  }

  public void loadStatus(LoadMode mode, Classe schoolClass) {
    this.schoolClass = schoolClass;
    this.date = DateUtils2.today();
    load(mode);
  }

  public void loadForClassOnDate(LoadMode mode, Classe schoolClass, Date date) {
    this.schoolClass = schoolClass;
    this.date = date;
    load(mode);
  }
}
