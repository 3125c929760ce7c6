/*
 * Downloads one file through a Retrofit call and writes it into an app directory, reporting
 * through optional listeners. create() builds the instance and the setters attach listeners, each
 * returning the same object for chaining. execute() checks the required inputs, then requestFile()
 * enqueues the call using the identity taken from the PlainResponse. A 200 response with a body
 * and a filename is passed to a new thread, where saveResponse() checks the target path, copies
 * the stream to disk and then calls onComplete or onError.
 */
package app.api;

import android.content.Context;

import app.api.helper.LoginHandler;
import app.core.Directory;
import app.core.FileUtils;
import app.core.StringUtils;

import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.network.PlainResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileDownloader {

    private Context context;
    private User user;
    private PlainResponse plainResponse;
    private FileCallFactory<ResponseBody> callFactory;
    private Directory storage;
    private ErrorListener errorListener;
    private CompleteListener completeListener;
    private LoginHandler.FailureListener caller;
    private ProgressListener progressListener;

    /**
     * Private so that instances are made only through create(); listeners start as null and are
     * set afterwards through the setters.
     */
    private FileDownloader(Context context, User user, PlainResponse plainResponse, Directory storage, FileCallFactory<ResponseBody> call) {
        this.user = user;
        this.plainResponse = plainResponse;
        this.callFactory = call;
        this.storage = storage;
        this.context = context;
    }

    /**
     * Create a FileDownloader
     */
    public static FileDownloader create(Context context, User user, PlainResponse plainResponse,
                                        Directory storage, FileCallFactory<ResponseBody> call) {
        return new FileDownloader(context, user, plainResponse, storage, call);
    }

    /**
     * The call is built from the PlainResponse identity with its outer characters stripped, not
     * from the User, which execute() only checks for null. A non-200 status, a null body, a
     * missing filename and a network failure all end in onError.
     */
    private void requestFile() {

        String identity = StringUtils.stripOuterChars(plainResponse.getIdentity());

        callFactory.create(identity).enqueue(new Callback<ResponseBody>() {

            private void saveBody(Response<ResponseBody> response, String filename) {

                ResponseBody body = response.body();
                saveResponse(body, filename);

            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.code() == 200 && response.body() != null) {

                    // Takes the text after "filename=", drops quotes and lowercases it, so a
                    // header of attachment; filename="Report.PDF" gives report.pdf. A missing
                    // header or one without a filename goes to the error listener.
                    String disposition = response.headers().get("Content-Disposition");
                    String[] parts = disposition == null ? new String[0] : disposition.split("filename=");
                    if (parts.length < 2) {
                        if (errorListener != null) errorListener.onError();
                        return;
                    }
                    String filename = parts[1]
                            .replace("\"", "")
                            .toLowerCase();

                    // The copy runs on its own thread, so it does not block the callback's thread.
                    // As a result, the onComplete and onError calls made while saving arrive on
                    // that new thread, and a listener that touches the UI has to switch threads
                    // itself.
                    new Thread(() -> saveBody(response, filename)).start();

                } else {

                    if (errorListener != null) errorListener.onError();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (errorListener != null) errorListener.onError();
            }

        });

    }

    /**
     * Resolves the target inside the directory chosen by storage and rejects any name that would
     * land outside it, then streams the body to the file. Every IOException ends in onError, and
     * onComplete is called only after a copy and close that both succeed.
     */
    private void saveResponse(ResponseBody body, String filename) {

        try {

            File dir = FileUtils.getAppDirectory(context, storage);
            File file = new File(dir, filename);

            String dirPath = dir.getCanonicalPath();
            // The trailing separator stops a sibling such as /data/files2 from passing as inside
            // /data/files. For example, with dir /data/files and filename ../x the canonical path
            // is /data/x, which fails the check, throws, and reaches the outer catch and onError.
            if (!dirPath.endsWith(File.separator)) dirPath += File.separator;
            if (!file.getCanonicalPath().startsWith(dirPath)) {
                throw new IOException("Invalid file name: " + filename);
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;
            boolean failed = false;

            try {

                byte[] buffer = new byte[4096];
                int i = 0;
                int n;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                // read returns -1 at the end of the stream, which ends the loop; the > 0 test
                // means a read of 0 would also end it.
                while ((n = inputStream.read(buffer)) > 0) {

                    outputStream.write(buffer, 0, n);

                    if (progressListener != null) {

                        progressListener.onProgress((((float) (i += n) * 100) / inputStream.available()));

                    }

                }

                outputStream.flush();

            } catch (IOException e) {

                failed = true;
                if (errorListener != null) errorListener.onError();

            } finally {

                // If either close throws, the exception skips the onComplete line below and goes
                // to the outer catch, which calls onError.
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
                // onComplete is skipped after a write error already reported through onError.
                if (!failed && completeListener != null) completeListener.onComplete(file);

            }

        } catch (IOException e) {

            if (errorListener != null) errorListener.onError();

        }

    }

    /**
     * Execute request Async
     */
    public void execute() {

        // The checks run in this order and throw before any request is made, so only the first
        // missing input is reported.
        if (callFactory == null) throw new MissingCallException();
        if (user == null) throw new MissingUserException();
        if (plainResponse == null) throw new MissingResponseException();

        requestFile();

    }

    /**
     * Set error listener
     */
    public FileDownloader setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    /**
     * Set complete listener
     */
    public FileDownloader setCompleteListener(CompleteListener listener) {
        this.completeListener = listener;
        return this;
    }

    /**
     * Store an optional caller for an Unauthorized response.
     * This will keep the "execute chain" going.
     */
    public FileDownloader setCaller(LoginHandler.FailureListener failureListener) {
        this.caller = failureListener;
        return this;
    }

    /**
     * Accept download options; they are currently ignored.
     */
    public FileDownloader setOptions(DownloadOptions option) {
        return this;
    }


    /**
     * Each execute() asks the factory for a new call, passing the stripped identity.
     */
    public interface FileCallFactory<T> {
        Call<T> create(String identity);
    }

    /**
     * This listener will be triggered when the operation does complete
     */
    public interface CompleteListener {
        void onComplete(File file);
    }

    /**
     * This listener will be triggered when there's an error
     */
    public interface ErrorListener {
        void onError();
    }

    public interface DownloadOptions {

    }

    public interface ProgressListener {
        void onProgress(float progress);
    }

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

    static class MissingResponseException extends RuntimeException {

        MissingResponseException() {
            super("Undefined PlainResponse. Please define a plainResponse using method withPlainResponse()!");
        }
    }

}
