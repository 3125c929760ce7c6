/*
 * Abstract data-binding base for the item_account layout. It exposes two views, the identity
 * TextView and the itemAccount LinearLayout, and holds the bound LoginChoiceResponse in mChoice.
 * Every inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_account, and the default component is used when none is passed. A subclass
 * implements setChoice to store the choice and schedule the view update.
 */
package eu.dalmelia.loginlibrary.databinding;

import eu.dalmelia.classevivadocente.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.loginlibrary.models.LoginChoiceResponse;

public abstract class ItemAccountBinding extends ViewDataBinding {
    @NonNull
    public final TextView identity;

    @NonNull
    public final LinearLayout itemAccount;

    /**
     * Written only through the subclass's setChoice, so getChoice returns the last value set, or
     * null before any set.
     */
    protected LoginChoiceResponse mChoice;

    protected ItemAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView identity, LinearLayout itemAccount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.identity = identity;
        this.itemAccount = itemAccount;
    }

    /**
     * Implementations store the value in mChoice and request a rebind, so the views change on the
     * next binding pass and not during this call.
     */
    public abstract void setChoice(@Nullable LoginChoiceResponse choice);

    @Nullable
    public LoginChoiceResponse getChoice() {
        return mChoice;
    }

    @NonNull
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form but with the default binding component; root and
        // attachToRoot keep their LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAccountBinding>inflateInternal(inflater, R.layout.item_account, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<ItemAccountBinding>inflateInternal(inflater, R.layout.item_account, null, false, component);
    }

    public static ItemAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from item_account, since the layout id
        // is what selects the binding class.
        return (ItemAccountBinding)bind(component, view, R.layout.item_account);
    }
}
