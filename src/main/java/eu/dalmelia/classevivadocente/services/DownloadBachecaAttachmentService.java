/*
 * Downloads one attachment of a noticeboard item in the background and reports the result through
 * DownloadAttachmentReceiver. startDownload packs the item and the attachment position into an
 * intent. onHandleIntent unpacks them and hands a request builder to FileDownloader, which
 * supplies the token. On completion, openDownloadedFile resolves a URI for the file and broadcasts
 * the item and the file. Errors and aborts both send a failure broadcast.
 */
package eu.dalmelia.classevivadocente.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.api.FileDownloader;
import app.core.Directory;
import app.db.DataRepository;
import app.logging.Logger;
import app.services.AppIntentService;
import app.services.BachecaAttachmentDownloader;

import eu.dalmelia.classevivadocente.models.FileReference;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;
import eu.dalmelia.classevivadocente.receivers.DownloadAttachmentReceiver;

import java.io.File;

import retrofit2.Call;

public class DownloadBachecaAttachmentService extends AppIntentService {

    /**
     * The action must match the one onHandleIntent checks, because intents with any other action
     * are ignored.
     */
    private final static String ACTION_DOWNLOAD = "eu.dalmelia.classevivadocente.services.action.ACTION_DOWNLOAD";
    private final static String BUNDLE_BACHECA = "eu.dalmelia.classevivadocente.services.extra.BUNDLE_BACHECA";
    /**
     * Holds the attachment index within the item. onHandleIntent falls back to 0 when this extra
     * is missing.
     */
    private final static String BUNDLE_POSITION = "BUNDLE_POSITION";

    public DownloadBachecaAttachmentService() {
        super(DownloadBachecaAttachmentService.class.getSimpleName());
    }

    /**
     * Uses the current user from DataRepository and that user's plain response. The token lambda
     * defers building the API call until FileDownloader has a token. Completion goes to
     * openDownloadedFile, while the error and abort listeners both turn into a failure broadcast.
     */
    private void downloadAttachment(final Bacheca bacheca, final int position) {
        DataRepository repository = new DataRepository();
        User user = repository.getUser();
        FileDownloader.create(this, user, user.getPlainResponse(), Directory.BACHECA, token -> DownloadBachecaAttachmentService.this.requestDownload(bacheca, position, token)).setCompleteListener(file -> openDownloadedFile(bacheca, position, file)).setErrorListener(() -> notifyFailure()).setOptions(new BachecaAttachmentDownloader(this)).setCaller(() -> notifyAbort()).execute();
    }

    private Call requestDownload(final Bacheca bacheca, final int position, String token) {
        // The item's event code, its publication id and the position together identify the
        // attachment to the server.
        return getAppComponent().getApiService().downloadNoticeboardAttachment(token, bacheca.getEvtCode(), bacheca.getPubId(), position);
    }

    private void openDownloadedFile(Bacheca bacheca, int position, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri uri;
        try {
            // The authority is the package name plus .fileprovider. FileProvider throws
            // IllegalArgumentException for a file outside its configured paths; in that case the
            // code falls back to a plain file URI and logs the exception.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
            Logger.logException(e);
        }
        intent.setData(uri);
        new FileReference.Builder().id(bacheca.getPubId()).type(FileReference.Type.BACHECA).position(position).path(file.getAbsolutePath()).build();
        // Listeners receive the Bacheca item and the File object, not the resolved URI.
        DownloadAttachmentReceiver.sendCompleted(this, bacheca, file);
    }

    private void notifyFailure() {
        DownloadAttachmentReceiver.sendFailed(this);
    }

    private void notifyAbort() {
        DownloadAttachmentReceiver.sendFailed(this);
    }

    public static void startDownload(Context context, Bacheca bacheca, int position) {
        Intent intent = new Intent(context, DownloadBachecaAttachmentService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(BUNDLE_BACHECA, bacheca);
        intent.putExtra(BUNDLE_POSITION, position);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or an intent with another action does nothing.
        if (intent != null && ACTION_DOWNLOAD.equals(intent.getAction())) {
            Bacheca bacheca = intent.getParcelableExtra(BUNDLE_BACHECA);
            int position = intent.getIntExtra(BUNDLE_POSITION, 0);
            downloadAttachment(bacheca, position);
        }
    }

}
