/*
 * Base binding for a layout with no exposed views or variables; the generated subclass supplies
 * the root and all binding logic.
 */
package eu.dalmelia.loginlibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Dialog body for a one-time code.
 */
public abstract class DialogOtpTextBinding extends ViewDataBinding {
    protected DialogOtpTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
