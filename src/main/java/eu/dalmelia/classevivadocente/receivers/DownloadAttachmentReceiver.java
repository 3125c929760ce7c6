/*
 * Carries download outcomes from a background service to a screen through broadcasts that stay
 * inside the app. A screen calls register to get a receiver that listens for both the completed
 * and the failed action, then calls setCallback to attach its listener. A service calls
 * sendCompleted with the item and the downloaded file, or calls sendFailed. onReceive reads the
 * extras back under the same keys and forwards them to the listener. Broadcasts that arrive before
 * a callback is set are dropped.
 */
package eu.dalmelia.classevivadocente.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import java.io.File;

public class DownloadAttachmentReceiver<T extends Parcelable> extends BroadcastReceiver {

    /**
     * These action strings are the contract between the senders and the filter built in register.
     * Both actions must stay in that filter, or their broadcasts never reach onReceive.
     */
    private final static String ACTION_DOWNLOAD_COMPLETED = "eu.dalmelia.classevivadocente.receivers.DownloadAttachmentReceiver.ACTION_DOWNLOAD_COMPLETED";
    private final static String ACTION_DOWNLOAD_FAILED = "eu.dalmelia.classevivadocente.receivers.DownloadAttachmentReceiver.ACTION_DOWNLOAD_FAILED";

    /**
     * sendCompleted writes the extras under these keys and onReceive reads them back. Renaming one
     * side alone makes the extras come back null.
     */
    private final static String BUNDLE_ITEM = "BUNDLE_ITEM";
    private final static String BUNDLE_FILE = "BUNDLE_FILE";

    private DownloadListener callback;

    /**
     * Registers a new receiver for both actions as not exported, so other apps cannot deliver to
     * it. The caller holds the returned receiver and is responsible for unregistering it with the
     * same context.
     */
    public static <T extends Parcelable> DownloadAttachmentReceiver<T> register(Context context) {
        IntentFilter filter = new IntentFilter(ACTION_DOWNLOAD_COMPLETED);
        DownloadAttachmentReceiver<T> receiver = new DownloadAttachmentReceiver<>();
        filter.addAction(ACTION_DOWNLOAD_FAILED);
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        return receiver;
    }

    /**
     * Setting the package limits delivery to this app. The file travels as a Serializable extra,
     * since java.io.File implements Serializable, and the item travels as a Parcelable.
     */
    public static <T extends Parcelable> void sendCompleted(Context context, T item, File file) {
        Intent intent = new Intent(ACTION_DOWNLOAD_COMPLETED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(BUNDLE_ITEM, item);
        intent.putExtra(BUNDLE_FILE, file);
        context.sendBroadcast(intent);
    }

    public static void sendFailed(Context context) {
        Intent intent = new Intent(ACTION_DOWNLOAD_FAILED);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public void setCallback(DownloadListener callback) {
        this.callback = callback;
    }

    /**
     * Metodo che viene richiamato quando viene ricevuto un intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // With no callback set, both actions are ignored without any error.
        if (callback != null) {
            if (ACTION_DOWNLOAD_COMPLETED.equals(intent.getAction())) {
                // The cast matches the File stored by sendCompleted. The item is assigned to T
                // without a check, so the listener receives whatever Parcelable the sender put in.
                File file = (File) intent.getSerializableExtra(BUNDLE_FILE);
                T item = intent.getParcelableExtra(BUNDLE_ITEM);
                callback.onCompleted(item, file);
            } else if (ACTION_DOWNLOAD_FAILED.equals(intent.getAction())) {
                callback.onFailed();
            }
        }
    }

    public interface DownloadListener<T> {

        void onCompleted(T item, File file);

        void onFailed();

    }

}
