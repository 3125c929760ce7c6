/*
 * Handles web view events for pages that may link out to other apps. As a page starts loading,
 * matching URLs are handed to the system as view intents, and a failed launch is reported through
 * FailureListener. When a page finishes, jQuery snippets click a tab on two known pages and can
 * hide the page's top bar and header. Downloads go to the web view's enqueueDownload, with the
 * outcome reported to UrlListener. FeatureFlags.isEnabled() decides which URLs are redirected and
 * how.
 */
package webclient;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.views.QuaveZaWebView;

import app.core.FeatureFlags;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.List;

public class ExternalLinkClient implements AdvancedWebView.Listener {
    private Context context;
    private QuaveZaWebView webView;
    private boolean hideChrome;
    private UrlListener listener;
    private FailureListener failureListener;

    public ExternalLinkClient(Context context, QuaveZaWebView webView, boolean hideChrome) {
        this.context = context;
        this.webView = webView;
        this.hideChrome = hideChrome;
    }

    /**
     * Callback for evaluateJavascript; the script's return value is not used.
     */
    private static void discardResult(String ignored) {

    }

    private void notifyFailure() {
        if (failureListener != null) {
            failureListener.onFailure();
        }
    }

    /**
     * An exception while setting the intent's data is reported through FailureListener.
     */
    private void openUrl(String url) {
        Intent viewIntent = null;
        try {
            viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setData(Uri.parse(url));
        } catch (Exception ignored) {
            notifyFailure();
        }
        startIntent(viewIntent);
    }

    /**
     * A null intent is skipped without any report; only a missing activity to handle the intent
     * counts as a failure.
     */
    private void startIntent(Intent viewIntent) {
        if (viewIntent != null) {
            try {
                context.startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                notifyFailure();
            }
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap ignored) {
        // Matching uses contains on the whole URL, so a keyword can appear anywhere, including in
        // query parameters.
        if (FeatureFlags.isEnabled()) {
            if (url.contains("meet") && url.contains("ref=")) {
                String[] split = url.split("ref=");
                if (split.length > 1) {
                    openUrl(split[1]);
                } else {
                    openUrl(url);
                }
            } else if (url.contains("intent") || url.contains("zoom") || url.contains("webex")) {
                Intent viewIntent = null;
                try {
                    // Parses intent-style URLs into a full Intent. Adding the browsable category,
                    // clearing the component and selector and stripping the URI grant flags leaves
                    // the intent resolved by its action and data, with no URI access granted. If
                    // parsing throws, the intent stays null, so nothing is launched and no failure
                    // is reported.
                    viewIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    viewIntent.setComponent(null);
                    viewIntent.setSelector(null);
                    viewIntent.setFlags(viewIntent.getFlags()
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                } catch (Exception ignored1) {

                }
                startIntent(viewIntent);
            }
        } else {
            if (url.contains("intent")) {
                // turn an intent:// link into a plain https link
                String[] split = url.split("scheme=");
                if (split.length > 1) {
                    openUrl(url.replace(split[1], "https").replace("intent://", "https://"));
                }
            } else if (url.contains("zoom")) {
                openUrl(url);
            }
        }
    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onPageFinished(String url) {
        List<String> customJS = new ArrayList<>();
        // The page URL must equal the resource string exactly, so any added query or fragment
        // skips the tab click. The snippets call $ and run on document ready.
        if (url.equals(context.getString(R.string.url_eventi))) {
            customJS.add("$( document ).ready(function() { $('#scritta_eventi_\\(studentId)').parent().click() })");
        } else if (url.equals(context.getString(R.string.url_compresenza))) {
            customJS.add("$( document ).ready(function() { $('#compresenza').click() })");
        }
        if (hideChrome) {
            customJS.add("$( document ).ready(function() { $('.barra-alta').hide(); $('.page-header').hide(); })");
        }

        // Each snippet is evaluated separately, and its result is discarded.
        for (String js : customJS) {
            webView.evaluateJavascript(js, ExternalLinkClient::discardResult);
        }
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        // Only IsHandled counts as handled; every other result goes to onUnhandled. With no
        // listener set, the result is dropped.
        QuaveZaWebView.DownloadResult result = webView.enqueueDownload(context, url, suggestedFilename, mimeType);
        if (result.equals(QuaveZaWebView.DownloadResult.IsHandled)) {
            if (listener != null) {
                listener.onHandled(url);
            }
        } else {
            if (listener != null) {
                listener.onUnhandled(url, result);
            }
        }
    }

    /**
     * Page errors are not passed to either listener.
     */
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    public void setListener(UrlListener listener) {
        this.listener = listener;
    }

    public interface UrlListener {
        void onUnhandled(String url, QuaveZaWebView.DownloadResult result);
        void onHandled(String url);
    }

    public interface FailureListener {
        void onFailure();
    }

    public void setFailureListener(FailureListener failureListener) {
        this.failureListener = failureListener;
    }
}
