/*
 * Holds a teaching material row's name text and its actions button, with the Content a subclass
 * renders into them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import eu.dalmelia.classevivadocente.models.didattica.Content;

/**
 * Base of a teaching material row: its name and the button that opens its actions.
 */
public abstract class ContentItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;

    @NonNull
    public final AppCompatImageView moreButton;

    /**
     * May be null; written by the subclass's setContent and read when binding.
     */
    @Nullable
    protected Content mContent;

    protected ContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView nameText,
            AppCompatImageView moreButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.moreButton = moreButton;
    }

    /**
     * Implementations store the content and schedule the name text to be refreshed.
     */
    public abstract void setContent(@Nullable Content content);
}
