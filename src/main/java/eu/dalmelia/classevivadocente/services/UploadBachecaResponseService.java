/*
 * Uploads a file as the reply to a noticeboard item and reports the outcome through
 * UploadBachecaResponseReceiver. startUpload passes the item and the file's Uri. onHandleIntent
 * reads the whole stream, Base64-encodes it, and wraps it with its file name in a BachecaRequest.
 * uploadResponse sends that request for the current user through ApiRequest. Success broadcasts
 * the item with the file name, while failure, timeout and an unauthorized response each broadcast
 * failure.
 */
package eu.dalmelia.classevivadocente.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import app.api.ApiRequest;
import app.core.FileUtils;
import app.db.DataRepository;
import app.services.AppIntentService;

import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;
import eu.dalmelia.classevivadocente.models.bacheca.BachecaRequest;
import eu.dalmelia.classevivadocente.models.bacheca.BachecaResponse;
import eu.dalmelia.classevivadocente.receivers.UploadBachecaResponseReceiver;

import java.io.IOException;

import retrofit2.Call;

public class UploadBachecaResponseService extends AppIntentService {

    private final static String ACTION_UPLOAD = "eu.dalmelia.classevivadocente.services.action.ACTION_UPLOAD";
    private final static String BUNDLE_BACHECA = "eu.dalmelia.classevivadocente.services.extra.BUNDLE_BACHECA";
    private final static String BUNDLE_URI = "BUNDLE_URI";

    public UploadBachecaResponseService() {
        super(UploadBachecaResponseService.class.getSimpleName());
    }

    /**
     * Base64.DEFAULT pads the output and breaks lines every 76 characters. Every 3 input bytes
     * become 4 characters, so a 3,000-byte file becomes 4,000 characters plus line breaks. The
     * output is ASCII, so the platform charset decodes it unchanged.
     */
    private String encodeBase64(byte[] byteArray) {
        return new String(Base64.encode(byteArray, Base64.DEFAULT));
    }

    private void uploadResponse(final Bacheca bacheca, final BachecaRequest request) {
        DataRepository repository = new DataRepository();
        User user = repository.getUser();
        // The token lambda defers building the call until ApiRequest has a token. Every path other
        // than success maps to the same failure broadcast, so the listener only ever sees
        // completed or failed.
        new ApiRequest<>(user, token -> UploadBachecaResponseService.this.requestUpload(bacheca, request, token))
                .setSuccessListener((token, code, body) -> onUploadSuccess(bacheca, request, token, code, body))
                .setFailureListener(() -> broadcastFailed())
                .setTimeoutListener(() -> broadcastFailed())
                .setUnauthorizedHandler(() -> broadcastFailed())
                .execute();
    }

    private Call<BachecaResponse> requestUpload(final Bacheca bacheca, final BachecaRequest request, String token) {
        // The reply goes to the markNoticeboardRead endpoint, addressed by the item's event code
        // and publication id, with the encoded file in the request body.
        return getAppComponent().getApiService().markNoticeboardRead(token, bacheca.getEvtCode(), bacheca.getPubId(), request);
    }

    /**
     * The response body and status code are not inspected; reaching this listener counts as
     * completion.
     */
    private void onUploadSuccess(Bacheca bacheca, BachecaRequest request, String token, int code, BachecaResponse body) {
        broadcastCompleted(bacheca, request);
    }

    private void broadcastCompleted(Bacheca bacheca, BachecaRequest request) {
        // Listeners get the file name taken from the request, not from the server response.
        UploadBachecaResponseReceiver.sendCompleted(this, bacheca, request.getFileName());
    }

    private void broadcastFailed() {
        UploadBachecaResponseReceiver.sendFailed(this);
    }

    public static void startUpload(Context context, Bacheca bacheca, Uri uri) {
        Intent intent = new Intent(context, UploadBachecaResponseService.class);
        intent.setAction(ACTION_UPLOAD);
        intent.putExtra(BUNDLE_BACHECA, bacheca);
        intent.putExtra(BUNDLE_URI, uri);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null intents and intents with any other action are ignored.
        if (intent != null && ACTION_UPLOAD.equals(intent.getAction())) {
            Bacheca bacheca = intent.getParcelableExtra(BUNDLE_BACHECA);
            Uri uri = intent.getParcelableExtra(BUNDLE_URI);
            // If reading the stream fails, the failure is reported and nothing is uploaded.
            byte[] byteArray = new byte[0];
            // The whole file is read into memory before it is encoded, so memory use grows with
            // the file size.
            try {
                byteArray = FileUtils.readStream(uri, this);
            } catch (IOException e) {
                e.printStackTrace();
                broadcastFailed();
                return;
            }
            String encodedString = encodeBase64(byteArray);
            BachecaRequest request = new BachecaRequest.Builder()
                    .fileName(FileUtils.getFileName(uri, this))
                    .file(encodedString)
                    .build();
            uploadResponse(bacheca, request);
        }
    }

}
