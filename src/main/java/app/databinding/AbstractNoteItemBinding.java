/*
 * An abstract list-row binding for a Note. It keeps the row's title, date, detail, status and
 * arrow views plus its container. setNote is left to subclasses, with mNote as the protected slot
 * for the bound note.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractNoteItemBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView arrowIcon;
    public final android.widget.TextView dateView;
    public final android.widget.TextView detailView;
    public final androidx.appcompat.widget.AppCompatImageView statusIcon;
    public final android.widget.TextView titleView;
    public final android.widget.RelativeLayout container;
    protected eu.dalmelia.classevivadocente.models.Note mNote;

    /**
     * Parameter order differs from field order, and arrowView and statusView are stored as
     * arrowIcon and statusIcon. A subclass must therefore pass its views by position in exactly
     * this sequence.
     */
    protected AbstractNoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , androidx.appcompat.widget.AppCompatImageView arrowView
        , android.widget.TextView dateView
        , androidx.appcompat.widget.AppCompatImageView statusView
        , android.widget.RelativeLayout container
        , android.widget.TextView detailView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowView;
        this.dateView = dateView;
        this.detailView = detailView;
        this.statusIcon = statusView;
        this.titleView = titleView;
        this.container = container;
    }

    public abstract void setNote(eu.dalmelia.classevivadocente.models.Note Note);
}
