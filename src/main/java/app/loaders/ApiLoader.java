package app.loaders;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.api.ApiRequest;
import app.api.helper.LoginHandler;
import app.db.DataRepository;

import eu.dalmelia.classevivadocente.models.User;

/**
 * Loads data from the api and from local sources.
 *
 * @param <T> the kind of data that is expected to be loaded.
 */
public abstract class ApiLoader<T, Api> implements Cloneable, ApiRequest.SuccessListener<T>, ApiRequest.CallFactory<T>, ApiRequest.ETagStore {
  /**
   * Thrown when no api is available
   */
  static class ApiUnavailableException extends RuntimeException {
    ApiUnavailableException() {
      // Unchecked, so load callers are not forced to handle a missing api.
      super("Can't perform this operation without apis");
    }
  }

  /**
   * Used to inform the source of some data when it's available.
   *
   * @param <T> the kind of data that is expected to be supplied back.
   */
  public interface ResultCallback<T> {
    void onResult(T data);
  }

  /**
   * Can be used to obtain an api instance when required.
   */
  public interface ApiProvider<Api> {
    Api get();
  }

  /**
   * Allows specifying what type of load we want to perform through via {@link ApiLoader#load(LoadMode)}.
   */
  public enum LoadMode {
    /**
     * Fetch the newest data from the server and also load data from local sources
     */
    FETCH,
    /**
     * Load data only from the server
     */
    ONLINE,
    /**
     * Load data only from local sources, such as Database
     */
    OFFLINE
  }
  /**
   * Created per loader instance in the constructor and shared by all the loader's background
   * tasks.
   */
  protected final DataRepository storage;
  final ApiProvider<Api> apiProvider;
  ResultCallback<T> callback;
  LoginHandler.FailureListener filter;
  ApiRequest.FailureListener pagingInfo;
  ApiRequest.TimeoutListener ordering;
  ApiRequest.NotModifiedListener errorListener;
  Context context;

  ApiLoader(Context context, ApiProvider<Api> providerApi) {
    this.context = context;
    this.apiProvider = providerApi;
    // helps us saving data locally
    storage = new DataRepository();
  }

  /**
   * Loads data according to the given mode.
   * In case a remote load is requested without an api, an {@link ApiUnavailableException} is thrown.
   *
   * @param mode the mode of load
   */
  public void load(LoadMode mode) {
    // FETCH starts the remote request before the local load, so the local result usually arrives
    // first; the two results may reach the callback in either order.
    switch(mode) {
      case FETCH:
        // The provider is asked again on every load, so the api can become available or vanish
        // between calls.
        if(apiProvider.get() != null) loadRemote();
        else throw new ApiUnavailableException();
        loadLocal();
        break;
      case ONLINE:
        if(apiProvider.get() != null) loadRemote();
        else throw new ApiUnavailableException();
        break;
      case OFFLINE:
        loadLocal();
        break;
    }
  }

  /**
   * setFinishListener(this::reset) clears request parameters after completion, so one instance
   * must not run overlapping requests with different parameters.
   */
  void loadRemote() {
    final User user = storage.getUser();
    new ApiRequest<>(user, this)
            .setSuccessListener(this)
            .setFailureListener(pagingInfo)
            .setUnauthorizedHandler(filter)
            .setTimeoutListener(ordering)
            .setNotModifiedListener(errorListener)
            .setETagStore(this)
            .setFinishListener(this::reset)
            .execute();
  }

  /**
   * get() is called twice; a provider that changes between the calls can still return null.
   */
  Api getApi() {
    // throw not-api-provided exception
    if(apiProvider.get() != null) {
      return apiProvider.get();
    } else throw new ApiUnavailableException();
  }

  protected final void runInBackground(Runnable runnable) {
    // A fresh thread per call with no pooling or ordering, so concurrent saves may finish in any
    // order.
    new Thread(runnable).start();
  }

  protected final void runOnMain(Runnable runnable) {
    // Posts to the main looper so callbacks can touch views.
    new Handler(Looper.getMainLooper()).post(runnable);
  }

  public ApiLoader<T, Api> setCallback(ResultCallback<T> callback) {
    this.callback = callback;
    return this;
  }

  public ApiLoader<T, Api> setPagingInfo(ApiRequest.FailureListener pagingInfo) {
    this.pagingInfo = pagingInfo;
    return this;
  }

  public ApiLoader<T, Api> setErrorListener(ApiRequest
                                                    .NotModifiedListener errorListener) {
    this.errorListener = errorListener;
    return this;
  }

  public ApiLoader<T, Api> setOrdering(ApiRequest.TimeoutListener ordering) {
    this.ordering = ordering;
    return this;
  }

  public ApiLoader<T, Api> setFilter(LoginHandler.FailureListener filter) {
    this.filter = filter;
    return this;
  }

  abstract void loadLocal();

  void reset() {
  }

  /**
   * Subclasses return a fresh loader with only context and provider; callbacks, listeners and load
   * parameters are not copied.
   */
  @Override
  public abstract ApiLoader<T, Api> clone();
}
