/*
 * Abstract data-binding base for the item_choose layout. It exposes a single RadioButton named
 * text and declares no bound variables. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_choose, and the default binding
 * component is used when the caller passes none.
 */
package eu.dalmelia.loginlibrary.databinding;

import eu.dalmelia.classevivadocente.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemChooseBinding extends ViewDataBinding {
    /**
     * The only view exposed; the subclass finds it through its R.id.text id.
     */
    @NonNull
    public final RadioButton text;

    protected ItemChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RadioButton text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    @NonNull
    public static ItemChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root and attachToRoot decide whether the inflated
        // view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChooseBinding>inflateInternal(inflater, R.layout.item_choose, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no root and false, so the caller must attach the returned view to a parent
        // itself.
        return ViewDataBinding.<ItemChooseBinding>inflateInternal(inflater, R.layout.item_choose, null, false, component);
    }

    public static ItemChooseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from item_choose, because the layout id picks the
        // binding class.
        return (ItemChooseBinding)bind(component, view, R.layout.item_choose);
    }
}
