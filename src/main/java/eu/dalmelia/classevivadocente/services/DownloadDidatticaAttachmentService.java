/*
 * Downloads a teaching-material item in the background and reports the outcome through
 * DownloadAttachmentReceiver. startDownload puts the Content into an intent, and onHandleIntent
 * reads it back and builds a FileDownloader for the current user. FileDownloader calls
 * requestDownload once it has a token. A finished file is turned into a content URI, falling back
 * to a file URI, and broadcast together with the Content. Errors and aborts both broadcast
 * failure, and unlike the noticeboard download there is no attachment position: the content id
 * alone names the file.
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
import app.services.DidatticaAttachmentDownloader;

import eu.dalmelia.classevivadocente.models.FileReference;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.didattica.Content;
import eu.dalmelia.classevivadocente.receivers.DownloadAttachmentReceiver;

import java.io.File;

import retrofit2.Call;

public class DownloadDidatticaAttachmentService extends AppIntentService {

    /**
     * startDownload and onHandleIntent both use these same constants, so the intent round-trips
     * whatever the strings contain.
     */
    private final static String ACTION_DOWNLOAD = "eu.dalmelia.classevivastudente.services.action.ACTION_DOWNLOAD";
    private final static String BUNDLE_CONTENT = "eu.dalmelia.classevivastudente.services.extra.BUNDLE_CONTENT";

    public DownloadDidatticaAttachmentService() {
        super(DownloadDidatticaAttachmentService.class.getSimpleName());
    }

    private void downloadAttachment(final Content content) {
        DataRepository repository = new DataRepository();
        User user = repository.getUser();
        // The token lambda lets FileDownloader obtain the token before the call is built.
        // Downloaded files go to the DIDATTICA directory.
        FileDownloader.create(this, user, user.getPlainResponse(), Directory.DIDATTICA, token -> requestDownload(content, token)).setCompleteListener(file -> openDownloadedFile(content, file)).setErrorListener(() -> notifyFailure()).setOptions(new DidatticaAttachmentDownloader(this)).setCaller(() -> notifyAbort()).execute();
    }

    private Call requestDownload(final Content content, String token) {
        return getAppComponent().getApiService().downloadDidacticItem(token, content.getContentId());
    }

    private void openDownloadedFile(Content content, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri uri;
        try {
            // FileProvider throws IllegalArgumentException for a file outside its configured
            // paths. The catch carries on with a file URI and logs the exception.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
            Logger.logException(e);
        }
        intent.setData(uri);
        new FileReference.Builder().id(content.getContentId()).type(FileReference.Type.DIDATTICA).path(file.getAbsolutePath()).build();
        // The Content is passed as the Parcelable item, so a listener on this receiver gets a
        // Content rather than a Bacheca.
        DownloadAttachmentReceiver.sendCompleted(this, content, file);
    }

    private void notifyFailure() {
        DownloadAttachmentReceiver.sendFailed(this);
    }

    private void notifyAbort() {
        DownloadAttachmentReceiver.sendFailed(this);
    }

    public static void startDownload(Context context, Content content) {
        Intent intent = new Intent(context, DownloadDidatticaAttachmentService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(BUNDLE_CONTENT, content);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null intents and intents with any other action are ignored.
        if (intent != null && ACTION_DOWNLOAD.equals(intent.getAction())) {
            Content content = intent.getParcelableExtra(BUNDLE_CONTENT);
            downloadAttachment(content);
        }
    }

}
