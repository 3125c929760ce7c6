/*
 * Abstract binding for the item_status layout that exposes its single icon. It builds instances
 * through static inflate methods, the one-argument form passing the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;

public abstract class StatusItemBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    protected StatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    public static StatusItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StatusItemBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates item_status detached and with no parent, so the caller must attach the returned
        // root view.
        return (StatusItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_status, null, false, component);
    }
}
