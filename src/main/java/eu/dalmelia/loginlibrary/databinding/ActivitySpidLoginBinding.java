/*
 * Holds the web view and the progress bar as public final fields that the constructor sets once.
 * The isLoading value lives in a protected field, which the subclass's setter writes and its
 * binding pass reads.
 */
package eu.dalmelia.loginlibrary.databinding;

import android.view.View;
import android.webkit.WebView;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Web sign-in page with a progress bar shown while it loads.
 */
public abstract class ActivitySpidLoginBinding extends ViewDataBinding {
    @NonNull
    public final WebView web;

    @NonNull
    public final ContentLoadingProgressBar progress;

    @Nullable
    protected Boolean mIsLoading;

    protected ActivitySpidLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView web, ContentLoadingProgressBar progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.web = web;
        this.progress = progress;
    }

    public abstract void setIsLoading(@Nullable Boolean isLoading);
}
