/*
 * Drives a loading progress bar from a WebView's load progress, showing the bar while a page is
 * loading, updating its value and hiding it once progress reaches 100.
 */
package eu.dalmelia.classevivadocente.misc.browser;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.widget.ContentLoadingProgressBar;

public class BrowserChromeClient extends WebChromeClient {

    private ContentLoadingProgressBar mProgressBar;

    public BrowserChromeClient(ContentLoadingProgressBar cpi) {
        mProgressBar = cpi;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // The bar is shown only while loading is unfinished and the bar is GONE, so repeated
        // progress updates do not call show again; a page that reports 100 at once never shows the
        // bar.
        if (progress < 100 && mProgressBar.getVisibility() == View.GONE) {
            mProgressBar.show();
        }

        mProgressBar.setProgress(progress);
        // The value is set before hiding, so the bar is left at 100 when the load ends.
        if (progress == 100) {
            mProgressBar.hide();
        }
    }
}
