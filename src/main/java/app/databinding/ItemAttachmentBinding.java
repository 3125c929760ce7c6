/*
 * Abstract binding for one attachment row that exposes the row's container and name text.
 * Subclasses implement setAttachment, and mattachment is there to hold the attachment for them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.bacheca.Attachment;

public abstract class ItemAttachmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    /**
     * Starts null; no code in this class assigns it.
     */
    protected Attachment mattachment;
    @NonNull
    public final TextView nameText;

    protected ItemAttachmentBinding(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final LinearLayout container, final TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.nameText = nameText;
    }

    public abstract void setAttachment(@Nullable Attachment attachment);
}
