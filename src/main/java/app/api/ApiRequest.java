package app.api;

import app.logging.Logger;

import app.api.helper.LoginHandler;
import app.core.StringUtils;

import eu.dalmelia.classevivadocente.models.User;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * You can fluently run a request with ApiRequest
 */
public class ApiRequest<T> {

    private User user;

    private SuccessListener<T> successListener;
    private FailureListener failureListener;
    private NotModifiedListener notModifiedListener;
    private LoginHandler.FailureListener unauthorizedHandler;
    private ApiRequest.ETagStore eTagStore;
    private ApiRequest.StatusListener statusListener;
    private ApiRequest.ErrorBodyListener errorBodyListener;
    private ApiRequest.FinishListener finishListener;
    private ApiRequest.TimeoutListener timeoutListener;
    private CallFactory<T> callFactory;

    /**
     * Create an ApiRequest instance
     */
    public ApiRequest(User user, CallFactory<T> callFactory) {

        this.user = user;
        this.callFactory = callFactory;

    }

    /**
     * Execute request Async
     */
    public void execute() {

        if (callFactory == null) throw new ApiRequest.MissingCallException();
        if (user == null) throw new ApiRequest.MissingUserException();

        // Identity comes from the user, stripped of its outer characters, and is also handed to
        // the success listener.
        String identity = StringUtils.stripOuterChars(user.getIdentity());

        callFactory.create(identity).enqueue(new Callback<T>() {

            @Override
            public void onResponse(Call<T> call, Response<T> response) {

                // Any non-empty eTag header is saved before the status is checked, so error
                // responses can store one too.
                String eTag = response.headers().get("eTag");

                if (eTag != null && !eTag.isEmpty() && eTagStore != null) {

                    eTagStore.saveETag(eTag);

                }

                // Each status branch needs its listener set; a 200, 304 or 401 with no matching
                // listener falls through to the failure branch.
                if (response.code() == 200 && successListener != null) {

                    try {

                        // An IOException from the success listener is only printed; the finish
                        // listener still runs.
                        successListener.onResult(identity, response.code(), response.body());

                    } catch (IOException e) {

                        e.printStackTrace();

                    }

                } else if (response.code() == 304 && notModifiedListener != null) {

                    notModifiedListener.onNotModified();

                } else if (response.code() == 401 && unauthorizedHandler != null) {

                    // A 401 with a handler skips the failure, status and error body listeners.
                    unauthorizedHandler.onFailure();

                } else {

                    // Failure, status and error body listeners all run, in this order, for the
                    // same response.
                    if (failureListener != null) failureListener.onFailure();
                    if (statusListener != null) statusListener.onStatus(response.code());
                    if (errorBodyListener != null) errorBodyListener.onError(response.errorBody(), response.code());

                }

                // Finish runs after every response, whichever branch was taken.
                if (finishListener != null) finishListener.onFinish();


                Logger.debug(response.toString());

            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {

                // On a transport failure, failure and finish run before the timeout listener, so a
                // timeout calls all three.
                Logger.error(t);

                if (failureListener != null) failureListener.onFailure();
                if (finishListener != null) finishListener.onFinish();

                if (t instanceof java.net.SocketTimeoutException
                        && timeoutListener != null) {

                    timeoutListener.onTimeout();

                }

            }

        });

    }

    //-------------------------------------------------//
    // SETTER METHODS

    /**
     * Save the latest hash (eTag) of the object. If this hash is identical for the next requests
     * server will returns a 304 NOT_MODIFIED status
     * <p>
     * You should save or extract this hash in an ETagStore.
     * Pass an instance of your ETagStore implementation with this method
     */
    public ApiRequest<T> setETagStore(ApiRequest.ETagStore store) {

        this.eTagStore = store;
        return this;

    }

    /**
     * Pass a failure listener to handle invalid Request , or no response
     */
    public ApiRequest<T> setFailureListener(FailureListener failureListener) {

        this.failureListener = failureListener;
        return this;

    }

    /**
     * Set finish listener
     * Will be called after SuccessListener if the request has been executed
     * with success or right after FailureListener if the request has been executed
     * with failure
     */
    public ApiRequest<T> setFinishListener(ApiRequest.FinishListener listener) {

        this.finishListener = listener;
        return this;

    }

    /**
     * Use it to handle a Not modified response
     * Whenever you save a hash, you can query this object only if it has changed
     */
    public ApiRequest<T> setNotModifiedListener(NotModifiedListener listener) {

        this.notModifiedListener = listener;
        return this;

    }

    /**
     * Pass a success listener to handle a valid request
     */
    public ApiRequest<T> setSuccessListener(SuccessListener<T> successListener) {

        this.successListener = successListener;
        return this;

    }

    /**
     * Set a listener for handling the timeout scenario
     */
    public ApiRequest<T> setTimeoutListener(TimeoutListener listener) {

        this.timeoutListener = listener;
        return this;

    }

    /**
     * An optional caller for an Unauthorized response
     * This will keep the "execute chain" going.
     */
    public ApiRequest<T> setUnauthorizedHandler(LoginHandler.FailureListener failureListener) {

        this.unauthorizedHandler = failureListener;
        return this;

    }

    //-------------------------------------------------//
    //-------------------------------------------------//
    // LISTENERS

    public interface ETagStore {
        void saveETag(String eTag);
    }

    /**
     * FailureListener
     */
    public interface FailureListener {
        void onFailure();
    }

    /**
     * Listen to timeout scenario
     */
    public interface TimeoutListener {
        void onTimeout();
    }

    /**
     * SuccessListener
     */
    public interface SuccessListener<T> {
        void onResult(String identity, int code, T responseBody) throws IOException;

    }

    /**
     * Listen to NotModified response:
     * when the hash of the resource fetched has not been changed from server we call this listener
     */
    public interface NotModifiedListener {
        void onNotModified();
    }

    /**
     * Use this to grab the status but don't deserialize the response
     */
    public interface StatusListener {
        void onStatus(int status);
    }

    /**
     * Use this to grab the error body and the status of a failed response
     */
    public interface ErrorBodyListener {
        void onError(ResponseBody errorBody, int status);
    }

    /**
     * Listen to the finish scenario
     * Will be called after SuccessListener if the request has been executed
     * with success or right after FailureListener if the request has been executed
     * with failure
     */
    public interface FinishListener {
        void onFinish();
    }

    public interface CallFactory<T> {
        Call<T> create(String identity);
    }

    //-------------------------------------------------//
    // EXCEPTIONS

    static class MissingCallException extends RuntimeException {

        MissingCallException() {
            super("Undefined Call. Please define a call using method withCall()!");
        }
    }

    static class MissingUserException extends RuntimeException {

        MissingUserException() {
            super("Undefined User. Please define a user using method withUser()!");
        }
    }

}
