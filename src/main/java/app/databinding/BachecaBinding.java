/*
 * Abstract binding for the item_bacheca layout, holding final references to a date text, an icon,
 * a category text and a title text. Its static inflate methods build an instance from that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;

public abstract class BachecaBinding extends ViewDataBinding {
    public final TextView dateText;
    public final AppCompatImageView icon;
    public final TextView categoryText;
    public final TextView titleText;
    protected Bacheca bacheca;

    protected BachecaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView dateText, AppCompatImageView icon, TextView categoryText, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.icon = icon;
        this.categoryText = categoryText;
        this.titleText = titleText;
    }

    public static BachecaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BachecaBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates item_bacheca with no parent and without attaching it, so the caller must add
        // the returned root view to a container itself.
        return (BachecaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_bacheca, null, false, component);
    }

    public abstract void setBacheca(Bacheca bacheca);}
