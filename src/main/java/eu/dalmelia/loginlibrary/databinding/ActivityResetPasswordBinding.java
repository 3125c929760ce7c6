package eu.dalmelia.loginlibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Password-reset screen; its fragments are placed in the root frame.
 */
public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
    /**
     * The subclass passes 0 local fields, since nothing in this layout is observed.
     */
    protected ActivityResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
