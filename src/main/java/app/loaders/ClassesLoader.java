/*
 * Loads one of three class lists, chosen by a ClassFilter that loadForFilter stores in filter2
 * before it calls load. The same field picks the endpoint and ETag entry in create and saveETag,
 * the local query in loadLocal and the save method when a result arrives. reset clears the field
 * when a request finishes. Results are saved or read on a new thread and delivered to the callback
 * on the main thread.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;

import eu.dalmelia.classevivadocente.models.Classe;

import java.util.List;

import request.RequestEntry;

public class ClassesLoader extends ApiLoader<List<Classe>, TeacherApi> {
  /**
   * Current filter, null outside a load. A null value falls through to the extracurricular request
   * in create and to foreign classes in local loading.
   */
  private ClassFilter filter2;

  public ClassesLoader(Context context, ApiProvider<TeacherApi> providerApi) {
    super(context, providerApi);
  }

  private void deliverClasses(List<Classe> classes) {
    if (callback != null) {
      callback.onResult(classes);
    }
  }

  private void loadLocalClasses(ClassFilter filter) {
    List<Classe> classes;
    // Should we load extracurricular classes?
    if(ClassFilter.EXTRACURRICULAR_CLASSES.equals(filter)) {
      classes = storage.getClasses();
    } else {
      // Should we load only foreign or own classes?
      if(ClassFilter.MY_CLASSES.equals(filter)) {
        classes = storage.getOwnClasses();
      } else {
        // Reached for OTHER_CLASSES and also for a null filter.
        classes = storage.getForeignClasses();
      }
    }
    runOnMain(() -> deliverClasses(classes));
  }

  private void deliverSavedClasses(List<Classe> classes) {
    if (callback != null) {
      callback.onResult(classes);
    }
  }

  private void saveClasses(ClassFilter filter, final List<Classe> classes) {
    if(ClassFilter.EXTRACURRICULAR_CLASSES.equals(filter)) {
      // Inside this branch the MY_CLASSES comparison is false, so the flag passed is false.
      storage.saveClassesOfType(classes, ClassFilter.MY_CLASSES.equals(filter), Classe.ClassType.X);
    } else {
      storage.saveClasses(classes, ClassFilter.MY_CLASSES.equals(filter));
    }
    runOnMain(() -> deliverSavedClasses(classes));
  }

  @Override
  public void onResult(String eTag, int code, List<Classe> envelope) {
    // Copied to a local before the thread starts, so the background save sees the filter of this
    // response even if reset later nulls the field.
    ClassFilter filter = this.filter2;
    runInBackground(() -> saveClasses(filter, envelope));
  }

  @Override
  public retrofit2.Call<List<Classe>> create(String eTag) {
    retrofit2.Call<List<Classe>> call;
    if (ClassFilter.MY_CLASSES.equals(filter2)) {
      String key = RequestEntry.forMyClasses().getETag();
      call = getApi().getMyClasses(key, eTag);
    } else if (ClassFilter.OTHER_CLASSES.equals(filter2)) {
      String key = RequestEntry.forOtherClasses().getETag();
      call = getApi().getAllClasses(key, eTag);
    } else {
      String key = RequestEntry.forExtracurricularClasses().getETag();
      call = getApi().getExtracurricularClasses(key, eTag);
    }
    return call;
  }

  @Override
  public void saveETag(String eTag) {
    if (ClassFilter.MY_CLASSES.equals(filter2)) {
      RequestEntry.forMyClasses().setETag(eTag);
    } else if (ClassFilter.OTHER_CLASSES.equals(filter2)) {
      RequestEntry.forOtherClasses().setETag(eTag);
    } else if (ClassFilter.EXTRACURRICULAR_CLASSES.equals(filter2)) {
      RequestEntry.forExtracurricularClasses().setETag(eTag);
    }
  }

  @Override
  void reset() {
    filter2 = null;
  }

  @Override
  void loadLocal() {
    ClassFilter filter = this.filter2;
    runInBackground(() -> loadLocalClasses(filter));
  }

  @Override
  public ClassesLoader clone() {
    return new ClassesLoader(context, apiProvider);
  }

  public void loadForFilter(LoadMode mode, ClassFilter filter) {
    this.filter2 = filter;
    load(mode);
  }

  /**
   * Represents a filter that will help querying results more accurately.
   */
  public enum ClassFilter {
    MY_CLASSES,
    OTHER_CLASSES,
    EXTRACURRICULAR_CLASSES
  }
}
