/*
 * Declares the binding base for a card layout, with a name TextView, a subtitle TextView and a
 * protected Card variable for a subclass to bind. Each of the two text views is exposed under two
 * field names.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.dalmelia.classevivadocente.models.Card;

public abstract class CardBase extends ViewDataBinding {

    public final TextView nameView;
    public final TextView nameText;
    public final TextView subtitleView;
    public final TextView schoolText;
    protected Card card;

    protected CardBase(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView eventsList, CircleImageView icon, FrameLayout cardHeader
        , TextView nameView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        // nameText holds the same TextView as nameView, so a change made through either field
        // shows on one view.
        this.nameText = nameView;
        this.subtitleView = subtitleView;
        // schoolText and subtitleView are likewise one TextView.
        this.schoolText = subtitleView;
    }

}
