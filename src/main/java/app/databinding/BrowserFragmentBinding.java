/*
 * Abstract data-binding holder for a browser screen. The constructor passes the root view and
 * local field count to ViewDataBinding, then keeps a title text, a coordinator layout, a
 * content-loading progress bar and a custom web view as public final fields. Each of the first
 * three views is stored under two field names, so both names of a pair point to the same view
 * object.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.views.QuaveZaWebView;

public abstract class BrowserFragmentBinding extends ViewDataBinding {

    // views

    @NonNull
    public final TextView titleView;
    /**
     * Holds the same TextView instance as titleView, because the constructor assigns both from one
     * argument.
     */
    public final TextView disabledView;

    @NonNull
    public final CoordinatorLayout rootLayout;
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ContentLoadingProgressBar progressBar;
    /**
     * Same object as progressBar, so a visibility change through either field affects one widget.
     */
    public final ContentLoadingProgressBar browserContainer;

    @NonNull
    public final QuaveZaWebView webView;


    protected BrowserFragmentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                                     @NonNull TextView titleView,
                                     @NonNull CoordinatorLayout rootLayout,
                                     @NonNull ContentLoadingProgressBar progressBar,
                                     @NonNull QuaveZaWebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.disabledView = titleView;
        this.rootLayout = rootLayout;
        this.coordinatorLayout = rootLayout;
        this.progressBar = progressBar;
        this.browserContainer = progressBar;
        this.webView = webView;
    }

}
