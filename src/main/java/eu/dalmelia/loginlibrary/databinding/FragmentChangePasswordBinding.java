/*
 * Exposes the three password fields and two buttons of the change-password layout as public final
 * references, fixed by the constructor, so callers can read text and attach listeners. It binds no
 * variables, and the subclass supplies the lookup and binding logic.
 */
package eu.dalmelia.loginlibrary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Change-password form: old, new and confirmed password, and its two buttons.
 */
public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
    @NonNull
    public final EditText oldPass;

    @NonNull
    public final EditText newPassword;

    @NonNull
    public final EditText confirmNewPassword;

    @NonNull
    public final Button changePassword;

    @NonNull
    public final Button forgotPassword;

    /**
     * The argument order must match the subclass's slot order, 1 to 5.
     */
    protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText oldPass, EditText newPassword, EditText confirmNewPassword, Button changePassword, Button forgotPassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.oldPass = oldPass;
        this.newPassword = newPassword;
        this.confirmNewPassword = confirmNewPassword;
        this.changePassword = changePassword;
        this.forgotPassword = forgotPassword;
    }
}
