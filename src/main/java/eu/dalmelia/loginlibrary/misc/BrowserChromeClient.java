/*
 * WebChromeClient that mirrors page-load progress in a ContentLoadingProgressBar. It shows the bar
 * when loading restarts, updates the value on each step, and hides the bar at 100.
 */
package eu.dalmelia.loginlibrary.misc;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.widget.ContentLoadingProgressBar;

public class BrowserChromeClient extends WebChromeClient {

    private final ContentLoadingProgressBar mProgressBar;

    public BrowserChromeClient(ContentLoadingProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        // show is called only while the bar is GONE, as an earlier hide leaves it; a later value
        // such as 10 then brings it back.
        if (newProgress < 100 && mProgressBar.getVisibility() == ContentLoadingProgressBar.GONE)
            mProgressBar.show();

        mProgressBar.setProgress(newProgress);

        if (newProgress == 100)
            mProgressBar.hide();

    }
}
