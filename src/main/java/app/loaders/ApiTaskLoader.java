package app.loaders;

import android.content.Context;

import jd.i0_2;

import app.quaveza.api.TeacherApi;

/**
 * Represents a loader that performs some generic requests.
 */
abstract class ApiTaskLoader extends ApiLoader<i0_2, TeacherApi> {

  /**
   * Loads i0_2 results through TeacherApi; subclasses supply the call and local behaviour.
   */
  ApiTaskLoader(Context context, ApiProvider<TeacherApi> providerApi) {
    super(context, providerApi);
  }
}
