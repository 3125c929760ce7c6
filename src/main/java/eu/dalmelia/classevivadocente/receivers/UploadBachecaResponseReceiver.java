/*
 * Relays the outcome of a noticeboard reply upload from the upload service to whichever component
 * registered for it. register subscribes a new receiver to the completed and failed actions,
 * setCallback attaches the listener, and the static senders broadcast only to this app's package.
 * On completion the listener gets the Bacheca item and the uploaded file name; on failure it gets
 * no data.
 */
package eu.dalmelia.classevivadocente.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;

public class UploadBachecaResponseReceiver extends BroadcastReceiver {

    /**
     * Both actions are added to the filter in register. An action missing from that filter would
     * never reach onReceive.
     */
    private final static String ACTION_UPLOAD_COMPLETED = "eu.dalmelia.classevivadocente.receivers.UploadBachecaResponseReceiver.ACTION_UPLOAD_COMPLETED";
    private final static String ACTION_UPLOAD_FAILED = "eu.dalmelia.classevivadocente.receivers.UploadBachecaResponseReceiver.ACTION_UPLOAD_FAILED";

    private final static String BUNDLE_BACHECA = "BUNDLE_BACHECA";
    private final static String BUNDLE_FILENAME = "BUNDLE_FILENAME";

    private UploadListener callback;

    /**
     * The receiver is not exported, so only broadcasts from within the app arrive. The caller
     * keeps the returned receiver and unregisters it when done.
     */
    public static UploadBachecaResponseReceiver register(Context context) {
        IntentFilter filter = new IntentFilter(ACTION_UPLOAD_COMPLETED);
        UploadBachecaResponseReceiver receiver = new UploadBachecaResponseReceiver();
        filter.addAction(ACTION_UPLOAD_FAILED);
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        return receiver;
    }

    /**
     * Uses a chained builder form. setPackage limits delivery to this app, and the Bacheca goes as
     * a Parcelable and the file name as a String, under the keys that onReceive reads.
     */
    public static void sendCompleted(Context context, Bacheca item, String fileName) {
        context.sendBroadcast(new Intent(ACTION_UPLOAD_COMPLETED).setPackage(context.getPackageName()).putExtra(BUNDLE_BACHECA, item).putExtra(BUNDLE_FILENAME, fileName));
    }

    public static void sendFailed(Context context) {
        context.sendBroadcast(new Intent(ACTION_UPLOAD_FAILED).setPackage(context.getPackageName()));
    }

    public void setCallback(UploadListener callback) {
        this.callback = callback;
    }

    /**
     * Metodo che viene richiamato quando viene ricevuto un intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a listener the broadcast is dropped. Extras are read only for the completed
        // action, because the failed action carries none.
        if (callback != null) {
            if (ACTION_UPLOAD_COMPLETED.equals(intent.getAction())) {
                Bacheca item = intent.getParcelableExtra(BUNDLE_BACHECA);
                String fileName = intent.getStringExtra(BUNDLE_FILENAME);
                callback.onCompleted(item, fileName);
            } else if (ACTION_UPLOAD_FAILED.equals(intent.getAction())) {
                callback.onFailed();
            }
        }
    }

    public interface UploadListener {

        void onCompleted(Bacheca item, String fileName);

        void onFailed();

    }
}
