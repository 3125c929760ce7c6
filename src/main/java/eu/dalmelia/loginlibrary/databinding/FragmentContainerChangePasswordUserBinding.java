/*
 * Exposes the title, text and two buttons of one change-password step as public final references.
 * The rememberLater visibility value is kept in a protected field, which the subclass's setter
 * writes and its binding pass reads.
 */
package eu.dalmelia.loginlibrary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * One step of the change-password request: title, text, the action button and "remember later".
 */
public abstract class FragmentContainerChangePasswordUserBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView text;

    @NonNull
    public final Button button;

    @NonNull
    public final Button rememberLater;

    @Nullable
    protected Boolean mIsButtonRememberLaterVisible;

    protected FragmentContainerChangePasswordUserBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView text, Button button, Button rememberLater) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.text = text;
        this.button = button;
        this.rememberLater = rememberLater;
    }

    /**
     * setVariable routes id 19 to this method; null is allowed and hides the button.
     */
    public abstract void setIsButtonRememberLaterVisible(@Nullable Boolean isButtonRememberLaterVisible);
}
