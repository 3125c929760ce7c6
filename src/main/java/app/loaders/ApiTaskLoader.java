package app.loaders;

import android.content.Context;

import okhttp3.ResponseBody;

import app.quaveza.api.TeacherApi;

/**
 * Represents a loader that performs some generic requests.
 */
abstract class ApiTaskLoader extends ApiLoader<ResponseBody, TeacherApi> {

  /**
   * Loads ResponseBody results through TeacherApi; subclasses supply the call and local behaviour.
   */
  ApiTaskLoader(Context context, ApiProvider<TeacherApi> providerApi) {
    super(context, providerApi);
  }
}
