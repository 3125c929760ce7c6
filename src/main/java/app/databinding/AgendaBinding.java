/*
 * Abstract data-binding base for an agenda item layout. It keeps final references to a card, its
 * title, date, time, detail and count texts and two icons, so callers can reach them directly. It
 * declares setAgenda for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Agenda;

public abstract class AgendaBinding extends ViewDataBinding {
    public final CardView card;
    public final TextView title;
    public final AppCompatImageView icon;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView detailText;
    public final AppCompatImageView statusIcon;
    public final TextView countText;
    /**
     * The bound model, for a subclass's binding code to read. It is null until a subclass assigns
     * it.
     */
    protected Agenda agenda;
    protected AgendaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView appCompatImageView, CardView card, TextView title
        , LinearLayout linearLayout, AppCompatImageView icon, TextView dateText, TextView timeText
        , TextView detailText, AppCompatImageView statusIcon, TextView countText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.title = title;
        this.icon = icon;
        this.dateText = dateText;
        this.timeText = timeText;
        this.detailText = detailText;
        this.statusIcon = statusIcon;
        this.countText = countText;
    }
    public abstract void setAgenda(Agenda agenda);
}
