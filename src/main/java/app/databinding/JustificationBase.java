/*
 * Binding base for a justification item with a title, a description and a button. setJustification
 * is left to a subclass, which stores the Justification in the protected field and binds it into
 * these views. Each view is reachable under two names.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Justification;

public abstract class JustificationBase extends ViewDataBinding {

    public final TextView titleView;
    public final TextView endText;
    public final Button confirmButton;
    public final Button justifyButton;
    public final TextView descriptionView;
    public final TextView beginText;
    protected Justification justification;

    public abstract void setJustification(Justification justification);

    protected JustificationBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView appCompatImageView10, TextView titleView
        , Button confirmButton, TextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        // endText is the same TextView as titleView, justifyButton the same Button as
        // confirmButton, and beginText the same TextView as descriptionView, so the paired names
        // act on one widget each.
        this.endText = titleView;
        this.confirmButton = confirmButton;
        this.justifyButton = confirmButton;
        this.descriptionView = descriptionView;
        this.beginText = descriptionView;
    }

}
