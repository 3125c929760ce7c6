/*
 * Binding base for a scale value item showing one icon. A subclass implements setScaleValue and
 * setHighlighted to store the value and the flag and then rebind the icon.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.ScaleValue;

public abstract class ScaleValueBase extends ViewDataBinding {

    public final AppCompatImageView icon;
    protected ScaleValue scaleValue;
    /**
     * checked and highlighted are boxed and stay null until set. Only setHighlighted is declared,
     * and its parameter is named checked.
     */
    protected Boolean checked;
    protected Boolean highlighted;

    public abstract void setScaleValue(ScaleValue scaleValue);

    public abstract void setHighlighted(Boolean checked);

    protected ScaleValueBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

}
