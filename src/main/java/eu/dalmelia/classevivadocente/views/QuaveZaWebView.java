/*
 * A web view whose enqueueDownload passes a file URL to the system DownloadManager. The file is
 * saved under the app's web files directory in external files storage, and the outcome comes back
 * as a DownloadResult instead of an exception.
 */
package eu.dalmelia.classevivadocente.views;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.CookieManager;

import app.core.Directory;
import app.core.FileUtils;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;

public class QuaveZaWebView extends AdvancedWebView {
    public QuaveZaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum DownloadResult {
        IsHandled,
        NotHandled,
        NoPermission
    }

    public DownloadResult enqueueDownload(Context context, String fileUrl, String fileName, String mimeType) {
        DownloadManager manager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(fileUrl);
        DownloadManager.Request request;
        try {
            // The Request constructor throws IllegalArgumentException for URIs it rejects, such as
            // non-HTTP schemes; that case is reported as NotHandled.
            request = new DownloadManager.Request(uri);
        }
        catch (IllegalArgumentException e) {
            return DownloadResult.NotHandled;
        }

        File webFilesDir = FileUtils.getAppDirectory(context, Directory.WEBFILES);
        if (webFilesDir != null) {
            request.setDestinationInExternalFilesDir(context, webFilesDir.getPath(), fileName);

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // The cookies the web view holds for this URL are copied into the request, so the
            // download uses the same session as the page.
            String cookies = CookieManager.getInstance().getCookie(fileUrl);
            request.addRequestHeader("Cookie", cookies);
            request.setMimeType(mimeType);

            DownloadResult result = DownloadResult.IsHandled;
            try {
                // A SecurityException from enqueue becomes NoPermission, and an
                // IllegalArgumentException becomes NotHandled.
                manager.enqueue(request);
            }
            catch (IllegalArgumentException e) {
                result = DownloadResult.NotHandled;
            }
            catch (SecurityException e) {
                result = DownloadResult.NoPermission;
            }

            return result;
        }

        // Without a web files directory, nothing is enqueued.
        return DownloadResult.NotHandled;
    }
}
