package eu.dalmelia.loginlibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Screen that hosts the change-password fragments in its root frame.
 */
public abstract class ActivityContainerChangePasswordBinding extends ViewDataBinding {
    /**
     * The subclass passes 0 local fields, since nothing in this layout is observed.
     */
    protected ActivityContainerChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
