/*
 * Abstract binding for a screen with two RecyclerViews (list and recipientsList), a no-share text,
 * a ContentLoadingProgressBar and a container LinearLayout. The constructor stores each supplied
 * view in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ShareListBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView noShareText;
    /**
     * ContentLoadingProgressBar waits briefly before showing or hiding itself through its show and
     * hide methods, so very short loads do not flash it on screen.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final RecyclerView recipientsList;

    protected ShareListBindingBase(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final LinearLayout container, final RecyclerView list,
        final TextView noShareText, final ContentLoadingProgressBar progressBar,
        final RecyclerView recipientsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.list = list;
        this.noShareText = noShareText;
        this.progressBar = progressBar;
        this.recipientsList = recipientsList;
    }
}
