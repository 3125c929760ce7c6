/*
 * Fetches the skills summary for one class and subject, as set by loadSkills, saves it on a new
 * thread and delivers it to the callback on the main thread. The ETag entry is keyed by that class
 * and subject. load requires both to be set, and loadLocal throws, so only ONLINE avoids an
 * exception.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.SkillsAggregator;
import eu.dalmelia.classevivadocente.models.Subject;

import request.RequestEntry;

public class SkillsAggregatorLoader extends ApiLoader<SkillsAggregator, TeacherApi> {
  private Classe schoolClass;
  private Subject subject;

  public SkillsAggregatorLoader(Context context, ApiProvider<TeacherApi> providerApi) {
    super(context, providerApi);
  }

  private void deliverResult(SkillsAggregator result) {
    if (callback != null) {
      callback.onResult(result);
    }
  }

  private void storeAndDeliver(SkillsAggregator aggregator) {
    storage.saveSkills(aggregator);
    runOnMain(() -> deliverResult(aggregator));
  }

  @Override
  public retrofit2.Call<SkillsAggregator> create(String eTag) {
    // Relies on the null check in load, since both fields are dereferenced here.
    String key = RequestEntry.forSkills(schoolClass, subject).getETag();
    retrofit2.Call<SkillsAggregator> call = getApi().getSkills(key, eTag, schoolClass.getClassType(), schoolClass.getClassId(), subject.getId());
    return call;
  }

  @Override
  public void saveETag(String eTag) {
    RequestEntry.forSkills(schoolClass, subject).setETag(eTag);
  }

  @Override
  public ApiLoader<SkillsAggregator, TeacherApi> clone() {
    return new SkillsAggregatorLoader(context, apiProvider);
  }

  @Override
  void reset() {
    schoolClass = null;
    subject = null;
  }

  @Override
  public void load(LoadMode mode) {
    // Throws IllegalArgumentException when load is called directly without loadSkills setting both
    // values, or after reset has cleared them.
    if (schoolClass == null || subject == null) {
      throw new IllegalArgumentException();
    }
    super.load(mode);
  }

  @Override
  void loadLocal() {
    throw new UnsupportedOperationException();
  }

  public void loadSkills(LoadMode mode, Classe schoolClass, Subject subject) {
    this.schoolClass = schoolClass;
    this.subject = subject;
    load(mode);
  }

  @Override
  public void onResult(String eTag, int code, SkillsAggregator envelope) {
    // No field is captured, because saving and delivery need only the response itself.
    runInBackground(() -> storeAndDeliver(envelope));
  }

}
