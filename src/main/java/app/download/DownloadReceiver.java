/*
 * Listens for the system's download-complete broadcast and reports only the downloads whose URL
 * was handed to enqueue. register creates the receiver and registers it. onReceive asks
 * DownloadManager about the finished id, drops URLs that are not awaited, and passes the listener
 * the local file on success or null on failure. Each awaited URL is removed once reported, so a
 * later download of it must be enqueued again.
 */
package app.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Waits for the system DownloadManager to finish the downloads of the URLs it was given, and
 * reports each one's file, or null when the download failed.
 */
public class DownloadReceiver extends BroadcastReceiver {

    /**
     * Being a set, a URL enqueued twice is held once and reported only for the first completed
     * download of it.
     */
    private final Set<String> awaitedUrls = new HashSet<>();
    private DownloadCompleteListener listener;

    public interface DownloadCompleteListener {
        void onFileDownloaded(File file);
    }

    /**
     * The caller unregisters the receiver with {@link Context#unregisterReceiver}.
     */
    public static DownloadReceiver register(Context context) {
        DownloadReceiver receiver = new DownloadReceiver();
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        return receiver;
    }

    public void setListener(DownloadCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the URL to those whose completion is reported.
     */
    public void enqueue(String url) {
        awaitedUrls.add(url);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the id gives -1, which no download has, so the check below returns
        // early.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String url = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
            // remove both tests and consumes the URL: downloads started by other code are ignored,
            // and each enqueue is reported at most once.
            if (!awaitedUrls.remove(url)) {
                return;
            }
            File file = null;
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            if (status == DownloadManager.STATUS_SUCCESSFUL && localUri != null) {
                // Only the path of the parsed local URI is kept, giving a File on device storage.
                file = new File(Uri.parse(localUri).getPath());
            }
            if (listener != null) {
                listener.onFileDownloaded(file);
            }
        }
    }
}
